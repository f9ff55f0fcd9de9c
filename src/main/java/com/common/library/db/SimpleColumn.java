package com.common.library.db;

/**
 * A column given by its name, type and constraint; a null constraint stands for none.
 */
public class SimpleColumn implements Column {
    private final String name;
    private final String type;
    private final String constraint;

    public SimpleColumn(String name, String type, String constraint) {
        this.name = name;
        this.type = type;
        this.constraint = constraint == null ? "" : constraint;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getConstraint() {
        return constraint;
    }
}
