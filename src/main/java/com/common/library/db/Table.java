/*
 * Names a table and its columns, the two inputs TableBase uses to build the CREATE statement.
 */
package com.common.library.db;

@SuppressWarnings("unused")
public interface Table {
    String getTableName();
    Column[] getColumns();
}
