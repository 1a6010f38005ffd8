/*
 * Defines the set of text styles used across the Omikuji screens, plus one ready-made default set.
 * Each text role, from page titles down to history list rows, has its own TextStyle field. Every
 * field except the drop-down entry style must be supplied when constructing a set. The default set
 * uses sizes between 11 and 24 sp and uses the mPlus or rakutenRounded font family for every entry
 * it sets.
 */
package jp.co.valvilio.slide.feature.omikuji.screen

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import jp.co.valvilio.slide.feature.setting.theme.ui.mPlus
import jp.co.valvilio.slide.feature.setting.theme.ui.rakutenRounded

/**
 * Holds one TextStyle per text role. Because this is a data class, a variant can be made from
 * defaultStyle with copy(), changing only the named fields. dropDownItemText is the only field
 * with a default value, and defaultStyle does not set it. So in the default set that entry is 14
 * sp black with no font family or weight given, unlike every other entry.
 */
data class OmikujiStyle(
    val title: TextStyle,
    val subtitle: TextStyle,
    val body: TextStyle,
    val info: TextStyle,
    val resultPoint: TextStyle,
    val resultUnit: TextStyle,
    val resultBannerTitle: TextStyle,
    val watchVideoButton: TextStyle,
    val prizeComment: TextStyle,
    val announcementTitle: TextStyle,
    val announcementItem: TextStyle,
    val historyItemDate: TextStyle,
    val historyItemTitle: TextStyle,
    val historyItemPoint: TextStyle,
    /** Entries of the debug prize drop-down on the result screen. */
    val dropDownItemText: TextStyle = TextStyle(fontSize = 14.sp, color = Color.Black),
) {
    /**
     * defaultStyle is built once, when the companion is first used, and every reader shares that
     * instance. Alignment varies by role: announcementTitle and historyItemTitle use
     * TextAlign.Right, and historyItemDate uses TextAlign.Left. These stay on those physical sides
     * even in right-to-left layouts, unlike Start and End. All other entries are centered. Colors
     * also vary: the title, body, result and button styles are white, and prizeComment and the
     * announcement styles are dark greys. History titles and points are black, and history dates
     * are light grey.
     */
    companion object {
        /**
         * Default style for Omikuji feature.
         * 
         * Uses [rakutenRounded] for:
         * - History item dates
         * 
         * Uses [mPlus] for:
         * - All other text
         */
        val defaultStyle = OmikujiStyle(
            // Page titles
            title = TextStyle(
                fontSize = 24.sp,
                fontWeight = FontWeight.ExtraBold,
                textAlign = TextAlign.Center,
                color = Color.White,
                fontFamily = mPlus
            ),
            
            // Subtitle text
            subtitle = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                color = Color.White,
                fontFamily = mPlus
            ),
            
            // Body text
            body = TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                color = Color.White,
                fontFamily = mPlus
            ),
            
            // Info text
            info = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                color = Color.White,
                fontFamily = mPlus
            ),
            
            // Result point display
            resultPoint = TextStyle(
                fontSize = 20.sp,
                fontWeight = FontWeight.ExtraBold,
                textAlign = TextAlign.Center,
                color = Color.White,
                fontFamily = mPlus
            ),
            
            // Result unit
            resultUnit = TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                color = Color.White,
                fontFamily = mPlus
            ),
            
            // Result banner title
            resultBannerTitle = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.ExtraBold,
                textAlign = TextAlign.Center,
                color = Color.White,
                fontFamily = mPlus
            ),
            
            // Watch video button
            watchVideoButton = TextStyle(
                fontSize = 22.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                color = Color.White,
                fontFamily = mPlus
            ),
            
            // Prize comment
            prizeComment = TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                color = Color(0xFF333333),
                fontFamily = mPlus
            ),
            
            // Announcement section
            announcementTitle = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.ExtraBold,
                textAlign = TextAlign.Right,
                color = Color(0xFF4C4C4C),
                fontFamily = mPlus
            ),
            announcementItem = TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                color = Color(0xFF4C4C4C),
                fontFamily = mPlus
            ),
            
            // History item
            historyItemDate = TextStyle(
                fontSize = 11.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Left,
                color = Color(0xFFA7A7A7),
                fontFamily = rakutenRounded
            ),
            historyItemTitle = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.ExtraBold,
                textAlign = TextAlign.Right,
                color = Color.Black,
                fontFamily = mPlus
            ),
            historyItemPoint = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.ExtraBold,
                textAlign = TextAlign.Center,
                color = Color.Black,
                fontFamily = mPlus
            )
        )
    }
}
