/*
 * Holds the seven text styles used by the point history UI, with value-based equality and one
 * shared default set. Two instances compare equal and hash the same when all seven styles match
 * pairwise. Components read these styles through LocalPointHistoryTheme, as PointHistoryToday
 * does.
 */
package jp.co.valvilio.slide.feature.pointhistory.ui.component

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import jp.co.valvilio.slide.feature.setting.theme.ui.mPlus
import jp.co.valvilio.slide.feature.setting.theme.ui.rakutenRounded

class PointHistoryTypography(
    val header: TextStyle,
    val subHeader: TextStyle,
    val midBody: TextStyle,
    val body: TextStyle,
    val point: TextStyle,
    val adCardPoint: TextStyle,
    val adCardBody: TextStyle
) {
    /**
     * Folds the seven field hashes in declaration order with the multiplier 31. It must cover the
     * same fields as equals, so adding a style means updating hashCode, equals and toString
     * together.
     */
    override fun hashCode(): Int {
        var result = header.hashCode()
        result = 31 * result + subHeader.hashCode()
        result = 31 * result + midBody.hashCode()
        result = 31 * result + body.hashCode()
        result = 31 * result + point.hashCode()
        result = 31 * result + adCardPoint.hashCode()
        result = 31 * result + adCardBody.hashCode()
        return result
    }

    /**
     * The identity check is a shortcut; otherwise every field is compared in turn, and the first
     * mismatch returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PointHistoryTypography) return false

        if (header != other.header) return false
        if (subHeader != other.subHeader) return false
        if (midBody != other.midBody) return false
        if (body != other.body) return false
        if (point != other.point) return false
        if (adCardPoint != other.adCardPoint) return false
        if (adCardBody != other.adCardBody) return false

        return true
    }

    override fun toString(): String =
        "PointHistoryTypography(header=$header, subHeader=$subHeader, midBody=$midBody, body=$body, point=$point, adCardPoint=$adCardPoint, adCardBody=$adCardBody)"

    companion object {
        /**
         * The getter has no backing field and returns the single defaultInstance on each call, so
         * two reads of default are the same object. It is read only at call time, so declaring it
         * above defaultInstance causes no initialization-order problem.
         */
        val default: PointHistoryTypography get() = defaultInstance

        /**
         * Sizes run from 24sp for point down to 8sp for both ad card styles. The two point styles
         * use the other imported family, while every text style uses mPlus.
         */
        private val defaultInstance = PointHistoryTypography(
            header = TextStyle(
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = mPlus
            ),
            subHeader = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = mPlus
            ),
            midBody = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = mPlus
            ),
            body = TextStyle(
                fontSize = 10.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = mPlus
            ),
            point = TextStyle(
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = rakutenRounded
            ),
            adCardPoint = TextStyle(
                fontSize = 8.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = rakutenRounded
            ),
            adCardBody = TextStyle(
                fontSize = 8.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = mPlus
            )
        )
    }
}
