/*
 * Converts stored annual income bracket codes 1 to 7 to constants and back, with UNKNOWN as code
 * 0.
 */
package jp.co.valvilio.api.slide.model.type;

public enum UserAnnualIncomeType {

    UNKNOWN(0),

    LESS_THAN_4M(1),
    LESS_THAN_6M(2),
    LESS_THAN_8M(3),
    LESS_THAN_10M(4),
    LESS_THAN_12M(5),
    LESS_THAN_15M(6),
    MORE_THAN_15M(7);


    private final int incomeType;


    UserAnnualIncomeType(int incomeType) {
        this.incomeType = incomeType;
    }

    /**
     * Any code outside 0 to 7, for example 8 or -1, returns UNKNOWN rather than failing.
     */
    public static UserAnnualIncomeType of(int incomeType) {
        for (UserAnnualIncomeType type : values()) {
            if (type.incomeType == incomeType) {
                return type;
            }
        }
        return UNKNOWN;
    }

    public int value() {
        return incomeType;
    }


}
