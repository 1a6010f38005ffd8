/*
 * Defines two Compose font families from bundled font resources; each maps three weights to
 * separate files, so text using a family picks the file for the requested weight.
 */
package jp.co.valvilio.slide.core.ui

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import jp.co.valvilio.slide.R

val MPlus =
    FontFamily(
        Font(R.font.mplus_1p_regular, FontWeight.W400),
        Font(R.font.mplus_1p_medium, FontWeight.W500),
        Font(R.font.mplus_1p_bold, FontWeight.Bold)
    )

val RakutenRounded =
    FontFamily(
        Font(R.font.rakuten_rounded_regular, FontWeight.W400),
        Font(R.font.rakuten_rounded_semi_bold, FontWeight.SemiBold),
        Font(R.font.rakuten_rounded_bold, FontWeight.Bold)
    )
