/*
 * Whole-string regex checks for form input; a null argument throws instead of returning false.
 */
package com.talmevan.hyuu.util;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class CheckUtil {

    /**
     * 手机号：1开头的11位数字
     */
    public static boolean isMobileNO(String mobiles) {
        return Pattern.matches("^1\\d{10}$", mobiles);
    }

    /**
     * 整数或小数（如重量），能被Float.parseFloat解析
     */
    public static boolean isIntOrFloat(String str) {
        // For example, "12.5" and "3" pass, while "-1", ".5" and "1." fail.
        return Pattern.matches("^\\d+(\\.\\d+)?$", str);
    }
}
