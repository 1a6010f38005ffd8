/*
 * Names the ad button kinds and converts between them, their integer codes and their Japanese
 * display labels. identifyByValue maps codes, fromGenericLabel maps label text, and label gives
 * the text back.
 */
package jp.co.valvilio.api.sps.slide.ads.model.type;

/**
 * Contains information about ad button type
 */

public enum ButtonType {
    /** point button type */
    POINT(1),
    /** recommendation button type */
    RECOMMENDATION(2),
    /** popular button type */
    POPULAR(3),
    /** earn button type */
    EARN(4),
    /** coupon button type */
    COUPON(5),
    /** PR button type */
    PR(6),
    /** reading button type */
    READING(7),
    /** announcement button type */
    ANNOUNCEMENT(8),
    /** error button type */
    ERROR(-1);

    private int numValue;

    ButtonType(int value) {
        this.numValue = value;
    }

    /**
     * Only codes 1 to 8 match a constant. Anything else, including -1, returns ERROR.
     */
    public static ButtonType identifyByValue(int value) {
        switch(value) {
            case 1: return POINT;
            case 2: return RECOMMENDATION;
            case 3: return POPULAR;
            case 4: return EARN;
            case 5: return COUPON;
            case 6: return PR;
            case 7: return READING;
            case 8: return ANNOUNCEMENT;
            default: return ERROR;
        }
    }

    /**
     * A null or unrecognised label falls back to PR, never ERROR. Two spellings each map to EARN
     * and to READING, but label() returns only one spelling for each.
     */
    public static ButtonType fromGenericLabel(String buttonLabel) {
        if (buttonLabel == null) {
            return ButtonType.PR;
        }

        switch (buttonLabel) {
            case "おすすめ": return RECOMMENDATION;
            case "人気": return POPULAR;
            case "P貯まる":
            case "貯まる": return EARN;
            case "クーポン": return COUPON;
            case "PR": return PR;
            case "読み物":
            case "読みもの": return READING;
            case "お知らせ": return ANNOUNCEMENT;
            default: return PR;
        }
    }

    /**
     * POINT and ERROR have no label and return null, so display code must handle null. For every
     * other constant, fromGenericLabel(label()) gives back the same constant.
     */
    public String label() {
        switch (this) {
            case RECOMMENDATION: return "おすすめ";
            case POPULAR: return "人気";
            case EARN: return "貯まる";
            case COUPON: return "クーポン";
            case PR: return "PR";
            case READING: return "読みもの";
            case ANNOUNCEMENT: return "お知らせ";
            default: return null;
        }
    }

    public int value() {
        return numValue;
    }
}
