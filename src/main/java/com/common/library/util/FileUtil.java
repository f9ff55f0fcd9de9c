/*
 * Handles files by path or File: makes shareable URIs, ensures directories and files exist, writes
 * text and splits off extensions. writeText calls createFileIfAbsent, which calls ensureDirectory
 * on the parent, so writing to a new path creates the missing folders first. Failures come back as
 * false or null rather than as exceptions, and IOExceptions are printed.
 */
package com.common.library.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtil extends UtilBase {

	public static Uri getUriForFile(Context context, File file)
	{
		if (file != null)
		{
			if (Build.VERSION.SDK_INT >= 24)
			{
				return FileProvider.getUriForFile(context, "FensaZaPark", file);
			} else
			{
				return Uri.fromFile(file);
			}
		}
		return null;
	}

	public static Uri getUriForPath(Context context, String path)
	{
		return getUriForFile(context, new File(path));
	}

	public static File fileOf(String path)
	{
		// A blank or whitespace-only path gives null. trim() is called on the path first, so the
		// path must not be null.
		return TextUtils.isEmpty(path.trim()) ? null : new File(path);
	}

	public static boolean ensureDirectory(File f)
	{
		// A null File gives false, and so does an existing path that is a plain file.
		boolean ok = f != null;
		if (ok)
		{
			if (f.exists())
			{
				ok = f.isDirectory();
			} else
			{
				// mkdirs also creates any missing parent directories.
				ok = f.mkdirs();
			}
		}
		return ok;
	}

	public static boolean writeText(File f,
	        String content, boolean append)
	{
		boolean ok = false;
		if (f != null && content != null)
		{
			if (createFileIfAbsent(f))
			{
				BufferedWriter bw = null;
				try
				{
					// append false truncates an existing file and append true adds to its end.
					bw = new BufferedWriter(new FileWriter(f, append));
					bw.write(content);
					ok = true;
				} catch (IOException e)
				{
					e.printStackTrace();
				} finally
				{
					// Closing flushes the buffer, so the text reaches the file only once this
					// runs.
					IoUtil.closeQuietly(bw);
				}
			}
		}
		return ok;
	}

	public static boolean writeText(String path,
	        String content, boolean append)
	{
		File file = fileOf(path);
		return writeText(file, content, append);
	}

	public static String getExtension(String path)
	{
		// A blank path is returned unchanged rather than as an empty extension.
		if (TextUtils.isEmpty(path.trim()))
		{
			return path;
		}
		String extension = "";
		int i = path.lastIndexOf('.');
		int p = path.lastIndexOf(File.separator);
		// A dot only counts if it comes after the last separator. For example, "/a/b.txt" gives
		// "txt", "/a.b/c" gives "", and "a." gives "".
		if (i != -1 && p < i)
		{
			extension = path.substring(i + 1);
		}
		return extension;
	}

	public static boolean createFileIfAbsent(File f)
	{
		boolean ok = false;
		if (f != null)
		{
			if (f.exists())
			{
				// An existing path succeeds only if it is a regular file. A directory gives false.
				ok = f.isFile();
			} else if (ensureDirectory(f.getParentFile()))
			{
				try
				{
					// createNewFile returns false if another caller created the file after the
					// exists check.
					ok = f.createNewFile();
				} catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		return ok;
	}

	public static String getExtension(File f)
	{
		return f == null ? null : getExtension(f.getPath());
	}

}
