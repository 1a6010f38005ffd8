/*
 * Decodes numeric ad action codes into constants with of, and actionString turns a constant into
 * the short token used when logging the action.
 */
package jp.co.valvilio.api.slide.model.type;

public enum LoggingAdsActionType {

    UNKNOWN(0),

    IMPRESSION(2),
    CLICK(3),
    ENGAGEMENT(4),
    READ(7);

    private final int actionType;


    LoggingAdsActionType(int actionType) {
        this.actionType = actionType;
    }

    /**
     * Codes 1, 5 and 6 fall between the listed ones and, like any other unlisted code, return
     * UNKNOWN.
     */
    public static LoggingAdsActionType of(int actionType) {
        for (LoggingAdsActionType type : values()) {
            if (type.actionType == actionType) {
                return type;
            }
        }
        return UNKNOWN;
    }

    /**
     * Picks the token per constant; for example of(7) gives READ and then "read", while UNKNOWN
     * reaches the default branch and yields an empty string, not null.
     */
    public String actionString() {
        String action;
        switch (this) {
            case IMPRESSION:
                action = "imp";
                break;

            case ENGAGEMENT:
                action = "egg";
                break;

            case CLICK:
                action = "clk";
                break;

            case READ:
                action = "read";
                break;

            default:
                action = "";
                break;
        }

        return action;
    }


    public int value() {
        return actionType;
    }

}
