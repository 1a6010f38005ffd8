/*
 * Maps stored user status codes to constants and back.
 */
package jp.co.valvilio.api.slide.model.type;

/**
 * User status
 */
public enum UserStatus {

    NOT_REGISTERED(0),
    SMS_VERIFY_OK(1),
    REGISTERED(2),
    BLACKLIST(99);

    private final int status;


    UserStatus(int status) {
        this.status = status;
    }

    /**
     * There is no UNKNOWN constant, so any unmatched code, such as 3, maps to NOT_REGISTERED,
     * whose value is 0.
     */
    public static UserStatus of(int status) {
        for (UserStatus type : values()) {
            if (type.status == status) {
                return type;
            }
        }
        return NOT_REGISTERED;
    }

    public int value() {
        return status;
    }

}
