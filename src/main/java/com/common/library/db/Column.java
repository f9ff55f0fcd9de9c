/*
 * Describes one column by name, type and constraint text, which TableBase joins into a CREATE
 * TABLE clause.
 */
package com.common.library.db;

public interface Column {
    String getName();

    String getType();

    String getConstraint();
}
