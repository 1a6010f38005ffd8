/*
 * Ad filter kinds, each carrying a fixed integer code from 0 to 9 that getCode returns.
 */
package jp.co.valvilio.slide.common.ads.model;

public enum AdFilterType {
    NONE(0),
    RECOMMEND(1),
    FAVORITE(2),
    POPULAR(3),
    HISTORY(4),
    FILLER(5),
    RANDOM(6),
    LOCKSCREEN(7),
    GEOFENCE(8),
    DB_TRIGGER(9);

    public final int code;

    AdFilterType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
