package jp.co.valvilio.api.rae.memberinformation.model;

/**
 * Member gender as the member-information API sends it ("M"/"F", or the words); anything else is UNKNOWN.
 */
public enum GenderType {
    MALE,
    FEMALE,
    UNKNOWN;

    public static GenderType toGenderType(String value) {
        if (value == null) {
            return UNKNOWN;
        }
        switch (value.trim().toUpperCase(java.util.Locale.US)) {
            case "M":
            case "MALE":
                return MALE;
            case "F":
            case "FEMALE":
                return FEMALE;
            default:
                return UNKNOWN;
        }
    }
}
