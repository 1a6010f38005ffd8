/*
 * Provides one Material Colors palette per lock screen settings theme. Each palette is built
 * through lightColors on first access, and the lazy delegate then caches it for the life of the
 * process. Every palette maps colors to slots in the same way: text to primary, circle background
 * to both secondaryVariant and surface, bottom text to onPrimary and divider to onSecondary. A
 * screen can therefore read one slot and get the matching color in any theme. Slots not passed
 * keep the lightColors defaults.
 */
package jp.co.valvilio.slide.debug.ui.theme

import androidx.compose.material.Colors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color

object LockScreenSettingsColors {
    /**
     * Built once, on first read; lazy synchronizes by default, so concurrent first reads still
     * share one instance.
     */
    val simple: Colors by lazy {
        lightColors(
            primary = lockScreenSettingsSimpleText,
            primaryVariant = Color.Gray,
            secondaryVariant = lockScreenSettingsSimpleCircleBackground,
            background = lockScreenSettingsSimpleBackground,
            surface = lockScreenSettingsSimpleCircleBackground,
            onPrimary = lockScreenSettingsSimpleBottomText,
            onSecondary = lockScreenSettingsSimpleDivider,
            onBackground = lockScreenSettingsSimpleOnBackground
        )
    }

    val panda: Colors by lazy {
        lightColors(
            primary = lockScreenSettingsPandaText,
            primaryVariant = Color.Gray,
            secondaryVariant = lockScreenSettingsPandaCircleBackground,
            background = lockScreenSettingsPandaBackground,
            surface = lockScreenSettingsPandaCircleBackground,
            onPrimary = lockScreenSettingsPandaBottomText,
            onSecondary = lockScreenSettingsPandaDivider,
            onBackground = lockScreenSettingsPandaOnBackground
        )
    }

    /**
     * Unlike simple, panda and vissel, this palette also sets secondary, to the same bottom text
     * color it uses for onPrimary; in the others secondary keeps the lightColors default.
     */
    val eagles: Colors by lazy {
        lightColors(
            primary = lockScreenSettingsEaglesText,
            primaryVariant = Color.Gray,
            secondary = lockScreenSettingsEaglesBottomText,
            secondaryVariant = lockScreenSettingsEaglesCircleBackground,
            background = lockScreenSettingsEaglesBackground,
            surface = lockScreenSettingsEaglesCircleBackground,
            onPrimary = lockScreenSettingsEaglesBottomText,
            onSecondary = lockScreenSettingsEaglesDivider,
            onBackground = lockScreenSettingsEaglesOnBackground
        )
    }

    val vissel: Colors by lazy {
        lightColors(
            primary = lockScreenSettingsVisselText,
            primaryVariant = Color.Gray,
            secondaryVariant = lockScreenSettingsVisselCircleBackground,
            background = lockScreenSettingsVisselBackground,
            surface = lockScreenSettingsVisselCircleBackground,
            onPrimary = lockScreenSettingsVisselBottomText,
            onSecondary = lockScreenSettingsVisselDivider,
            onBackground = lockScreenSettingsVisselOnBackground
        )
    }

    /**
     * Uses literal colors rather than the shared theme constants, except onSecondary, which
     * borrows the simple theme's divider color.
     */
    val dark: Colors by lazy {
        lightColors(
            primary = Color(0xFFFFFFFF),
            primaryVariant = Color.Black,
            onPrimary = Color(0xFFFFFFFFF),
            secondaryVariant = Color(0xFF161C2B),
            background = Color(0xFF292F3E),
            surface = Color(0xFFF79494),
            onSecondary = lockScreenSettingsSimpleDivider,
            onBackground = Color(0xFF161C2B)
        )
    }
}
