@file:JvmName("ColorKt")

package jp.co.valvilio.slide.feature.setting.theme.ui

import androidx.compose.ui.graphics.Color

/**
 * Colors are packed as 0xAARRGGBB. Here the alpha is FF (fully opaque), red is BF, and green and
 * blue are 00.
 */
val RakutenRed = Color(0xFFBF0000)

// Settings Theme Color (Simple)
val SettingsSimpleText = Color(0xFF4C4C4C)
/**
 * This is an alias, not a copy of the literal. Changing RakutenRed also changes
 * SettingsSimpleSecondVariant and LockScreenSettingsSimpleCircleBackground, which both resolve
 * through this value.
 */
val SettingsSimpleIcon = RakutenRed
val SettingsSimpleSecondary = Color(0xFFFFADAD)
val SettingsSimpleOnSurface = Color(0xFFE5CCCC)
val SettingsSimpleSeparator = Color(0xFFD1D1D1)
val SettingsSimpleBackground = Color(0xFFF3F3F3)

/**
 * Top-level vals in a file initialize in declaration order, so any value an alias points at must
 * be declared above it.
 */
val SettingsSimpleSecondVariant = SettingsSimpleIcon
val SettingsSimpleExpansionIcon = Color(0xFF870011)

val ThemeSettingsSimpleCardBackground = Color(0xFFA20000)

// Settings Theme Color (Panda)
val SettingsPandaText = Color(0xFF006967)
val SettingsPandaIcon = Color(0xFF00A6A2)
val SettingsPandaSecondary = Color(0xFF00A89F)
val SettingsPandaOnSurface = Color(0xFFAAC9C7)
val SettingsPandaSeparator = Color(0xFFA0E0DC)
val SettingsPandaBackground = Color(0xFFEBF7F5)

val SettingsPandaSecondVariant = Color(0xFF087572)
val SettingsPandaExpansionIcon = Color(0xFF00A6A2)

val ThemeSettingsPandaCardBackground = Color(0xFF00A6A2)

// Settings Theme Color (Eagle)
val SettingsEagleText = Color(0xFF333333)
val SettingsEagleIcon = Color(0xFF870011)
val SettingsEagleSecondary = Color(0xFFFFBCC4)
val SettingsEagleOnSurface = Color(0xFFE6D1D2)
/**
 * This has the same value as SettingsEagleOnSurface but is a separate literal, so editing one
 * leaves the other unchanged.
 */
val SettingsEagleSeparator = Color(0xFFE6D1D2)
val SettingsEagleBackground = Color(0xFFFDF3F5)

val SettingsEagleSecondVariant = Color(0xFF870011)

val ThemeSettingsEaglesCardBackground = Color(0xFF870011)

// Settings Theme Color (Vissel)
val SettingsVisselText = Color(0xFF333333)
val SettingsVisselIcon = Color(0xFFA8002E)
val SettingsVisselSecondary = Color(0xFFF0D2DA)
val SettingsVisselOnSurface = Color(0xFFD7D7D7)
val SettingsVisselSeparator = Color(0xFFEFCED6)
val SettingsVisselBackground = Color(0xFFFBF2F4)

val SettingsVisselSecondVariant = Color(0xFFA8002E)
val SettingsVisselExpansionIcon = Color(0xFFA8002E)

val ThemeSettingsVisselCardBackground = Color(0xFFA8002E)

// Settings Theme Color (Dark)
val SettingsDarkText = Color(0xFFF5F5F5)
/**
 * Dark icons use the text color, so both change together.
 */
val SettingsDarkIcon = SettingsDarkText
val SettingsDarkSecondary = Color(0xFF5F6A7C)
val SettingsDarkOnSurface = SettingsDarkSecondary
val SettingsDarkSecondVariant = Color(0xFFFFC1C1)
val SettingsDarkSeparator = Color(0xFFFFFFFF)
/**
 * This is a predefined Compose constant rather than a hex literal like the others.
 */
val SettingsDarkBackground2 = Color.DarkGray

val ThemeSettingsDarkMessageBackground = Color(0xFF4A5260)

