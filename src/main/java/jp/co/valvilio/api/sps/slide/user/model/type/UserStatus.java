/*
 * Converts integer registration states (0, 1, 2, 99) into constants through of(), and back into
 * codes through value().
 */
package jp.co.valvilio.api.sps.slide.user.model.type;

public enum UserStatus {
    NOT_REGISTERED (0),
    SMS_VERIFY_OK(1),
    REGISTERED(2),
    BLACKLIST (99);

    private final int status;
    private UserStatus(int status) {
        this.status = status;
    }

    public static UserStatus of(int status) {
        for (UserStatus v : UserStatus.values()) {
            if (v.value() == status)
                return v;
        }
        // This enum has no UNKNOWN, so an unmatched code such as 3 maps to NOT_REGISTERED.
        return NOT_REGISTERED;
    }

    public int value() {
        return status;
    }
}
