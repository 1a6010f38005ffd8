/*
 * Holds the raw colours behind the ThemeSwitchColors presets, eight per preset in constructor
 * order, plus the composition local that passes a set to composables. Without the JvmName, a file
 * named ThemeSwitchColorsKt.kt would compile to a class named ThemeSwitchColorsKtKt.
 */
@file:JvmName("ThemeSwitchColorsKt")

package jp.co.valvilio.slide.feature.setting.theme.ui

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * In the simple preset the checked thumb, checked track and unchecked track each use one value for
 * light and dark, so light or dark changes only the unchecked thumb.
 */
val simpleCheckedThumbLightColor = Color(0xFFBF0000)
val simpleCheckedThumbDarkColor = Color(0xFFBF0000)
val simpleCheckedTrackLightColor = Color(0xFFFFADAD)
val simpleCheckedTrackDarkColor = Color(0xFFFFADAD)
val simpleUncheckedThumbLightColor = Color(0xFFFBA8AB)
val simpleUncheckedThumbDarkColor = Color(0xFFFFFFFF)
val simpleUncheckedTrackLightColor = Color(0xFFE5CCCC)
val simpleUncheckedTrackDarkColor = Color(0xFFE5CCCC)
val darkCheckedThumbLightColor = Color(0xFFFFC1C1)
val darkCheckedThumbDarkColor = Color(0xFFFFC1C1)
val darkCheckedTrackLightColor = Color(0xFF5F6A7C)
val darkCheckedTrackDarkColor = Color(0xFF5F6A7C)
val darkUncheckedThumbLightColor = Color(0xFFFFFFFF)
val darkUncheckedThumbDarkColor = Color(0xFFFFFFFF)
val darkUncheckedTrackLightColor = Color(0xFF5F6A7C)
val darkUncheckedTrackDarkColor = Color(0xFF5F6A7C)
/**
 * In panda the unchecked light track equals the unchecked dark thumb, and the unchecked dark track
 * is white.
 */
val pandaCheckedThumbLightColor = Color(0xFF087572)
val pandaCheckedThumbDarkColor = Color(0xFF087572)
val pandaCheckedTrackLightColor = Color(0xFF00A89F)
val pandaCheckedTrackDarkColor = Color(0xFFEBF7F5)
val pandaUncheckedThumbLightColor = Color(0xFFFFFFFF)
val pandaUncheckedThumbDarkColor = Color(0xFFAAC9C7)
val pandaUncheckedTrackLightColor = Color(0xFFAAC9C7)
val pandaUncheckedTrackDarkColor = Color(0xFFFFFFFF)
val eagleCheckedThumbLightColor = Color(0xFF870011)
val eagleCheckedThumbDarkColor = Color(0xFFCAA977)
val eagleCheckedTrackLightColor = Color(0xFFFFBCC4)
val eagleCheckedTrackDarkColor = Color(0xFFFFE0B1)
val eagleUncheckedThumbLightColor = Color(0xFFFFFFFF)
val eagleUncheckedThumbDarkColor = Color(0xFF876100)
val eagleUncheckedTrackLightColor = Color(0xFFEBD6D9)
val eagleUncheckedTrackDarkColor = Color(0xFFCAA977)
val visselCheckedThumbLightColor = Color(0xFFA8002E)
val visselCheckedThumbDarkColor = Color(0xFFFFFFFF)
val visselCheckedTrackLightColor = Color(0xFFF0D2DA)
val visselCheckedTrackDarkColor = Color(0xFF8E8E8E)
val visselUncheckedThumbLightColor = Color(0xFFFFFFFF)
val visselUncheckedThumbDarkColor = Color(0xFF8E8E8E)
val visselUncheckedTrackLightColor = Color(0xFFD7D7D7)
val visselUncheckedTrackDarkColor = Color(0xFFD7D7D7)

/**
 * A change to the provided value recomposes only the readers of this local. The default lambda
 * runs only when no provider sits above the reader, and it returns the shared simple preset.
 */
val LocalThemeSwitchColors: ProvidableCompositionLocal<ThemeSwitchColors> = compositionLocalOf {
    ThemeSwitchColors.simple
}
