/*
 * Returns the last four characters of a string, or the whole string when it has four or fewer, or
 * an empty string for null or empty input; for example, "ABC12345" gives "2345".
 */
package com.fensaza.park.helper;

import android.text.TextUtils;

import com.common.library.util.UtilBase;

public class StringTailUtils extends UtilBase {
	public static String lastFour(String str) {
		if (TextUtils.isEmpty(str)) {
			return "";
		} else {
			if(str.length()>4){
				int length = str.length();
				return str.substring(length-4, length);
			}else{
				return str;
			}
		}
	}
}
