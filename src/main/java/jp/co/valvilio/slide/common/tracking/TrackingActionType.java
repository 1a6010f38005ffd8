/*
 * Lists tracking action kinds with explicit integer codes. Code 1 is unused, so IMPRESSION is 2
 * and ordinal() does not match actionTypeValue.
 */
package jp.co.valvilio.slide.common.tracking;

public enum TrackingActionType {
    ERROR(-1),
    SCREEN(0),
    IMPRESSION(2),
    CLICK(3),
    ENGAGEMENT(4),
    BEHAVIOR(5),
    PUSH(6),
    WEB(7),
    REDIRECT(8),
    POINT_EARN(9);

    public final int actionTypeValue;

    TrackingActionType(int pActionTypeValue) {
        this.actionTypeValue = pActionTypeValue;
    }

    public int getActionTypeValue() {
        return actionTypeValue;
    }
}
