/*
 * Converts integer car-ownership codes 0 to 2 into constants through of(), and back into codes
 * through value().
 */
package jp.co.valvilio.api.sps.slide.user.model.type;

public enum CarStatusType {
    UNKNOWN (0),
    NOT_OWNED(1),
    OWNED(2);

    private final int status;

    private CarStatusType(int status) {
        this.status = status;
    }

    public static CarStatusType of(int status) {
        for (CarStatusType v : CarStatusType.values()) {
            if (v.value() == status)
                return v;
        }
        // Any code that matches no constant, such as 3 or -1, yields UNKNOWN instead of throwing.
        return UNKNOWN;
    }

    public int value() {
        return status;
    }
}
