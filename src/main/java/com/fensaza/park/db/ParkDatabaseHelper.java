/*
 * Opens park.db at schema version 1 through a DbHelper that works with SQLCipher's SQLiteDatabase,
 * and creates the order table when the file is first created.
 */
package com.fensaza.park.db;

import android.content.Context;

import com.common.library.db.DbHelper;
import com.common.library.util.Logger;

import net.sqlcipher.database.SQLiteDatabase;

public class ParkDatabaseHelper extends DbHelper {

    private static final String TAG = ParkDatabaseHelper.class.getSimpleName();

    public ParkDatabaseHelper(Context context) {
        super(context, "park.db", null, 1);
    }

    /**
     * Logs the statement, then runs it, printing and swallowing any exception.
     */
    private void executeSql(SQLiteDatabase db, String tableSql) {
        Logger.info(TAG, "create table sql：" + tableSql);
        try {
            db.execSQL(tableSql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // setTransactionSuccessful is reached even when the create fails, because executeSql
        // catches the exception.
        db.beginTransaction();
        executeSql(db, new OrderTable().createSql());
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    @Override
    public void onOpen(SQLiteDatabase sqLiteDatabase) {
        super.onOpen(sqLiteDatabase);
    }
}
