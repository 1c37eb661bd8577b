package com.talmevan.hyuu.function;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * 多语言：按保存的LanguageType包装Context。
 * The choice is an int of LanguageType kept by CommSharedUtil under SAVE_LANGUAGE; none saved
 * (or LANGUAGE_FOLLOW_SYSTEM) keeps the system language.
 */
public class MultiLanguageUtil {
    /**
     * CommSharedUtil里保存语言类型的key
     */
    public static final String SAVE_LANGUAGE = "save_language";

    /**
     * Call from attachBaseContext so resources load in the saved language; follow-system or an
     * unknown value returns the context unchanged.
     */
    public static Context attachBaseContext(Context context) {
        int languageType = CommSharedUtil.getInstance(context).getInt(SAVE_LANGUAGE, LanguageType.LANGUAGE_FOLLOW_SYSTEM);
        Locale locale;
        switch (languageType) {
            case LanguageType.LANGUAGE_EN:
                locale = Locale.ENGLISH;
                break;
            case LanguageType.LANGUAGE_CHINESE_SIMPLIFIED:
                locale = Locale.SIMPLIFIED_CHINESE;
                break;
            case LanguageType.LANGUAGE_CHINESE_TRADITIONAL:
                locale = Locale.TRADITIONAL_CHINESE;
                break;
            case LanguageType.LANGUAGE_Vietnamese:
                // Locale has no Vietnamese constant, so it is built from the language code.
                locale = new Locale("vi");
                break;
            default:
                // 跟随系统
                return context;
        }
        // Start from a copy so only the locale differs and the resources' own configuration is
        // left as it is.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
