package com.norvitec.wisdomlock.utils;

import java.util.regex.Pattern;

/**
 * String checks.
 */
public class StringUtil {

    /** Mainland plate: province character, a letter, then 5 letters or digits (6 for new-energy plates). */
    private static final Pattern CAR_NO = Pattern.compile(
            "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-Z][A-Z0-9]{4,5}[A-Z0-9挂学警港澳]$");

    /** True when s holds at least one character. */
    public static boolean isNotEmpty(String s) {
        return s != null && s.length() > 0;
    }

    public static boolean isCarNo(String s) {
        return s != null && CAR_NO.matcher(s).matches();
    }
}
