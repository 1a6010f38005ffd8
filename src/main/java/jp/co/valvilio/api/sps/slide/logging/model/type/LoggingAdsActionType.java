package jp.co.valvilio.api.sps.slide.logging.model.type;

/**
 * Type safe enum in which uses to help identify logging advertisement action type.
 */
public enum LoggingAdsActionType {

    /**
     * Unknown action type.
     */
    UNKNOWN(0),

    /**
     * Impression action type.
     */
    IMPRESSION(2),

    /**
     * Click action type.
     */
    CLICK(3),

    /**
     * Engagement action type.
     */
    ENGAGEMENT(4),

    /**
     * Read action type.
     */
    READ(7),

    /**
     * Redirect action type.
     */
    REDIRECT(8),

    /**
     * Earned point action type.
     */
    POINT_EARN(9);

    /**
     * Numeric code used for lookup. The codes skip 1, 5 and 6, so ordinal() cannot stand in for
     * it.
     */
    private final int actionType;

    LoggingAdsActionType(int type) {
        this.actionType = type;
    }

    /**
     * Returns type safe enum in which uses to help identify logging advertisement action type.
     *
     * @param type : supplied type to search
     *
     * @return type safe enum in which uses to help identify logging advertisement action type
     */
    public static LoggingAdsActionType of(int type) {
        // Linear scan over all constants. Any unmatched code, including 1, 5, 6 and negatives,
        // maps to UNKNOWN, so this never returns null.
        for (LoggingAdsActionType d : values()) {
            if (d.value() == type) {
                return d;
            }
        }
        return UNKNOWN;
    }

    /**
     * Returns the actionType associated with LoggingAdsActionType.
     *
     * @return actionType actionType associated with LoggingAdsActionType
     */
    public int value() {
        return actionType;
    }

    /**
     * Returns the action string value associated with LoggingAdsActionType.
     *
     * @return string value associated with LoggingAdsActionType
     */
    public String actionString() {
        // Short action token for each type. UNKNOWN falls to the default and yields an empty
        // string, not null.
        switch (this) {
            case IMPRESSION:
                return "imp";
            case CLICK:
                return "clk";
            case READ:
                return "read";
            case ENGAGEMENT:
                return "egg";
            case REDIRECT:
                return "rdr";
            case POINT_EARN:
                return "pte";
            default:
                return "";
        }
    }

}