val DarkColorSurfaceColor = Color(0xFF161C2B)
val DarkColorMainTextColor = Color(0xFFFFFFFF)

val PopupDialogText = Color(0xFF000000)
val PopupDialogLine = Color(0xFFED1E79)
val PopupDialogBackground = Color(0xFFE2E2E2)
/**
 * The popup dialog and theme-settings palettes below alias the Settings colors. Editing a Settings
 * color changes those screens as well.
 */
val PopupDialogSimpleText = SettingsSimpleText
val PopupDialogSimpleLine = SettingsSimpleSeparator
val PopupDialogSimpleBackground = SettingsSimpleBackground
val PopupDialogDarkLine = Color(0xFF4C4C4C)
val PopupDialogPandaText = SettingsPandaText
val PopupDialogPandaLine = SettingsPandaSeparator
val PopupDialogPandaBackground = SettingsPandaBackground
val PopupDialogEaglesText = SettingsEagleText
val PopupDialogEaglesLine = SettingsEagleSeparator
val PopupDialogEaglesBackground = SettingsEagleBackground
val PopupDialogVisselText = SettingsVisselText
val PopupDialogVisselLine = SettingsVisselSeparator
val PopupDialogVisselBackground = SettingsVisselBackground

val ThemeSettingsSelected = Color(0xFFF4E474)
val ThemeSettingsSimpleText = SettingsSimpleText
val ThemeSettingsSimpleBackground = SettingsSimpleBackground
val ThemeSettingDarkText = Color(0xFFFFFFFF)
/**
 * This matches DarkColorSurfaceColor by value only; it does not reference it.
 */
val ThemeSettingsDarkBackground = Color(0xFF161C2B)
val ThemeSettingsPandaText = SettingsPandaText
val ThemeSettingsPandaBackground = SettingsPandaBackground
val ThemeSettingsEaglesText = SettingsEagleText
val ThemeSettingsEaglesBackground = SettingsEagleBackground
val ThemeSettingsVisselText = SettingsVisselText
val ThemeSettingsVisselBackground = SettingsVisselBackground

// Lock Screen
val LockScreenSettingsSimpleText = SettingsSimpleText
/**
 * Panda lock-screen text uses the darker second variant, unlike the other themes, which use their
 * plain text color.
 */
val LockScreenSettingsPandaText = SettingsPandaSecondVariant
val LockScreenSettingsEaglesText = SettingsEagleText
val LockScreenSettingsVisselText = SettingsVisselText

val LockScreenSettingsSimpleBackground = SettingsSimpleBackground
val LockScreenSettingsPandaBackground = SettingsPandaBackground
val LockScreenSettingsEaglesBackground = SettingsEagleBackground
val LockScreenSettingsVisselBackground = SettingsVisselBackground

/**
 * Simple is the only lock-screen theme whose on-background is white rather than a theme color.
 */
val LockScreenSettingsSimpleOnBackground = Color(0xFFFFFFFF)
val LockScreenSettingsPandaOnBackground = Color(0xFF00A89F)
val LockScreenSettingsEaglesOnBackground = SettingsEagleSecondVariant
val LockScreenSettingsVisselOnBackground = SettingsVisselIcon

val LockScreenSettingsSimpleBottomText = Color(0xFF686868)
val LockScreenSettingsPandaBottomText = Color(0xFFFFFFFF)
val LockScreenSettingsEaglesBottomText = Color(0xFFFFFFFF)
val LockScreenSettingsVisselBottomText = Color(0xFFFFFFFF)

val LockScreenSettingsSimpleCircleBackground = SettingsSimpleSecondVariant
val LockScreenSettingsPandaCircleBackground = SettingsPandaSecondary
val LockScreenSettingsEaglesCircleBackground = SettingsEagleSecondVariant
val LockScreenSettingsVisselCircleBackground = SettingsVisselSecondVariant

val LockScreenSettingsSimpleDivider = Color(0xFFDDDDDD)
val LockScreenSettingsPandaDivider = Color(0xFFFFFFFF)
val LockScreenSettingsEaglesDivider = Color(0xFFFFFFFF)
val LockScreenSettingsVisselDivider = Color(0xFFFFFFFF)
