package com.fensaza.park.helper;

import android.text.TextUtils;

import net.a.a.a.a_2;

public class PinyinConverter {
	public String toPinyin(String chinese) {
		String pinyin = "";
		net.a.a.a.b outputFormat = new net.a.a.a.b();
		outputFormat.a(a_2.b);
		outputFormat.a(net.a.a.a.c.c);
		outputFormat.a(net.a.a.a.d.c);
		if (TextUtils.isEmpty(chinese)) {
			pinyin = "#";
		} else {
			char[] chars = chinese.trim().toCharArray();
			try {
				for (char ch : chars) {
					if (Character.toString(ch).matches("[\\u4E00-\\u9FA5]+")) {
						pinyin += net.a.a.c.a(ch, outputFormat)[0];
					} else {
						pinyin += Character.toString(ch);
					}
				}
			} catch (net.a.a.a.a.a e) {
				e.printStackTrace();
			}
		}
		return pinyin;
	}
}
