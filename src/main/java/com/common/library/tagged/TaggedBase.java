/*
 * Gives each subclass instance a TAG field holding the simple name of its runtime class.
 */
package com.common.library.tagged;

@SuppressWarnings("unused")
public class TaggedBase {
    protected String TAG = getClass().getSimpleName();
}
