package jp.co.valvilio.api.slide.model.type;

public enum ButtonType {

    POINT(0x01),
    RECOMMENDATION(0x02),
    POPULAR(0x03),
    EARN(0x04),
    COUPON(0x05),
    PR(0x06),
    READING(0x07),
    ANNOUNCEMENT(0x08),

    /**
     * ERROR is only the fallback of identifyByValue; label() returns null for it and for POINT.
     */
    ERROR(-1);

    private int numValue;

    ButtonType(int value) {
        this.numValue = value;
    }

    /**
     * Given the label used in the app, it will return the button type
     */
    public static ButtonType fromGenericLabel(String genericLabel) {
        // A null label and any unrecognised label both resolve to PR, so this method never returns
        // POINT or ERROR.
        if (genericLabel == null) {
            return ButtonType.PR;
        }

        switch (genericLabel) {
            case "人気":
                return ButtonType.POPULAR;
            // Two spellings are accepted for EARN and for READING, but label() emits only the
            // first of each, which maps back to the same type.
            case "貯まる":
            case "P貯まる":
                return ButtonType.EARN;
            case "おすすめ":
                return ButtonType.RECOMMENDATION;
            case "読みもの":
            case "読み物":
                return ButtonType.READING;
            case "クーポン":
                return ButtonType.COUPON;
            case "お知らせ":
                return ButtonType.ANNOUNCEMENT;
            case "PR":
            default:
                return ButtonType.PR;
        }
    }

    /**
     * Given the button number, identify to the corresponding buttonType
     *
     * @param numValue - Button number
     * @return Button type
     */
    public static ButtonType identifyByValue(int numValue) {
        // Mirrors the constructor codes, so keep the two in step when adding a constant. Unlisted
        // numbers give ERROR.
        switch (numValue) {
            case 0x01:
                return ButtonType.POINT;
            case 0x02:
                return ButtonType.RECOMMENDATION;
            case 0x03:
                return ButtonType.POPULAR;
            case 0x04:
                return ButtonType.EARN;
            case 0x05:
                return ButtonType.COUPON;
            case 0x06:
                return ButtonType.PR;
            case 0x07:
                return ButtonType.READING;
            case 0x08:
                return ButtonType.ANNOUNCEMENT;
            default:
                return ButtonType.ERROR;
        }
    }

    /**
     * Label is the string associated with this button type
     *
     * @return String - The string value associated with this tag, ready to use in the app
     */
    public String label() {
        switch (this) {
            case POPULAR:
                return "人気";
            case EARN:
                return "貯まる";
            case RECOMMENDATION:
                return "おすすめ";
            case READING:
                return "読みもの";
            case COUPON:
                return "クーポン";
            case ANNOUNCEMENT:
                return "お知らせ";
            case PR:
                return "PR";
            default:
                return null;
        }
    }

    public int value() {
        return numValue;
    }
}
