/*
 * Event carrying one LanguageType code in its public languageType field.
 */
package com.talmevan.hyuu.function;

public class OnChangeLanguageEvent {
    public int languageType;

    public OnChangeLanguageEvent(int languageType) {
        this.languageType = languageType;
    }
}
