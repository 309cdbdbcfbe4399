package com.norvitec.wisdomlock.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number-to-text helpers.
 */
public class ToolUtil {

    /** The value as text, e.g. a user id for a QR code. */
    public static String changeString(Object value) {
        return String.valueOf(value);
    }

    /** An amount with two decimals, cut (not rounded): 12.349 gives "12.34". */
    public static String getDown2String(Object amount) {
        return new BigDecimal(String.valueOf(amount)).setScale(2, RoundingMode.DOWN).toPlainString();
    }
}
