/*
 * Pairs the two supported languages with their two-letter codes, returned by getLangCode.
 */
package jp.co.valvilio.api.sps.slide.ads.model.type;

public enum Language {
    ENGLISH("en"),
    JAPANESE("ja");

    String code;

    Language(String code) {
        this.code = code;
    }

    public String getLangCode() {
        return code;
    }
}
