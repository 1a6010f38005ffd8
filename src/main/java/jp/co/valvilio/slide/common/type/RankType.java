/*
 * Maps each points rank to four display resources: a label string, a badge drawable, a theme color
 * and a text style. Each rank's values are fixed at declaration and read through getters or the
 * public fields. Only SILVER through DIAMOND have a badge drawable, so code that shows an image
 * must handle ranks without one.
 */
package jp.co.valvilio.slide.common.type;

import jp.co.valvilio.slide.R;

public enum RankType {

    UNKNOWN(
            R.string.points_rank_unknown,
            -1,
            R.color.points_rank_unknown_color,
            R.style.points_RankTextStyle_Unknown
    ),
    REGULAR(
            R.string.points_rank_regular,
            -1,
            R.color.points_rank_regular_color,
            R.style.points_RankTextStyle_Regular
    ),
    SILVER(
            R.string.points_rank_silver,
            R.drawable.ic_silver_update,
            R.color.points_rank_silver_color,
            R.style.points_RankTextStyle_Silver
    ),
    GOLD(
            R.string.points_rank_gold,
            R.drawable.ic_gold_update,
            R.color.points_rank_gold_color,
            R.style.points_RankTextStyle_Gold
    ),
    PLATINUM(
            R.string.points_rank_platinum,
            R.drawable.ic_platium_update,
            R.color.points_rank_platinum_color,
            R.style.points_RankTextStyle_Platinum
    ),
    DIAMOND(
            R.string.points_rank_diamond,
            R.drawable.ic_diamond_update,
            R.color.points_rank_diamond_color,
            R.style.points_RankTextStyle_Diamond
    );

    public final int stringId;

    /**
     * Holds -1 for UNKNOWN and REGULAR, meaning there is no badge image. Check for it before
     * loading a drawable.
     */
    public final int imageId;

    public final int themeColorId;

    public final int textStyleId;

    /**
     * Parameters run string, image, color, style. Each constant above must list its resources in
     * this order, because swapping two ints still compiles.
     */
    RankType(
            final int rankStringId,
            final int rankImageId,
            final int rankThemeColorId,
            final int rankTextStyleId) {

        this.stringId = rankStringId;
        this.imageId = rankImageId;
        this.themeColorId = rankThemeColorId;
        this.textStyleId = rankTextStyleId;
    }

    /**
     * Returns the same value as the public stringId field. The other getters mirror their fields
     * in the same way.
     */
    public int getRankStringId() {
        return this.stringId;
    }

    public int getRankImageId() {
        return this.imageId;
    }

    public int getRankTextStyleId() {
        return this.textStyleId;
    }

    public int getRankThemeColorId() {
        return this.themeColorId;
    }
}
