/*
 * Converts integer marital codes 0 to 2 into constants through of(), and back into codes through
 * value().
 */
package jp.co.valvilio.api.sps.slide.user.model.type;

public enum UserMaritalType {
    UNKNOWN (0),
    SINGLE (1),
    MARRIED (2);

    private final int maritalType;

    private UserMaritalType(int maritalType) {
        this.maritalType = maritalType;
    }

    public static UserMaritalType of(int maritalType) {
        for (UserMaritalType v : UserMaritalType.values()) {
            if (v.value() == maritalType)
                return v;
        }
        // Any unmatched code returns UNKNOWN, so a round trip does not keep it: of(7).value() is
        // 0.
        return UNKNOWN;
    }

    public int value() {
        return maritalType;
    }
}
