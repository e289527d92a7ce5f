/*
 * Checks a phone string against one precompiled pattern; the other two methods are aliases.
 */
package com.jaldalia.leplus.utils;

import java.util.regex.Pattern;

/**
 * 手机号校验：中国大陆手机号，1开头第二位3-9，共11位
 */
public class PhoneUtils {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobileNumber(String phone) {
        // Null is rejected up front. matches needs the whole string, so spaces or a country prefix
        // fail.
        return phone != null && MOBILE.matcher(phone).matches();
    }

    public static boolean isValidPhone(String phone) {
        return isMobileNumber(phone);
    }

    public static boolean isValid(String phone) {
        return isMobileNumber(phone);
    }
}
