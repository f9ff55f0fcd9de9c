/*
 * Collects the parts of a single-table query or delete for DbHelper: the table, the selection text
 * with its bound arguments, grouping, ordering and paging. The where methods join conditions with
 * AND and record arguments in call order, so the i-th '?' lines up with the i-th argument. The
 * getters hand the parts out in the shapes SQLiteDatabase expects, and return null for anything
 * unset.
 */
package com.common.library.db;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings("unused")
public class QueryParams {
    private String table;
    private String[] columns;
    private StringBuffer selection;
    private List<CharSequence> selectionArgs;
    private String groupBy;
    private String having;
    private String orderBy;
    private int limit;
    private int offset;

    /**
     * 创建一个{@link QueryParams}实例，用来查询给定的表的所有列
     *
     * @param tableName 表名
     * @return 查询参数的实例
     */
    public static QueryParams forTable(String tableName) {
        QueryParams params = new QueryParams();
        params.table = tableName;
        return params;
    }

    /**
     * The first condition starts the buffer and later ones are joined with " AND ". For example,
     * whereEquals("a","1") then whereLike("b","x") gives "a = ? AND b LIKE ?".
     */
    private void appendSelection(CharSequence segment) {
        if (selection == null) {
            selection = new StringBuffer(segment);
        } else {
            selection.append(" AND ").append(segment);
        }
    }

    private void addSelectionArgs(CharSequence... args) {
        // The list is created lazily, so getSelectionArgs returns null rather than an empty array
        // when no argument was added.
        if (selectionArgs == null) {
            selectionArgs = new ArrayList<>();
        }
        for (CharSequence arg : args) {
            selectionArgs.add(arg);
        }
    }

    public QueryParams whereEquals(String column, String value) {
        appendSelection(column + " = ?");
        addSelectionArgs(value);
        return this;
    }

    public QueryParams whereLike(String column, String value) {
        appendSelection(column + " LIKE ?");
        // Wrapping the value in % matches it anywhere in the column, e.g. "ab" becomes "%ab%". Any
        // % or _ inside the value also act as wildcards.
        addSelectionArgs("%" + value + "%");
        return this;
    }

    public QueryParams whereIn(String column, String inClause) {
        // Only the surrounding parentheses are checked, e.g. "(1,2,3)" passes and "1,2,3" throws.
        // The values are written into the SQL text and no argument is bound.
        if (!inClause.startsWith("(") || !inClause.endsWith(")")) {
            throw new RuntimeException("inClause must be formatted like (1,2,3)");
        }
        appendSelection(column + " in " + inClause);
        return this;
    }

    public String getTable() {
        return table;
    }

    public String[] getColumns() {
        return columns;
    }

    public String getSelection() {
        return selection == null ? null : selection.toString();
    }

    public String[] getSelectionArgs() {
        String[] args = null;
        if (selectionArgs != null) {
            args = new String[selectionArgs.size()];
            // Every argument added by these methods is a String, so copying the list into a String
            // array succeeds.
            selectionArgs.toArray(args);
        }
        return args;
    }

    public String getGroupBy() {
        return groupBy;
    }

    public String getHaving() {
        return having;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public String getLimit() {
        // Uses SQLite's "offset,limit" form, e.g. offset 20 and limit 10 give "20,10": skip 20
        // rows and return 10. A limit of zero or less means no limit, and the offset is then
        // ignored.
        return limit > 0 ? String.format("%d,%d", offset, limit) : null;
    }

    @Override
    public String toString() {
        return "SQLiteQueryParams{" +
                "table='" + table + '\'' +
                ", columns=" + Arrays.toString(columns) +
                ", selection=" + selection +
                ", selectionArgs=" + selectionArgs +
                ", groupBy='" + groupBy + '\'' +
                ", having='" + having + '\'' +
                ", orderBy='" + orderBy + '\'' +
                ", limit=" + limit +
                ", offset=" + offset +
                '}';
    }
}
