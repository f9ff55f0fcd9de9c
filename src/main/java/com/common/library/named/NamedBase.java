/*
 * Gives each subclass instance a tag holding the simple name of its runtime class.
 */
package com.common.library.named;

public class NamedBase {
    protected String tag = getClass().getSimpleName();
}
