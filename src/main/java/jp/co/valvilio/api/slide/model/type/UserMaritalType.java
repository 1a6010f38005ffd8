/*
 * Maps stored marital status codes to constants with of, and back with value.
 */
package jp.co.valvilio.api.slide.model.type;

public enum UserMaritalType {

    UNKNOWN(0),

    SINGLE(1),
    MARRIED(2);


    private final int maritalType;


    UserMaritalType(int maritalType) {
        this.maritalType = maritalType;
    }


    /**
     * Unlisted codes such as 3 return UNKNOWN, whose value is 0, so a round trip turns them into
     * 0.
     */
    public static UserMaritalType of(int maritalStatus) {
        for (UserMaritalType type : values()) {
            if (type.maritalType == maritalStatus) {
                return type;
            }
        }
        return UNKNOWN;
    }


    public int value() {
        return maritalType;
    }


}
