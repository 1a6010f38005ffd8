/*
 * Maps integer prize codes to enum constants and back. of() scans every constant and falls back to
 * UNKNOWN for any unmatched code, so of(7) returns UNKNOWN.
 */
package jp.co.valvilio.api.sps.slide.mission.model.type;

public enum MissionPrizeType {
    UNKNOWN(0),
    RAKUTEN_SUPER_POINT(1),
    OTHER(2);

    private final int prizeType;

    MissionPrizeType(int prizeType) {
        this.prizeType = prizeType;
    }

    public int value() {
        return prizeType;
    }

    public static MissionPrizeType of(int prize) {
        for (MissionPrizeType prizeType : values()) {
            if (prizeType.value() == prize) {
                return prizeType;
            }
        }
        return UNKNOWN;
    }
}
