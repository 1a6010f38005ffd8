/*
 * Maps mission prize type codes to constants and back; of returns UNKNOWN, coded 0, for any code
 * other than 1 and 2, so of(value()) returns the same constant for all three.
 */
package jp.co.valvilio.api.slide.model.type;

public enum MissionPrizeType {

    UNKNOWN(0),
    RAKUTEN_SUPER_POINT(1),
    OTHER(2);

    private final int prizeType;

    MissionPrizeType(int prizeType) {
        this.prizeType = prizeType;
    }

    public static MissionPrizeType of(int prizeType) {
        for (MissionPrizeType type : values()) {
            if (type.prizeType == prizeType) {
                return type;
            }
        }
        return UNKNOWN;
    }


    public int value() {
        return prizeType;
    }


}
