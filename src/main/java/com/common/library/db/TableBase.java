/*
 * Builds a CREATE TABLE IF NOT EXISTS statement from a Table's name, its columns and optional
 * extra clauses.
 */
package com.common.library.db;

@SuppressWarnings("unused")
public abstract class TableBase implements Table {


    public String createSql() {
        StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE IF NOT EXISTS ")
                .append(getTableName()).append("(");
        for (Column column : getColumns()) {
            // Each column adds "name type constraint," e.g. "id INTEGER PRIMARY KEY,".
            sb.append(column.getName()).append(" ").append(column.getType()).append(" ").append(column.getConstraint()).append(",");
        }
        // Extra clauses go after the columns inside the parentheses, each followed by a comma like
        // the columns.
        if (extraStatements() != null) {
            for (String stmt : extraStatements()) {
                sb.append(stmt).append(",");
            }
        }
        // drop the trailing comma
        sb.deleteCharAt(sb.length() - 1);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Returns no extra clauses by default. Subclasses override it to add table-level clauses.
     */
    public String[] extraStatements() {
        return null;
    }
}
