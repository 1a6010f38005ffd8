package jp.co.valvilio.slide.feature.setting.theme.ui

import androidx.compose.material.Colors
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color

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
