/*
 * Wraps a SQLCipher open helper so that insert, update, delete and list queries each run under one
 * per-instance lock, inside a transaction. Each call opens the database with a fixed passphrase
 * and closes it again in its finally block. Callers describe the target with QueryParams and
 * convert rows with a Mapper, and queryOne reuses queryList. Exceptions are caught and logged,
 * then reported as false or null instead of being thrown.
 */
package com.common.library.db;

import android.content.Context;

import com.common.library.util.Logger;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;
import net.sqlcipher.database.SQLiteQueryBuilder;

@SuppressWarnings("unused")
public abstract class DbHelper extends SQLiteOpenHelper {
    private static final String TAG = DbHelper.class.getSimpleName();
    /**
     * Holding this around each open, work and close sequence stops one call from closing the
     * database while another call on the same instance is still using it.
     */
    private final Object LOCK = new Object();
    private Context mContext;

    public DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        mContext = context;
        // The SQLCipher native libraries must be loaded before any database is opened. Doing it in
        // the constructor puts it ahead of the first getWritableDatabase call.
        SQLiteDatabase.loadLibs(mContext);
    }

    /**
     * Either argument may be null. The cursor is closed first because it reads from the database
     * that is closed after it.
     */
    private void closeQuietly(SQLiteDatabase db, Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        if (db != null && db.isOpen()) {
            db.close();
        }
    }

    private void logQuery(QueryParams params) {
        // Only builds SQL text for the log. Selection placeholders stay as '?' because the
        // arguments are not bound here.
        String query = SQLiteQueryBuilder.buildQueryString(false, params.getTable(), params.getColumns(), params.getSelection(), params.getGroupBy(), params.getHaving(), params.getOrderBy(), params.getLimit());
        Logger.info(TAG, query);
    }

    public <T> T queryOne(QueryParams params, Mapper<T> mapper) {
        // A null list (failure) and an empty list (no match) both give null, so the result does
        // not tell the two apart.
        List<T> list = queryList(params, mapper);
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    public boolean delete(QueryParams params) {
        synchronized (LOCK) {
            SQLiteDatabase db = getWritableDatabase("YOUR_DB_PASSWORD");
            try {
                db.beginTransaction();
                // A null selection deletes all rows. The row count is only logged, so zero matched
                // rows still returns true.
                int rowsDeleted = db.delete(params.getTable(), params.getSelection(), params.getSelectionArgs());
                db.setTransactionSuccessful();
                Logger.info(TAG, "删除数据成功：rows" + rowsDeleted + "\n" + params.toString());
                return true;
            } catch (Exception e) {
                Logger.info(TAG, "删除数据异常：" + e.toString());
            } finally {
                // endTransaction commits only if setTransactionSuccessful ran and rolls back
                // otherwise. It has to run before the database is closed.
                db.endTransaction();
                closeQuietly(db, null);
            }
            Logger.info(TAG, "删除数据失败：" + params.toString());
            return false;
        }
    }

    public <T> boolean update(QueryParams params, T obj, Mapper<T> mapper) {
        synchronized (LOCK) {
            SQLiteDatabase db = getWritableDatabase("YOUR_DB_PASSWORD");
            try {
                db.beginTransaction();
                // The count of updated rows is discarded, so true only means no exception was
                // thrown, even when nothing matched.
                db.update(params.getTable(), mapper.toContentValues(obj), params.getSelection(), params.getSelectionArgs());
                db.setTransactionSuccessful();
                Logger.info(TAG, "更新数据成功：" + obj.toString());
                return true;
            } catch (Exception e) {
                Logger.info(TAG, "更新数据异常：" + e.toString());
            } finally {
                db.endTransaction();
                closeQuietly(db, null);
            }
            Logger.info(TAG, "更新数据失败：" + obj.toString());
            return false;
        }
    }

    public <T> boolean insert(String table, T obj, Mapper<T> mapper) {
        synchronized (LOCK) {
            SQLiteDatabase db = getWritableDatabase("YOUR_DB_PASSWORD");
            try {
                db.beginTransaction();
                // The returned row id is ignored, so true means only that no exception escaped.
                db.insert(table, null, mapper.toContentValues(obj));
                db.setTransactionSuccessful();
                Logger.info(TAG, "插入数据成功：" + obj.toString());
                return true;
            } catch (Exception e) {
                Logger.info(TAG, "插入数据异常：" + e.toString());
            } finally {
                db.endTransaction();
                closeQuietly(db, null);
            }
            Logger.info(TAG, "插入数据失败：" + obj.toString());
            return false;
        }
    }

    public <T> List<T> queryList(QueryParams params, Mapper<T> mapper) {
        Logger.info(TAG, params.toString());
        synchronized (LOCK) {
            SQLiteDatabase db = getWritableDatabase("YOUR_DB_PASSWORD");
            logQuery(params);
            Cursor cursor = null;
            List<T> data = null;
            try {
                db.beginTransaction();
                // Reads also run on the writable database inside a transaction, under the same
                // lock as the writes.
                cursor = db.query(params.getTable(), params.getColumns(), params.getSelection(), params.getSelectionArgs(), params.getGroupBy(), params.getHaving(), params.getOrderBy(), params.getLimit());
                // The row count only presizes the list.
                data = new ArrayList<>(cursor.getCount());
                while (!cursor.isClosed() && cursor.moveToNext()) {
                    // The mapper must copy what it needs out of the current row, because the
                    // cursor is closed before the list reaches the caller.
                    data.add(mapper.fromCursor(cursor));
                }
                Logger.info(TAG, "查询一组数据成功：" + data.toString());
                db.setTransactionSuccessful();
                // Returning inside try still runs finally, so the transaction ends and the cursor
                // and database close before the caller gets the list.
                return data;
            } catch (Exception e) {
                Logger.info(TAG, "查询一组数据异常：" + e.toString());
            } finally {
                db.endTransaction();
                closeQuietly(db, cursor);
            }
            Logger.info(TAG, "查询一组数据失败：" + params.toString());
            // Null signals an exception. A query that matches nothing returns an empty list
            // instead.
            return null;
        }
    }

}
