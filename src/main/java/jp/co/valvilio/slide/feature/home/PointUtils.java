/*
 * Maps an integer rank code to RankType: 1 through 5 give REGULAR up to DIAMOND in order.
 */
package jp.co.valvilio.slide.feature.home;

import jp.co.valvilio.slide.common.type.RankType;

public class PointUtils {
    public static RankType toRankType(int rankAsInt) {
        switch (rankAsInt) {
            case 1:
                return RankType.REGULAR;
            case 2:
                return RankType.SILVER;
            case 3:
                return RankType.GOLD;
            case 4:
                return RankType.PLATINUM;
            case 5:
                return RankType.DIAMOND;
        }
        // Any other value, including 0 and negative numbers, falls through to UNKNOWN.
        return RankType.UNKNOWN;
    }
}
