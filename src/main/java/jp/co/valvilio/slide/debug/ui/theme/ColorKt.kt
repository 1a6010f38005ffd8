/*
 * Defines a flat palette of opaque Compose colors as top-level constants. They are grouped first
 * by screen (settings, popup dialog, theme settings, lock screen) and then by the variants Simple,
 * Panda, Eagle/Eagles, Vissel and Dark. The constants hold no state and call nothing. Many values
 * repeat across groups, but each constant stands alone, so editing one hex value never changes its
 * twins.
 */
package jp.co.valvilio.slide.debug.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Each hex literal is read as ARGB, so the leading FF byte makes the color fully opaque; every hex
 * literal in this file starts with FF.
 */
val settingsSimpleText = Color(0xFF4C4C4C)
/**
 * Same value as settingsSimpleSecondVariant and lockScreenSettingsSimpleCircleBackground, but a
 * separate constant, so edits do not carry over.
 */
val settingsSimpleIcon = Color(0xFFBF0000)
val settingsSimpleSeparator = Color(0xFFD1D1D1)

val settingsSimpleBackground = Color(0xFFF3F3F3)

val settingsSimpleOnSurface = Color(0xFFE5CCCC)
val settingsSimpleSecondary = Color(0xFFFFADAD)
val settingsSimpleSecondVariant = Color(0xFFBF0000)

val settingsSimpleExpansionIcon = Color(0xFF870011)

/**
 * The Panda text, separator and background values reappear in the popupDialogPanda and
 * themeSettingsPanda constants below, each as its own copy.
 */
val settingsPandaText = Color(0xFF006967)
val settingsPandaIcon = Color(0xFF00A6A2)
val settingsPandaSeparator = Color(0xFFA0E0DC)
val settingsPandaBackground = Color(0xFFEBF7F5)
val settingsPandaOnSurface = Color(0xFFAAC9C7)
val settingsPandaSecondary = Color(0xFF00A89F)
val settingsPandaSecondVariant = Color(0xFF087572)
val settingsPandaExpansionIcon = Color(0xFF00A6A2)

/**
 * Eagle text 0xFF333333 is shared with the Vissel, Eagles and popup text constants, and
 * settingsEagleSeparator equals settingsEagleOnSurface.
 */
val settingsEagleText = Color(0xFF333333)
val settingsEagleIcon = Color(0xFF870011)
val settingsEagleSeparator = Color(0xFFE6D1D2)
val settingsEagleBackground = Color(0xFFFDF3F5)

val settingsEagleSecondVariant = Color(0xFF870011)
val settingsEagleSecondary = Color(0xFFFFBCC4)
val settingsEagleOnSurface = Color(0xFFE6D1D2)


val settingsVisselText = Color(0xFF333333)
val settingsVisselIcon = Color(0xFFA8002E)
val settingsVisselSeparator = Color(0xFFEFCED6)
val settingsVisselBackground = Color(0xFFFBF2F4)
val settingsVisselSecondary = Color(0xFFB5B5B5)
val settingsVisselSecondVariant = Color(0xFF000000)
val settingsVisselOnSurface = Color(0xFFD7D7D7)

val settingsVisselExpansionIcon = Color(0xFFA8002E)


/**
 * Dark settings mix hex values with Compose's named Color.White and Color.DarkGray, which are also
 * opaque; settingsDarkSecondary and settingsDarkOnSurface share 0xFF5F6A7C.
 */
val settingsDarkText = Color(0xFFF5F5F5)
val settingsDarkIcon = Color(0xFFF5F5F5)
val settingsDarkSecondary = Color(0xFF5F6A7C)
val settingsDarkSecondVariant = Color(0xFFFFC1C1)
val settingsDarkSeparator = Color.White
val settingsDarkBackground2 = Color.DarkGray
val settingsDarkOnSurface = Color(0xFF5F6A7C)
val darkColorSurfaceColor = Color(0xFF161C2B)
val darkColorSurfaceSubColor = Color(0xFF292F3E)
/**
 * 0xFFffffff equals 0xFFFFFFFF, since hex digit case does not matter in Kotlin literals.
 */
val darkColorMainTextColor = Color(0xFFffffff)


val popupDialogText = Color(0xFF000000)
val popupDialogLine = Color(0xFFED1E79)
val popupDialogBackground = Color(0xFFE2E2E2)

