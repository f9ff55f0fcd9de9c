/*
 * Converts text to pinyin with pinyin4j. Each CJK ideograph becomes its first reading, in
 * lowercase with tone marks and ü, and every other character is copied unchanged. Null or empty
 * input gives "#".
 */
package com.fensaza.park.helper;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;

public class PinyinConverter {
	public String toPinyin(String chinese) {
		String pinyin = "";
		net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat outputFormat = new net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat();
		outputFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		outputFormat.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITH_TONE_MARK);
		outputFormat.setVCharType(net.sourceforge.pinyin4j.format.HanyuPinyinVCharType.WITH_U_UNICODE);
		if (TextUtils.isEmpty(chinese)) {
			pinyin = "#";
		} else {
			// The input is trimmed first, so " 北京 " becomes "běijīng". For a character with
			// several readings, index 0 of the array is used. If the format combination is
			// rejected, the text built so far is returned.
			char[] chars = chinese.trim().toCharArray();
			try {
				for (char ch : chars) {
					if (Character.toString(ch).matches("[\\u4E00-\\u9FA5]+")) {
						pinyin += net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(ch, outputFormat)[0];
					} else {
						pinyin += Character.toString(ch);
					}
				}
			} catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
			}
		}
		return pinyin;
	}
}
