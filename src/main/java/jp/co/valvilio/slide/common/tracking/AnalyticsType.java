/*
 * Enumerates analytics events, each with an explicit integer code equal to its ordinal minus one,
 * from -1 for ERROR to 16. RETENTION_DAY_1 is declared last, so it gets 16 rather than a value
 * below RETENTION_DAY_3.
 */
package jp.co.valvilio.slide.common.tracking;

public enum AnalyticsType {
    ERROR(-1),
    GUEST_START(0),
    GUEST_CLICK(1),
    LOGIN(2),
    PIN_REGISTRATION(3),
    PROFILE_REGISTRATION(4),
    GENRE_REGISTRATION(5),
    ENGAGED(6),
    STAMP_3(7),
    STAMP_5(8),
    LOCKSCREEN_PAGED(9),
    PUSH_ON(10),
    FAST_PASS(11),
    ALREADY_DONE(12),
    RETENTION_DAY_3(13),
    RETENTION_DAY_7(14),
    RETENTION_DAY_14(15),
    RETENTION_DAY_1(16);

    public final int screenTypeValue;

    AnalyticsType(int pScreenTypeValue) {
        this.screenTypeValue = pScreenTypeValue;
    }

    public int getScreenTypeValue() {
        return screenTypeValue;
    }
}
