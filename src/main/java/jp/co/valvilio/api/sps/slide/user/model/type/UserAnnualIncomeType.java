/*
 * Converts integer income-band codes 0 to 7 into constants through of(), and back into codes
 * through value(); code 0 is reserved for UNKNOWN.
 */
package jp.co.valvilio.api.sps.slide.user.model.type;

public enum UserAnnualIncomeType {
    UNKNOWN (0),
    LESS_THAN_4M(1),
    LESS_THAN_6M(2),
    LESS_THAN_8M(3),
    LESS_THAN_10M(4),
    LESS_THAN_12M(5),
    LESS_THAN_15M(6),
    MORE_THAN_15M(7);

    private final int incomeType;

    private UserAnnualIncomeType(int incomeType) {
        this.incomeType = incomeType;
    }

    /**
     * Scans all eight constants in declaration order; an unmatched code such as 8 returns UNKNOWN,
     * the same constant that code 0 gives.
     */
    public static UserAnnualIncomeType of(int incomeType) {
        for (UserAnnualIncomeType v : UserAnnualIncomeType.values()) {
            if (v.value() == incomeType)
                return v;
        }
        return UNKNOWN;
    }

    public int value() {
        return incomeType;
    }
}
