package com.common.library.util;

/**
 * The library's logger under the name some callers use; the work is Logger's.
 */
public class LogUtils extends Logger {
}
