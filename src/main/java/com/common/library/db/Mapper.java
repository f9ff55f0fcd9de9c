/*
 * Converts between a row and an object. fromCursor reads the cursor's current row, and
 * toContentValues gives the column values used for insert and update.
 */
package com.common.library.db;

import android.content.ContentValues;

import net.sqlcipher.Cursor;

@SuppressWarnings("unused")
public interface Mapper<T> {
    T fromCursor(Cursor cursor);

    ContentValues toContentValues(T obj);
}
