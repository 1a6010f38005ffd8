/*
 * Converts stored car ownership status codes to constants and back; of returns UNKNOWN, code 0,
 * for any code other than 1 or 2.
 */
package jp.co.valvilio.api.slide.model.type;

public enum CarStatusType {

    UNKNOWN(0),

    NOT_OWNED(1),
    OWNED(2);


    private final int status;


    CarStatusType(int status) {
        this.status = status;
    }

    public static CarStatusType of(int status) {
        for (CarStatusType type : values()) {
            if (type.status == status) {
                return type;
            }
        }
        return UNKNOWN;
    }

    public int value() {
        return status;
    }


}
