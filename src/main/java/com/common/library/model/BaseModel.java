/*
 * Gives every model subclass a tag field set to the simple name of its runtime class.
 */
package com.common.library.model;

@SuppressWarnings("unused")
public abstract class BaseModel {
    protected String tag = getClass().getSimpleName();
}
