/*
 * Integer codes for the app's language setting, where 0 means following the system language.
 */
package com.talmevan.hyuu.function;

public class LanguageType {
    public static final int LANGUAGE_FOLLOW_SYSTEM = 0;
    public static final int LANGUAGE_EN = 1;
    public static final int LANGUAGE_CHINESE_SIMPLIFIED = 2;
    public static final int LANGUAGE_CHINESE_TRADITIONAL = 3;
    public static final int LANGUAGE_Vietnamese = 4;
}
