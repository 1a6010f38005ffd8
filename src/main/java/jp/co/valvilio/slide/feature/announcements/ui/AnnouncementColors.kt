/*
 * Holds the five colors the announcement screens draw with, and offers one light set and one dark
 * set. AnnouncementTheme picks one of them and publishes it through LocalAnnouncementColors.
 * Equality compares all five colors by value, so two palettes built separately with the same
 * colors count as equal.
 */
package jp.co.valvilio.slide.feature.announcements.ui

import androidx.compose.ui.graphics.Color

class AnnouncementColors(
    val topBarBackground: Color,
    val background: Color,
    val primary: Color,
    val textPrimary: Color,
    val textSecondary: Color
) {
    /**
     * Combines the five color hashes in field order with the multiplier 31, using the same fields
     * that equals compares, so equal palettes get equal hashes.
     */
    override fun hashCode(): Int {
        var result = topBarBackground.hashCode()
        result = 31 * result + background.hashCode()
        result = 31 * result + primary.hashCode()
        result = 31 * result + textPrimary.hashCode()
        result = 31 * result + textSecondary.hashCode()
        return result
    }

    override fun toString(): String {
        return "AnnouncementColors(topBarBackground=$topBarBackground, " +
            "background=$background, " +
            "primary=$primary, " +
            "textPrimary=$textPrimary, " +
            "textSecondary=$textSecondary)"
    }

    /**
     * The identity check is a shortcut; any value that is not an AnnouncementColors, null
     * included, is unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnnouncementColors) return false

        return topBarBackground == other.topBarBackground &&
                background == other.background &&
                primary == other.primary &&
                textPrimary == other.textPrimary &&
                textSecondary == other.textSecondary
    }

    companion object {
        /**
         * These shared instances are what the theme hands out, so screens in the same mode get the
         * same object.
         */
        val light = AnnouncementColors(
            topBarBackground = Color.White,
            background = Color.White,
            primary = Color(0xFFBF0000),
            textPrimary = Color.Black,
            textSecondary = Color(0xFF4C4B4C)
        )

        val dark = AnnouncementColors(
            topBarBackground =  Color(0xFF161C2B),
            background = Color.White,
            primary = Color(0xFFF79494),
            textPrimary = Color(0xFFA6ADBD),
            textSecondary = Color(0xFF4C4B4C)
        )
    }
}
