/*
 * Maps stored gender codes to constants and back; of returns UNKNOWN, coded 0, for any code other
 * than 1 or 2, so bad input never throws.
 */
package jp.co.valvilio.api.slide.model.type;

public enum UserGenderType {

    UNKNOWN(0),

    MALE(1),
    FEMALE(2);

    private final int gender;


    UserGenderType(int gender) {
        this.gender = gender;
    }

    public static UserGenderType of(int gender) {
        for (UserGenderType type : values()) {
            if (type.gender == gender) {
                return type;
            }
        }
        return UNKNOWN;
    }

    public int value() {
        return gender;
    }


}
