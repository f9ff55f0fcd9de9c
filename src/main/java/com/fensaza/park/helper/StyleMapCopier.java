/*
 * Copies the style_map.data asset into the app's internal files directory, replacing any earlier
 * copy, and returns the copied file's path for the map style.
 */
package com.fensaza.park.helper;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StyleMapCopier {
	//将地图样式style_map.data从assets拷贝到应用files目录，并返回其路径
	public static String copyStyleMapAndGetPath(Context context) {
		String currentMapDataFolder = null;

		InputStream inputStream = null;
		FileOutputStream fileOutputStream = null;
		try {
			inputStream = context.getAssets().open("style_map.data");
			// The buffer is sized from available() and filled by a single read call, so the copy
			// depends on the asset stream reporting and returning its full length at once.
			int length = inputStream.available();
			byte[] buffer = new byte[length];
			inputStream.read(buffer);

			currentMapDataFolder = context.getFilesDir().getAbsolutePath();
			File fileMapStyle = new File(currentMapDataFolder + "/style_map.data");
			if (fileMapStyle.exists()) {
				fileMapStyle.delete();
			}

			fileMapStyle.createNewFile();

			fileOutputStream = new FileOutputStream(fileMapStyle);
			fileOutputStream.write(buffer);
		} catch (Exception e) {
			// Any failure is only printed, and both streams are closed in finally whether or not
			// the copy succeeded.
			e.printStackTrace();
		} finally {
			try {
				if (null != inputStream) {
					inputStream.close();
				}
				if (null != fileOutputStream) {
					fileOutputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return currentMapDataFolder + "/style_map.data";
	}
}
