/*
 * Holds the two-letter language code for each supported language, returned by getLangCode.
 */
package jp.co.valvilio.api.slide.model.type;

/**
 * Language Code value
 */
public enum Language {

    ENGLISH("en"),
    JAPANESE("ja");

    public String code;

    Language(String code) {
        this.code = code;
    }

    public String getLangCode() {
        return code;
    }
}
