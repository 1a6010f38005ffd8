/*
 * Converts integer gender codes 0 to 2 into constants through of(), and back into codes through
 * value().
 */
package jp.co.valvilio.api.sps.slide.user.model.type;

public enum UserGenderType {
    UNKNOWN (0),
    MALE (1),
    FEMALE (2);

    private final int gender;

    private UserGenderType(int gender) {
        this.gender = gender;
    }

    public static UserGenderType of(int gender) {
        for (UserGenderType v : UserGenderType.values()) {
            if (v.value() == gender)
                return v;
        }
        // Codes outside 0 to 2 fall back to UNKNOWN, so of(3) and of(0) return the same constant.
        return UNKNOWN;
    }

    public int value() {
        return gender;
    }
}
