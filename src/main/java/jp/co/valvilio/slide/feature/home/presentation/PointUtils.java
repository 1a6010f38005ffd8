/*
 * Converts an integer rank code into the matching RankType constant for the home presentation
 * layer.
 */
package jp.co.valvilio.slide.feature.home.presentation;

import jp.co.valvilio.slide.common.type.RankType;

/**
 * PointUtils is an object used for point uses
 *
 */
public class PointUtils {

    /**
     * Codes 1 through 5 map in ascending order, for example 3 returns GOLD.
     */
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

            // Zero, negatives and anything above 5 all yield UNKNOWN instead of throwing.
            case 0:
            default:
                return RankType.UNKNOWN;
        }
    }
}
