/*
 * Builds the app's directory paths once, when the class loads, under the external storage root;
 * appDir has no trailing slash, while the three subdirectories end in one.
 */
package com.common.library;

import android.os.Environment;

public class StoragePaths {

    public static final String externalRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String appDir = externalRoot + "/Park";

    public static final String imageDir = appDir + "/Image/";
    public static final String downloadDir = appDir + "/Download/";
    public static final String logDir = appDir + "/Log/";
}
