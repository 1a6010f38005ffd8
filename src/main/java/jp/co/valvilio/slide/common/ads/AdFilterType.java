package jp.co.valvilio.slide.common.ads;

/**
 * What the ads are filtered based on.
 */
public enum AdFilterType {
    /**
     * Not filtering.
     */
    NONE(0),
    /**
     * Filtering by recommended adverts.
     */
    RECOMMEND(1),
    /**
     * Filtering by favorited adverts.
     */
    FAVORITE(2),
    /**
     * Filtering by popular adverts.
     */
    POPULAR(3),
    /**
     * Filtering by adverts clicked.
     */
    HISTORY(4),
    /**
     * Filter by filler ads.
     */
    FILLER(5),
    /**
     * Filtering by random adverts.
     */
    RANDOM(6),
    /**
     * Filtering by lockscreen adverts
     **/
    LOCKSCREEN(7),
    /**
     * Filtering by geofence adverts.
     */
    GEOFENCE(8);

    public int code;

    /**
     * Each code equals the constant's ordinal, from NONE 0 through GEOFENCE 8. It is stored
     * explicitly so that reordering the constants leaves the codes unchanged.
     */
    private AdFilterType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
