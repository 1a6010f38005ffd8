package jp.co.valvilio.slide.feature.setting.theme.ui

import androidx.compose.material.Colors
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color

// Theme settings screen shades (ARGB): secondary is the card colour of each theme, secondaryVariant
// its screen background; background is the sheet under the screen's title, whose colour is onPrimary
// (Material's white in the light palettes, black under darkColors): mid greys that the title, the
// close icon (dark: pale pink with a dark rim) and the selected card's yellow rim read on.
private const val THEME_MATERIAL_PRIMARY = 0xFFBF0000
private const val THEME_MATERIAL_PRIMARY_VARIANT = 0xFF870011
private const val THEME_MATERIAL_SECONDARY = 0xFFA20000
private const val THEME_MATERIAL_SECONDARY_VARIANT = 0xFFF3F3F3
private const val THEME_MATERIAL_BACKGROUND = 0xFF767676
private const val THEME_MATERIAL_DARK_SECONDARY = 0xFF4A5260
private const val THEME_MATERIAL_DARK_SECONDARY_VARIANT = 0xFF161C2B
private const val THEME_MATERIAL_DARK_BACKGROUND = 0xFF778196
private const val THEME_MATERIAL_ON_SECONDARY = 0xFFFFFFFF
private const val THEME_MATERIAL_PANDA_SECONDARY = 0xFF00A6A2
private const val THEME_MATERIAL_PANDA_SECONDARY_VARIANT = 0xFFEBF7F5
private const val THEME_MATERIAL_EAGLES_SECONDARY = 0xFF870011
private const val THEME_MATERIAL_EAGLES_SECONDARY_VARIANT = 0xFFFDF3F5
private const val THEME_MATERIAL_VISSEL_SECONDARY = 0xFFA8002E
private const val THEME_MATERIAL_VISSEL_SECONDARY_VARIANT = 0xFFFBF2F4

/**
 * Each palette is built on first access and then reused. The default lazy is synchronized, so
 * concurrent first reads build it only once.
 */
object ThemeSettingsColors {

    private val simpleColors = lazy {
        lightColors(
            primary = Color(THEME_MATERIAL_PRIMARY),
            secondary = Color(THEME_MATERIAL_SECONDARY),
            primaryVariant = Color(THEME_MATERIAL_PRIMARY_VARIANT),
            secondaryVariant = Color(THEME_MATERIAL_SECONDARY_VARIANT),
            background = Color(THEME_MATERIAL_BACKGROUND)
        )
    }

    val simple get() = simpleColors.value

    /**
     * Colors not passed here keep the darkColors defaults, not the values from simple.
     */
    private val darkColors = lazy {
        darkColors(
            primary = Color(THEME_MATERIAL_PRIMARY),
            secondary = Color(THEME_MATERIAL_DARK_SECONDARY),
            primaryVariant = Color(THEME_MATERIAL_PRIMARY_VARIANT),
            secondaryVariant = Color(THEME_MATERIAL_DARK_SECONDARY_VARIANT),
            background = Color(THEME_MATERIAL_DARK_BACKGROUND),
            onSecondary = Color(THEME_MATERIAL_ON_SECONDARY)
        )
    }

    val dark: Colors get() = darkColors.value

    /**
     * Reading panda also builds simple. Panda, eagles and vissel share every simple color except
     * secondary and secondaryVariant.
     */
    private val pandaColors = lazy {
        simple.copy(
            secondary = Color(THEME_MATERIAL_PANDA_SECONDARY),
            secondaryVariant = Color(THEME_MATERIAL_PANDA_SECONDARY_VARIANT)
        )
    }

    val panda get() = pandaColors.value

    private val eaglesColors = lazy {
        simple.copy(
            secondary = Color(THEME_MATERIAL_EAGLES_SECONDARY),
            secondaryVariant = Color(THEME_MATERIAL_EAGLES_SECONDARY_VARIANT)
        )
    }

    val eagles get() = eaglesColors.value

    private val visselColors = lazy {
        simple.copy(
            secondary = Color(THEME_MATERIAL_VISSEL_SECONDARY),
            secondaryVariant = Color(THEME_MATERIAL_VISSEL_SECONDARY_VARIANT)
        )
    }

    val vissel get() = visselColors.value
}
