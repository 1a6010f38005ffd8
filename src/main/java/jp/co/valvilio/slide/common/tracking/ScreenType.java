/*
 * Lists screen kinds with explicit integer codes. Code 9 is skipped, so DEEP_LINK_PAGE is 10 and a
 * code cannot be derived from ordinal().
 */
package jp.co.valvilio.slide.common.tracking;

public enum ScreenType {
    ERROR(-1),
    UNKNOWN(0),
    LOCKSCREEN(1),
    ALL(2),
    CONTENT(3),
    ENGAGEMENT(4),
    FAVORITE(5),
    PUSH(6),
    GEO_PING(7),
    RPP_LANDING_PAGE(8),
    DEEP_LINK_PAGE(10),
    SHORT(11);

    public final int screenTypeValue;

    ScreenType(int pScreenTypeValue) {
        this.screenTypeValue = pScreenTypeValue;
    }

    public int getScreenTypeValue() {
        return screenTypeValue;
    }
}
