package jp.co.valvilio.api.sps.slide.ads.model.type;

/**
 * This enumerator contains possible view type of native ad
 */

public enum ViewType {
    UNKNOWN(-1),
    /** displaying normal-style ad */
    NORMAL(1),
    /** displaying content-style ad */
    CONTENTS(2);

    private final int viewType;

    ViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Codes other than 1 and 2 map to UNKNOWN; codes must stay unique because the first match
     * wins.
     */
    public static ViewType of(int viewType) {
        ViewType[] allTypes = values();
        for (ViewType type : allTypes) {
            if (type.viewType == viewType) {
                return type;
            }
        }
        return UNKNOWN;
    }

    public int value() {
        return viewType;
    }
}
