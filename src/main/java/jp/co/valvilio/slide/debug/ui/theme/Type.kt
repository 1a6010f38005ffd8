/*
 * Defines the fonts and per-screen Material Typography sets used by the Compose screens, plus a
 * helper that turns a dp value into sp. Two private font families back every style: mplusFamily
 * for most text and roundedFamily for a few subtitle and body slots. Each Typography sets only the
 * slots its screen reads, so any other slot falls back to the Material default style and font.
 * Sizes are given in sp, so they grow with the user's font-scale setting, unlike text sized
 * through dpToSp. The error popup's subtitle1 is the only style that also fixes color, line height
 * and alignment.
 */
package jp.co.valvilio.slide.debug.ui.theme

import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import jp.co.valvilio.slide.R

/**
 * This family declares only Normal, Medium and Bold, and every style below that uses it asks for
 * one of those three weights. New styles should stay within them, because Compose substitutes the
 * nearest declared weight for any weight that is missing.
 */
private val mplusFamily = FontFamily(
    Font(R.font.mplus_1p_regular, FontWeight.Normal),
    Font(R.font.mplus_1p_medium, FontWeight.Medium),
    Font(R.font.mplus_1p_bold, FontWeight.Bold)
)

// Rounded font family
private val roundedFamily = FontFamily(
    Font(R.font.rakuten_rounded_regular, FontWeight.Normal),
    Font(R.font.rakuten_rounded_semi_bold, FontWeight.SemiBold),
    Font(R.font.rakuten_rounded_bold, FontWeight.Bold)
)

/**
 * Sets only subtitle1, using the rounded family at SemiBold, a weight roundedFamily declares;
 * every other slot stays the Material default.
 */
val slideWebViewTypography = Typography(
    subtitle1 = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = roundedFamily,
    )
)

/**
 * Reads LocalDensity, so it can only be called from a composable. The returned size is fixed in dp
 * terms, so the text keeps the same on-screen size whatever the user's font scale is.
 */
@Composable
fun dpToSp(dp: Float): TextUnit {
    // with makes the current Density the receiver, which is what gives access to Dp.toSp.
    return  with(LocalDensity.current){
        // toSp divides by the density's fontScale. With fontScale 1.0, 16f gives 16.sp; with
        // fontScale 1.3, 16f gives about 12.3.sp, which the system scales back up to the physical
        // size of 16dp.
        dp.dp.toSp()
    }
}
/**
 * Sizes here run from 8sp (h6) to 16sp (h5), and subtitle1 is the only slot that uses the rounded
 * family at SemiBold. The 8sp h6 is the smallest size in the file and matches cardAdTypography's
 * h6 in size, though the two differ in weight.
 */
val homeScreenTypography = Typography(
    h5 = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = mplusFamily,
    ),
    h6 = TextStyle(
        fontSize = 8.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = mplusFamily,
    ),
    subtitle1 = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = roundedFamily,
    ),
    subtitle2 = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = mplusFamily,
    ),
    body1 = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = mplusFamily
    )
)

// Card Ad View Typography
val cardAdTypography = Typography(
    h3 = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = mplusFamily,
    ),
    h5 = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = mplusFamily,
    ),
    h6 = TextStyle(
        fontSize = 8.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = mplusFamily,
    ),
    subtitle1 = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = roundedFamily,
    ),
    body1 = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = mplusFamily,
    ),
    body2 = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = roundedFamily,
    ),
)

// Settings Screen Type
val settingsTypography = Typography(
    h5 = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = mplusFamily,
    ),
    subtitle1 = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = mplusFamily,
    )
)

// Popup Dialog Type
val popupDialogTypography = Typography(
    h5 = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = mplusFamily,
    ),
    subtitle1 = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = mplusFamily,
    ),
    body1 = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = mplusFamily,
    ),
)

// Lock Screen Popup Dialog Type
val lockScreenPopupDialogTypography = Typography(
    h5 = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = mplusFamily,
    ),
    subtitle1 = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = mplusFamily,
    ),
    body1 = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = mplusFamily,
    ),
)

// Error Popup Dialog Type
val errorPopupDialogTypography = Typography(
    subtitle1 = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = mplusFamily,
        color = Color(0xFF4C4C4C),
        lineHeight = 15.sp,
        textAlign = TextAlign.Center
    ),
    body1 = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = mplusFamily,
    )
)

// Theme Settings Screen Type
val themeSettingsTypography = Typography(
    h1 = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = mplusFamily,
    ),
    h2 = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = mplusFamily,
    ),
    h5 = TextStyle(
        fontSize = 11.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = mplusFamily,
    ),
    h6 = TextStyle(
        fontSize = 9.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = mplusFamily,
    )
)

// Lock Screen Settings Type
val lockScreenSettingsTypography = Typography(
    h1 = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = mplusFamily,
    ),
    h2 = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = mplusFamily,
    ),
    h5 = TextStyle(
        fontSize = 11.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = mplusFamily,
    ),
    h6 = TextStyle(
        fontSize = 9.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = mplusFamily,
    ),
    subtitle1 = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = mplusFamily,
    ),
    subtitle2 = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = mplusFamily,
    ),
)

/**
 * Sets only subtitle1, at 16sp Medium, so a header that reads any other slot gets the Material
 * default instead of mplusFamily.
 */
val lockScreenHeaderTypography = Typography(
    subtitle1 = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = mplusFamily,
    )
)

// Login Screen Type
val loginScreenTypography = Typography(
    h4 = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = mplusFamily,
    ),
    subtitle1 = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = mplusFamily,
    ),
    body1 = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = mplusFamily,
    ),
    body2 = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = mplusFamily,
    )
)
