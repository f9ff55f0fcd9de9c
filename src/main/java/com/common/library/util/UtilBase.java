/*
 * Holds one static tag shared by every utility subclass, which DisplayUtil passes to Logger.error.
 */
package com.common.library.util;

@SuppressWarnings("unused")
public class UtilBase {
    protected static String tag;
}
