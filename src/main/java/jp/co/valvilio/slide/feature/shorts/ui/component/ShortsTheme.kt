/*
 * Builds one theme of shapes, colors and text styles for the shorts components and provides it to
 * composable content through LocalShortsTheme. ShortsTheme calls rememberShortsThemeData, which
 * reads the bottom navigation bar inset and adds it to fixed row heights to get the video overlay
 * height. It then keeps one ShortsThemeData, keyed on that height, in memory. The provider also
 * swaps LocalDensity for one with the same density but a font scale of 1. Code can read
 * LocalShortsTheme only inside ShortsTheme, and shortsContentModifier sizes content boxes as a
 * fraction of their parent.
 */
package jp.co.valvilio.slide.feature.shorts.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jp.co.valvilio.slide.feature.setting.theme.ui.mPlus

/**
 * The default factory throws an IllegalStateException, so reading LocalShortsTheme.current outside
 * a ShortsTheme fails at once instead of falling back to a default theme. Because this uses
 * compositionLocalOf, readers recompose only when the provided instance changes, which happens
 * when the remembered theme is rebuilt.
 */
internal val LocalShortsTheme: ProvidableCompositionLocal<ShortsThemeData> =
    compositionLocalOf<ShortsThemeData> {
        error("No shorts theme found!")
    }

/**
 * Wraps content so it can read the remembered theme data and sees a density whose font scale is
 * fixed at 1.
 */
@Composable
internal fun ShortsTheme(content: @Composable () -> Unit) {
    val shortsThemeData = rememberShortsThemeData()

    // The density is kept from the outer LocalDensity, but fontScale is forced to 1. Inside
    // content, sp text sizes then convert like dp and do not grow with the system font size
    // setting, so they stay in proportion to the fixed dp row heights in the shape data.
    CompositionLocalProvider(
        LocalShortsTheme provides shortsThemeData,
        LocalDensity provides Density(LocalDensity.current.density, fontScale = 1F),
        content = content,
    )
}

@Composable
private fun rememberShortsThemeData(): ShortsThemeData {
    // Bottom padding of the navigation bar insets, in dp. When this inset changes,
    // videoOverlayHeight changes and the remembered theme is rebuilt.
    val navigationBar = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    // These row heights are counted once in the overlay height below and stored unchanged in the
    // shape data.
    val titleMaxHeight = 60.dp
    val publisherInfoRowHeight = 40.dp
    val tagRowHeight = 20.dp
    val controllerRowHeight = 40.dp
    val interComponentPadding = 16.dp
    // Sums raw dp values as floats plus a fixed 60, then converts back to Dp. Fixed parts: 40 + 40
    // + 20 + 60 + 16 + 60 = 236, so a 48 dp navigation bar inset gives 284 dp, and a 0 dp inset
    // gives 236 dp. The full 16 dp padding is counted here.
    val videoOverlayHeight =
        (
            listOf(
                navigationBar.value,
                controllerRowHeight.value,
                publisherInfoRowHeight.value,
                tagRowHeight.value,
                titleMaxHeight.value,
                interComponentPadding.value,
            ).sum() + 60
        ).dp

    // This is keyed on videoOverlayHeight, so it runs again whenever that value changes. Every
    // other value captured here is fixed.
    return remember(videoOverlayHeight) {
        // Despite its name, this holds the whole ShortsShapeData. Its videoInterComponentPadding
        // is half of interComponentPadding, so it stores 8 dp, while the overlay height above
        // counted the full 16 dp.
        val cardShape =
            ShortsShapeData(
                cardFooterHeight = 72.dp,
                cardHeaderHeight = 72.dp,
                videoOverlayHeight = videoOverlayHeight,
                videoTitleHeight = titleMaxHeight,
                videoTagRowHeight = tagRowHeight,
                videoPublisherInfoRowHeight = publisherInfoRowHeight,
                videoControllerHeight = controllerRowHeight,
                videoInterComponentPadding = interComponentPadding / 2,
                cardBorder =
                    BorderStroke(
                        width = 1.dp,
                        color = Color(0x4CFFFFFF),
                    ),
                cardShape =
                    RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 0.dp,
                        bottomStart = 28.dp,
                        bottomEnd = 28.dp,
                    ),
            )
        // This must be built before the typography, because the publisher text style reuses
        // couponExplanation as its text color.
        val colors =
            ShortsColors(
                background = Color.Black,
                cardDivider = Color(0x4CFFFFFF),
                couponExplanation = Color(0xFFBBBBBB),
                videoErrorDialogBackground = Color(0xFF333333),
                videoOverlayBackground =
                    Brush.verticalGradient(
                        listOf(Color.Black.copy(alpha = 0F), Color.Black.copy(alpha = .72F)),
                    ),
            )

        // Every style uses the mPlus font family. Only publisherInfo takes its color from the
        // colors built above; the other styles set their own colors.
        val shortsTypography =
            ShortsTypography(
                tutorialIncentiveExplanation =
                    TextStyle(
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = mPlus,
                    ),
                videoTitle =
                    TextStyle(
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = mPlus,
                    ),
                publisherInfo =
                    TextStyle(
                        color = colors.couponExplanation,
                        fontSize = 12.sp,
                        fontFamily = mPlus,
                        fontWeight = FontWeight.W500,
                        textDecoration = TextDecoration.Underline,
                    ),
                videoInfoButton =
                    TextStyle(
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W700,
                        fontFamily = mPlus,
                        textAlign = TextAlign.Start,
                        lineBreak = LineBreak.Paragraph,
                    ),
                videoTags =
                    TextStyle(
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W300,
                        fontFamily = mPlus,
                        textAlign = TextAlign.Center,
                    ),
                couponExplanation =
                    TextStyle(
                        color = Color(0xFFD9D9D9),
                        fontSize = 12.sp,
                        fontFamily = mPlus,
                    ),
                videoErrorDialog =
                    TextStyle(
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W300,
                        fontFamily = mPlus,
                        textAlign = TextAlign.Center,
                    ),
                cardHeader =
                    TextStyle(
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W300,
                        fontFamily = mPlus,
                        textAlign = TextAlign.Center,
                    ),
                tutorialTitle =
                    TextStyle(
                        color = Color.White,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.W600,
                        fontFamily = mPlus,
                        textAlign = TextAlign.Center,
                    ),
                tutorialExplanation =
                    TextStyle(
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W300,
                        fontFamily = mPlus,
                        textAlign = TextAlign.Center,
                    ),
                cardFooter =
                    TextStyle(
                        color = Color.Black,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = mPlus,
                        textAlign = TextAlign.Start,
                    ),
            )
        // The block's last expression, so remember returns this same instance until
        // videoOverlayHeight changes.
        ShortsThemeData(
            shapes = cardShape,
            colors = colors,
            typography = shortsTypography,
        )
    }
}

/**
 * Declared on Modifier.Companion, so it is called as Modifier.shortsContentModifier() and always
 * starts a new chain. It fills 90% of the available width and 70% of the available height, and
 * other modifiers must be chained after it.
 */
internal fun Modifier.Companion.shortsContentModifier(): Modifier =
    then(fillMaxWidth(.9F)).then(fillMaxHeight(.7F))
