/*
 * Describes one theme choice card: its preview image, optional popup image, popup text background
 * color, title, message and message background. The constructor defaults equal the simple card's
 * values, so the companion presets list only what differs. Each preset is a single shared
 * instance, and copy gives a variant without changing it.
 */
package jp.co.valvilio.slide.feature.setting.theme.ui

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.type.ThemeType

data class ThemeCardData(
    val themeType: ThemeType = ThemeType.SIMPLE,
    @DrawableRes val imageId: Int = R.drawable.theme_simple_img,
    @DrawableRes val popupImageId: Int? = null,
    @ColorRes val popupTextBackground: Int = R.color.rakuten_red,
    val title: String = "",
    val message: String = "",
    val messageBackground: Color = themeSettingsSimpleCardBackground,
) {
    companion object {
        /**
         * simple and dark leave popupImageId null; only panda, eagle and vissel set a popup image.
         */
        val simple = ThemeCardData(
            themeType = ThemeType.SIMPLE,
            imageId = R.drawable.theme_simple_img,
            title = "シンプル",
            message = "シンプル派の方はこちら！",
            messageBackground = themeSettingsSimpleCardBackground
        )
        val dark = ThemeCardData(
            themeType = ThemeType.DARK,
            imageId = R.drawable.theme_dark,
            title = "ダークカラー",
            popupTextBackground = R.color.dark_theme_pink,
            message = "目に優しく疲れない黒基調！",
            messageBackground = themeSettingsDarkMessageBackground
        )
        /**
         * Each popupTextBackground matches the color PointGetPopUpResource.getThemeColor returns
         * for the same ThemeType, so cards and popups agree only while both are kept in step.
         */
        val panda = ThemeCardData(
            themeType = ThemeType.PANDA,
            imageId = R.drawable.theme_panda_img,
            title = "お買いものパンダ",
            popupTextBackground = R.color.panda_blue,
            popupImageId = R.drawable.panda_8_4x,
            message = "可愛いイラストに癒される♪",
            messageBackground = themeSettingsPandaCardBackground
        )
        val eagle = ThemeCardData(
            themeType = ThemeType.EAGLE,
            imageId = R.drawable.theme_eagle_img,
            title = "ひかりスターズ",
            popupTextBackground = R.color.eagle_red,
            popupImageId = R.drawable.eagle_1_480px,
            message = "皆でひかりスターズを応援！",
            messageBackground = themeSettingsEaglesCardBackground
        )
        val vissel = ThemeCardData(
            themeType = ThemeType.VISSEL,
            imageId = R.drawable.theme_vissel_img,
            title = "みなとユナイテッド",
            popupTextBackground = R.color.vissel_white,
            popupImageId = R.drawable.vissel_3_480px,
            message = "皆でみなとユナイテッドを応援！",
            messageBackground = themeSettingsVisselCardBackground
        )
    }
}
