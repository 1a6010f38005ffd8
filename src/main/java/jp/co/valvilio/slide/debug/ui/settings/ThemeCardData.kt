/*
 * Describes how each theme choice looks on its selection card: preview image, optional popup
 * image, popup text colour, title, message and message background. The companion holds one preset
 * per theme type. The constructor defaults reuse the simple preset's type, images and colours but
 * leave title and message empty.
 */
package jp.co.valvilio.slide.debug.ui.settings

import androidx.compose.ui.graphics.Color
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.debug.ui.theme.themeSettingsDarkMessageBackground
import jp.co.valvilio.slide.debug.ui.theme.themeSettingsEaglesCardBackground
import jp.co.valvilio.slide.debug.ui.theme.themeSettingsPandaCardBackground
import jp.co.valvilio.slide.debug.ui.theme.themeSettingsSimpleCardBackground
import jp.co.valvilio.slide.debug.ui.theme.themeSettingsVisselCardBackground

/**
 * popupTextBackground is a color resource id that still has to be resolved, while
 * messageBackground is already a Compose Color.
 */
data class ThemeCardData(
  val themeType: ThemeType = ThemeType.SIMPLE,
  val imageId: Int = R.drawable.theme_simple_img,
  val popupImageId: Int? = null,
  val popupTextBackground: Int = R.color.rakuten_red,
  val title: String = "",
  val message: String = "",
  val messageBackground: Color = themeSettingsSimpleCardBackground
) {
  /**
   * Presets pass their arguments by position in declaration order. Only panda, eagle and vissel
   * supply a popupImageId; simple and dark pass null.
   */
  companion object {
    val simple =
        ThemeCardData(ThemeType.SIMPLE, R.drawable.theme_simple_img, null, R.color.rakuten_red,
        "シンプル",
        "シンプル派の方はこちら！",
        themeSettingsSimpleCardBackground)

    val dark =
        ThemeCardData(ThemeType.DARK, R.drawable.theme_dark, null, R.color.dark_theme_pink,
        "ダークカラー",
        "目に優しく疲れない黒基調！",
        themeSettingsDarkMessageBackground)

    val panda =
        ThemeCardData(ThemeType.PANDA, R.drawable.theme_panda_img, R.drawable.panda_8_4x,
        R.color.panda_blue,
        "お買いものパンダ",
        "可愛いイラストに癒される♪",
        themeSettingsPandaCardBackground)

    val eagle =
        ThemeCardData(ThemeType.EAGLE, R.drawable.theme_eagle_img, R.drawable.eagle_1_480px,
        R.color.eagle_red, "スカイファルコンズ",
        "皆でスカイファルコンズを応援！",
        themeSettingsEaglesCardBackground)

    val vissel =
        ThemeCardData(ThemeType.VISSEL, R.drawable.theme_vissel_img, R.drawable.vissel_3_480px,
        R.color.vissel_white, "ヴィッセル神戸",
        "皆でヴィッセル神戸を応援！",
        themeSettingsVisselCardBackground)
  }
}
