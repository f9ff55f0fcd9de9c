/*
 * Gives typed access to one table on top of a shared DbHelper. Subclasses supply the table name,
 * the id column and a Mapper, and each method builds a QueryParams for that table and passes it to
 * the helper. The helper does the locking, the transaction and the logging. The boolean results
 * are the helper's own success flags.
 */
package com.common.library.db;

import java.util.List;

@SuppressWarnings("unused")
public abstract class BaseDao<T> {
    private DbHelper helper;

    public BaseDao(DbHelper helper) {
        this.helper = helper;
    }

    protected abstract String getTableName();

    protected abstract String getIdColumn();

    protected abstract Mapper<T> getMapper();

    /**
     * The caller's mapper is used here rather than getMapper(), so a query can read rows with a
     * different converter of the same type.
     */
    public List<T> queryList(QueryParams params, Mapper<T> mapper) {
        return helper.queryList(params,mapper);
    }


    public boolean deleteAll() {
        // With no where clause the selection is null, so the delete removes every row of the
        // table.
        return helper.delete(QueryParams.forTable(getTableName()));
    }

    public boolean deleteById(long id) {
        QueryParams params = QueryParams.forTable(getTableName());
        // The id becomes a bound string argument, e.g. id 42 gives selection "idcol = ?" with
        // argument "42".
        params.whereEquals(getIdColumn(), String.valueOf(id));
        return helper.delete(params);
    }

    public boolean updateById(long id, T obj) {
        QueryParams params = QueryParams.forTable(getTableName());
        params.whereEquals(getIdColumn(), String.valueOf(id));
        // getMapper() turns obj into column values, and every row matching the id gets all of
        // them.
        return helper.update(params, obj, getMapper());
    }

    public boolean delete(QueryParams params) {
        return helper.delete(params);
    }

    public boolean insert(T obj) {
        QueryParams params = QueryParams.forTable(getTableName());
        return helper.insert(getTableName(), obj, getMapper());
    }

    public T queryOne(QueryParams params, Mapper<T> mapper) {
        return helper.queryOne(params, mapper);
    }


}
