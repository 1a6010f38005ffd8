package jp.co.valvilio.slide.feature.setting.theme.ui

import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import jp.co.valvilio.slide.R

/**
 * Only Normal, Medium and Bold faces exist here. Styles that need SemiBold use rakutenRounded, and
 * any other weight falls to the closest face listed.
 */
val mPlus = FontFamily(
    Font(R.font.mplus_1p_regular, FontWeight.Normal),
    Font(R.font.mplus_1p_medium, FontWeight.Medium),
    Font(R.font.mplus_1p_bold, FontWeight.Bold)
)

// Rounded font family
val rakutenRounded = FontFamily(
    Font(R.font.rakuten_rounded_regular, FontWeight.Normal),
    Font(R.font.rakuten_rounded_semi_bold, FontWeight.SemiBold),
    Font(R.font.rakuten_rounded_bold, FontWeight.Bold)
)

/**
 * Only subtitle1 is set. As with every Typography in this file, slots left out keep the Material
 * default styles and are not drawn in these font families.
 */
val slideWebViewTypography = Typography(
    subtitle1 = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = rakutenRounded,
    )
)

/**
 * Turns a dp size into sp under the current density, so text sized with it ignores the user's font
 * scale setting. It reads LocalDensity, so it can only be called during composition.
 */
@Composable
fun dpToSp(dp: Dp): TextUnit {
    return  with(LocalDensity.current){
        // The result is dp divided by the font scale. For example, 13f at font scale 1.3 gives
        // 10.sp, which still draws 13 dp tall; at scale 1.0 the number is unchanged.
        dp.toSp()
    }
}

/** [dpToSp] in receiver form: `16.dp.dpToSp()`. */
@JvmName("dpToSpOf")
@Composable
fun Dp.dpToSp(): TextUnit = dpToSp(this)
/**
 * subtitle1 is the one slot on the rounded SemiBold face; every other slot uses M+.
 */
val homeScreenTypography = Typography(
    h5 = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = mPlus,
    ),
    h6 = TextStyle(
        fontSize = 8.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = mPlus,
    ),
    subtitle1 = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = rakutenRounded,
    ),
    subtitle2 = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = mPlus,
    ),
    body1 = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = mPlus
    )
)

// Card Ad View Typography
val CardAdTypography = Typography(
    h3 = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = mPlus,
    ),
    h5 = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = mPlus,
    ),
    h6 = TextStyle(
        fontSize = 8.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = mPlus,
    ),
    subtitle1 = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = rakutenRounded,
    ),
    body1 = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = mPlus,
    ),
    body2 = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = rakutenRounded,
    ),
)

// Lock screen coupon ad: the card ad styles in white, at 16 dp (regular) or 12 dp (small) text,
// matching CouponAdThemeData.lockScreen and lockScreenSmall.
val lockScreenCouponAdTypography = Typography(
    h3 = CardAdTypography.h3.copy(color = Color.White),
    h5 = CardAdTypography.h5.copy(fontSize = 16.sp, color = Color.White),
    h6 = CardAdTypography.h6.copy(color = Color.White),
    subtitle1 = CardAdTypography.subtitle1.copy(fontSize = 14.sp, color = Color.White),
    body1 = CardAdTypography.body1.copy(fontSize = 16.sp, color = Color.White),
    body2 = CardAdTypography.body2.copy(fontSize = 16.sp, color = Color.White),
)

val lockScreenSmallCouponAdTypography = Typography(
    h3 = CardAdTypography.h3.copy(fontSize = 18.sp, color = Color.White),
    h5 = CardAdTypography.h5.copy(color = Color.White),
    h6 = CardAdTypography.h6.copy(color = Color.White),
    subtitle1 = CardAdTypography.subtitle1.copy(color = Color.White),
    body1 = CardAdTypography.body1.copy(color = Color.White),
    body2 = CardAdTypography.body2.copy(color = Color.White),
)

// Settings Screen Type
val settingsTypography = Typography(
    h5 = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = mPlus,
    ),
    subtitle1 = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = mPlus,
    )
)

// Popup Dialog Type
val popupDialogTypography = Typography(
    h5 = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = mPlus,
    ),
    subtitle1 = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = mPlus,
    ),
    body1 = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = mPlus,
    ),
)

// Lock Screen Popup Dialog Type
val lockScreenPopupDialogTypography = Typography(
    h5 = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = mPlus,
    ),
    subtitle1 = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = mPlus,
    ),
    body1 = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = mPlus,
    ),
)

// Error Popup Dialog Type
val errorPopupDialogTypography = Typography(
    subtitle1 = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = mPlus,
        color = Color(0xFF4C4C4C),
        lineHeight = 15.sp,
        textAlign = TextAlign.Center
    ),
    body1 = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = mPlus,
    )
)

// Theme Settings Screen Type
val themeSettingsTypography = Typography(
    h1 = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = mPlus,
    ),
    h2 = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = mPlus,
    ),
    h5 = TextStyle(
        fontSize = 11.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = mPlus,
    ),
    h6 = TextStyle(
        fontSize = 9.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = mPlus,
    )
)

// Lock Screen Settings Type
val lockScreenSettingsTypography = Typography(
    h1 = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = mPlus,
    ),
    h2 = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = mPlus,
    ),
    h5 = TextStyle(
        fontSize = 11.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = mPlus,
    ),
    h6 = TextStyle(
        fontSize = 9.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = mPlus,
    ),
    subtitle1 = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = mPlus,
    ),
    subtitle2 = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = mPlus,
    ),
)

/**
 * Sets only subtitle1, at the same 16 sp as the lock screen settings h2 but in Medium weight.
 */
val lockScreenHeaderTypography = Typography(
    subtitle1 = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = mPlus,
    )
)

// Login Screen Type
val loginScreenTypography = Typography(
    h4 = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = mPlus,
    ),
    subtitle1 = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = mPlus,
    ),
    body1 = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = mPlus,
    ),
    body2 = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = mPlus,
    )
)