// Simple
val popupDialogSimpleText = Color(0xFF4C4C4C)
val popupDialogSimpleLine = Color(0xFFD1D1D1)
val popupDialogSimpleBackground = Color(0xFFF3F3F3)

// Dark
val popupDialogDarkLine = Color(0xFF4C4C4C)

// Panda
val popupDialogPandaText = Color(0xFF006967)
val popupDialogPandaLine = Color(0xFFA0E0DC)
val popupDialogPandaBackground = Color(0xFFEBF7F5)

// Eagles
val popupDialogEaglesText = Color(0xFF333333)
val popupDialogEaglesLine = Color(0xFFE6D1D2)
val popupDialogEaglesBackground = Color(0xFFFDF3F5)

// Vissel
val popupDialogVisselText = Color(0xFF333333)
val popupDialogVisselLine = Color(0xFFEFCED6)
val popupDialogVisselBackground = Color(0xFFFBF2F4)

val themeSettingsSelected = Color(0xFFF4E474)

val themeSettingsSimpleText = Color(0xFF4C4C4C)
val themeSettingsSimpleBackground = Color(0xFFF3F3F3)

val themeSettingDarkText = Color(0xFFffffff)
val themeSettingsDarkBackground = Color(0xFF161C2B)
val themeSettingsDarkMessageBackground = Color(0xFF4A5260)
val themeSettingsSimpleCardBackground = Color(0xFFA20000)

val themeSettingsPandaText = Color(0xFF006967)
val themeSettingsPandaBackground = Color(0xFFEBF7F5)
val themeSettingsPandaCardBackground = Color(0xFF00A6A2)

val themeSettingsEaglesText = Color(0xFF333333)
val themeSettingsEaglesBackground = Color(0xFFFDF3F5)
val themeSettingsEaglesCardBackground = Color(0xFF870011)

val themeSettingsVisselText = Color(0xFF333333)
val themeSettingsVisselBackground = Color(0xFFFBF2F4)
val themeSettingsVisselCardBackground = Color(0xFFA8002E)

/**
 * Lock screen colors form parallel rows per role (Simple, Panda, Eagles, Vissel), so adding a
 * variant means adding one entry to every row.
 */
val lockScreenSettingsSimpleText = Color(0xFF4C4C4C)
val lockScreenSettingsPandaText = Color(0xFF087572)
val lockScreenSettingsEaglesText = Color(0xFF333333)
val lockScreenSettingsVisselText = Color(0xFF333333)

val lockScreenSettingsSimpleBackground = Color(0xFFF3F3F3)
val lockScreenSettingsPandaBackground = Color(0xFFEBF7F5)
val lockScreenSettingsEaglesBackground = Color(0xFFFDF3F5)
val lockScreenSettingsVisselBackground = Color(0xFFFBF2F4)

val lockScreenSettingsSimpleOnBackground = Color(0xFFFFFFFF)
val lockScreenSettingsPandaOnBackground = Color(0xFF00A89F)
val lockScreenSettingsEaglesOnBackground = Color(0xFF870011)
val lockScreenSettingsVisselOnBackground = Color(0xFFA8002E)

val lockScreenSettingsSimpleBottomText = Color(0xFF686868)
/**
 * Panda, Eagles and Vissel use white bottom text and dividers, while Simple uses grey values.
 */
val lockScreenSettingsPandaBottomText = Color(0xFFFFFFFF)
val lockScreenSettingsEaglesBottomText = Color(0xFFFFFFFF)
val lockScreenSettingsVisselBottomText = Color(0xFFFFFFFF)


/**
 * For Panda, Eagles and Vissel the circle background equals the matching OnBackground color;
 * Simple differs (0xFFBF0000 against white).
 */
val lockScreenSettingsSimpleCircleBackground = Color(0xFFBF0000)
val lockScreenSettingsPandaCircleBackground = Color(0xFF00A89F)
val lockScreenSettingsEaglesCircleBackground = Color(0xFF870011)
val lockScreenSettingsVisselCircleBackground = Color(0xFFA8002E)

val lockScreenSettingsSimpleDivider = Color(0xFFDDDDDD)
val lockScreenSettingsPandaDivider = Color(0xFFFFFFFF)
val lockScreenSettingsEaglesDivider = Color(0xFFFFFFFF)
val lockScreenSettingsVisselDivider = Color(0xFFFFFFFF)
