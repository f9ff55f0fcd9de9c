package com.common.library.util;

import java.util.regex.Pattern;

/**
 * 手机号码格式校验
 */
public class PhoneUtils extends UtilBase {

    /**
     * 验证手机号有效性
     */
    public static boolean isPhoneNumber(String phoneNumber) {
        // Pattern.matches needs the whole string to match, so the trailing $ changes nothing. An
        // optional + and digits come first, then 1, a digit from 3 to 9, and nine digits.
        // "13812345678" matches. A null argument throws.
        return Pattern.matches("(\\+\\d+)?1[3-9]\\d{9}$", phoneNumber);
    }
}
