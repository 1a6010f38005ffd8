/*
 * Declares the app's fixed Compose colors as top-level values: per-theme sets for Simple, Panda,
 * Eagle, Vissel and Dark, then groups for popup dialogs, theme settings and the lock screen, and
 * finally a list of named shades. Each literal is an ARGB long, and a top byte of FF makes the
 * color fully opaque. Many values further down are aliases of earlier values rather than new
 * literals, so editing a base color also changes every group that reads it. Each alias names a
 * value declared higher in the file, and top-level values are initialized in file order.
 */
@file:JvmName("ColorKt")

package jp.co.valvilio.slide.feature.setting.theme.ui

import androidx.compose.ui.graphics.Color

/**
 * Besides settingsSimpleIcon, themeSettingsModalSimple also aliases this value directly.
 */
val RakutenRed = Color(0xFFBF0000)

// Settings Theme Color (Simple)
val settingsSimpleText = Color(0xFF4C4C4C)
/**
 * This is an alias, not a copy of the literal. Changing RakutenRed also changes
 * settingsSimpleSecondVariant and lockScreenSettingsSimpleCircleBackground, which both resolve
 * through this value.
 */
val settingsSimpleIcon = RakutenRed
val settingsSimpleSecondary = Color(0xFFFFADAD)
val settingsSimpleOnSurface = Color(0xFFE5CCCC)
val settingsSimpleSeparator = Color(0xFFD1D1D1)
/**
 * popupDialogSimpleBackground, themeSettingsSimpleBackground and
 * lockScreenSettingsSimpleBackground all alias this value.
 */
val settingsSimpleBackground = Color(0xFFF3F3F3)

val settingsSimpleSecondVariant = settingsSimpleIcon
/**
 * This repeats the literal used by settingsEagleIcon but does not reference it.
 */
val settingsSimpleExpansionIcon = Color(0xFF870011)

/**
 * themeSettingsSimple aliases this value.
 */
val themeSettingsSimpleCardBackground = Color(0xFFA20000)

// Settings Theme Color (Panda)
val settingsPandaText = Color(0xFF006967)
val settingsPandaIcon = Color(0xFF00A6A2)
/**
 * lockScreenSettingsPandaCircleBackground aliases this value, and
 * lockScreenSettingsPandaOnBackground repeats the same literal without referencing it.
 */
val settingsPandaSecondary = Color(0xFF00A89F)
val settingsPandaOnSurface = Color(0xFFAAC9C7)
val settingsPandaSeparator = Color(0xFFA0E0DC)
val settingsPandaBackground = Color(0xFFEBF7F5)

/**
 * lockScreenSettingsPandaText reads this value instead of settingsPandaText.
 */
val settingsPandaSecondVariant = Color(0xFF087572)
/**
 * The icon, this expansion icon and the card background each repeat one literal, so all three must
 * be edited to change the Panda accent.
 */
val settingsPandaExpansionIcon = Color(0xFF00A6A2)

val themeSettingsPandaCardBackground = Color(0xFF00A6A2)

// Settings Theme Color (Eagle)
val settingsEagleText = Color(0xFF333333)
val settingsEagleIcon = Color(0xFF870011)
val settingsEagleSecondary = Color(0xFFFFBCC4)
val settingsEagleOnSurface = Color(0xFFE6D1D2)
/**
 * This has the same value as settingsEagleOnSurface but is a separate literal, so editing one
 * leaves the other unchanged.
 */
val settingsEagleSeparator = Color(0xFFE6D1D2)
val settingsEagleBackground = Color(0xFFFDF3F5)

/**
 * The icon, this value and the card background share one literal;
 * lockScreenSettingsEaglesOnBackground and lockScreenSettingsEaglesCircleBackground alias this
 * value.
 */
val settingsEagleSecondVariant = Color(0xFF870011)

val themeSettingsEaglesCardBackground = Color(0xFF870011)

// Settings Theme Color (Vissel)
val settingsVisselText = Color(0xFF333333)
/**
 * The icon, second variant, expansion icon and card background all repeat this literal as separate
 * values.
 */
val settingsVisselIcon = Color(0xFFA8002E)
val settingsVisselSecondary = Color(0xFFF0D2DA)
val settingsVisselOnSurface = Color(0xFFD7D7D7)
val settingsVisselSeparator = Color(0xFFEFCED6)
val settingsVisselBackground = Color(0xFFFBF2F4)

val settingsVisselSecondVariant = Color(0xFFA8002E)
val settingsVisselExpansionIcon = Color(0xFFA8002E)

val themeSettingsVisselCardBackground = Color(0xFFA8002E)

// Settings Theme Color (Dark)
val settingsDarkText = Color(0xFFF5F5F5)
/**
 * In the Dark set, icon aliases text and on-surface aliases secondary, so each of those pairs
 * changes together.
 */
val settingsDarkIcon = settingsDarkText
val settingsDarkSecondary = Color(0xFF5F6A7C)
val settingsDarkOnSurface = settingsDarkSecondary
val settingsDarkSecondVariant = Color(0xFFFFC1C1)
val settingsDarkSeparator = Color(0xFFFFFFFF)
/**
 * This is Compose's predefined Color.DarkGray, a different shade from the darkGray value below.
 */
val settingsDarkBackground2 = Color.DarkGray

val themeSettingsDarkMessageBackground = Color(0xFF4A5260)

val darkColorSurfaceColor = Color(0xFF161C2B)
/**
 * Both palettes in ErrorPopupDialogColors use this value as onError.
 */
val darkColorMainTextColor = Color(0xFFFFFFFF)

val popupDialogText = Color(0xFF000000)
/**
 * ErrorPopupDialogColors.other uses this line color for secondary, secondaryVariant, error,
 * onPrimary and onBackground.
 */
val popupDialogLine = Color(0xFFED1E79)
val popupDialogBackground = Color(0xFFE2E2E2)
/**
 * The themed popup values alias the matching settings colors: text, separator as the line, and
 * background. The Dark set has only a line value here.
 */
val popupDialogSimpleText = settingsSimpleText
val popupDialogSimpleLine = settingsSimpleSeparator
val popupDialogSimpleBackground = settingsSimpleBackground
/**
 * This repeats the literal of settingsSimpleText without referencing it;
 * ErrorPopupDialogColors.dark uses it as the error color.
 */
val popupDialogDarkLine = Color(0xFF4C4C4C)
val popupDialogPandaText = settingsPandaText
val popupDialogPandaLine = settingsPandaSeparator
val popupDialogPandaBackground = settingsPandaBackground
val popupDialogEaglesText = settingsEagleText
val popupDialogEaglesLine = settingsEagleSeparator
val popupDialogEaglesBackground = settingsEagleBackground
val popupDialogVisselText = settingsVisselText
val popupDialogVisselLine = settingsVisselSeparator
val popupDialogVisselBackground = settingsVisselBackground

val themeSettingsSelected = Color(0xFFF4E474)
val themeSettingsSimpleText = settingsSimpleText
val themeSettingsSimpleBackground = settingsSimpleBackground
/**
 * This repeats the literal of darkColorMainTextColor without referencing it.
 */
val themeSettingDarkText = Color(0xFFFFFFFF)
/**
 * This matches darkColorSurfaceColor by value only; it does not reference it.
 */
val themeSettingsDarkBackground = Color(0xFF161C2B)
val themeSettingsPandaText = settingsPandaText
val themeSettingsPandaBackground = settingsPandaBackground
val themeSettingsEaglesText = settingsEagleText
val themeSettingsEaglesBackground = settingsEagleBackground
val themeSettingsVisselText = settingsVisselText
val themeSettingsVisselBackground = settingsVisselBackground

// Lock Screen
val lockScreenSettingsSimpleText = settingsSimpleText
/**
 * Panda is the only theme whose lock-screen text reads the second variant rather than the settings
 * text color.
 */
val lockScreenSettingsPandaText = settingsPandaSecondVariant
val lockScreenSettingsEaglesText = settingsEagleText
val lockScreenSettingsVisselText = settingsVisselText

val lockScreenSettingsSimpleBackground = settingsSimpleBackground
val lockScreenSettingsPandaBackground = settingsPandaBackground
val lockScreenSettingsEaglesBackground = settingsEagleBackground
val lockScreenSettingsVisselBackground = settingsVisselBackground

/**
 * Simple and Panda use literals here, while Eagles and Vissel alias their theme accents.
 */
val lockScreenSettingsSimpleOnBackground = Color(0xFFFFFFFF)
val lockScreenSettingsPandaOnBackground = Color(0xFF00A89F)
val lockScreenSettingsEaglesOnBackground = settingsEagleSecondVariant
val lockScreenSettingsVisselOnBackground = settingsVisselIcon

val lockScreenSettingsSimpleBottomText = Color(0xFF686868)
val lockScreenSettingsPandaBottomText = Color(0xFFFFFFFF)
val lockScreenSettingsEaglesBottomText = Color(0xFFFFFFFF)
val lockScreenSettingsVisselBottomText = Color(0xFFFFFFFF)

/**
 * Every circle background is an alias; Simple reaches RakutenRed through
 * settingsSimpleSecondVariant and settingsSimpleIcon.
 */
val lockScreenSettingsSimpleCircleBackground = settingsSimpleSecondVariant
val lockScreenSettingsPandaCircleBackground = settingsPandaSecondary
val lockScreenSettingsEaglesCircleBackground = settingsEagleSecondVariant
val lockScreenSettingsVisselCircleBackground = settingsVisselSecondVariant

/**
 * Both CouponAdThemeData.lockScreen and lockScreenSmall use this value as their divider color.
 */
val lockScreenSettingsSimpleDivider = Color(0xFFDDDDDD)
val lockScreenSettingsPandaDivider = Color(0xFFFFFFFF)
val lockScreenSettingsEaglesDivider = Color(0xFFFFFFFF)
val lockScreenSettingsVisselDivider = Color(0xFFFFFFFF)

/**
 * Named palette shades the theme palettes above (PopupColors, LockScreenSettingsColors,
 * ThemeSettingsColors, PointGetPopUpResource) are built from.
 */
val white = Color(0xFFFFFFFF)
val black = Color(0xFF000000)
val darkGray = Color(0xFFA9A9A9)
val silver = Color(0xFFC0C0C0)
val mercury = Color(0xFFE5E5E5)
val silverSand = Color(0xFFBFC1C2)
/**
 * This repeats the literal of settingsDarkSecondary without referencing it.
 */
val silverFox = Color(0xFF5F6A7C)
val raven = Color(0xFF727B89)
val paleSky = Color(0xFF6E7783)
val shuttleGray = Color(0xFF5F6672)
val abbey = Color(0xFF4C4F56)
val shark = Color(0xFF25272C)
val mirage = Color(0xFF16192C)
val ebony = Color(0xFF0C0B1D)
val abyss = Color(0xFF0E1220)
val elephant = Color(0xFF123447)
val eclipse = Color(0xFF311C17)
val valhalla = Color(0xFF2B194F)
val lockNanakoGray = Color(0xFF3A3F4B)
val lockNanakoPink = Color(0xFFF48FB1)
val athensGray = Color(0xFFEEF0F3)
val aquaHaze = Color(0xFFEDF5F5)
val porcelain = Color(0xFFEFF2F3)
val seaShell = Color(0xFFFFF5EE)
val frost = Color(0xFFEDF5DD)
val cosmos = Color(0xFFFFD8D9)
val silk = Color(0xFFBDB1A8)
val brightYarrow = Color(0xFFFFD966)
val dustyRose = Color(0xFFC0808A)
val charm = Color(0xFFD47494)
val watermelonPink = Color(0xFFFC6C85)
val wildWatermelon = Color(0xFFFD5B78)
val radicalRed = Color(0xFFFF355E)
val razzmatazz = Color(0xFFE30B5C)
val redViolet = Color(0xFFC71585)
val steelPink = Color(0xFFCC33CC)
val purplePizzaz = Color(0xFFFF00CC)
val heliotrope = Color(0xFFDF73FF)
val seance = Color(0xFF731E8F)
val richLavender = Color(0xFF5B2A86)
val lightSkyBlue = Color(0xFF87CEFA)
val lightSteelBlue = Color(0xFFB0C4DE)
val paleCornflowerBlue = Color(0xFFABCDEF)
val cornFlowerBlue = Color(0xFF6495ED)
val onshiCornFlower = Color(0xFFC9D9F5)
val forgetMeNotBlue = Color(0xFF8FB4E3)
val pictonBlue = Color(0xFF45B1E8)
val hardBlue = Color(0xFF1A3C8C)
/**
 * These aliases point at the per-theme card backgrounds, except themeSettingsModalSimple, which
 * points at RakutenRed rather than themeSettingsSimpleCardBackground.
 */
val themeSettingsSimple = themeSettingsSimpleCardBackground
val themeSettingsModalSimple = RakutenRed
/**
 * This is a standalone literal that no other value here references.
 */
val themeSettingsPandaCardMessageBlue = Color(0xFF2D7FC2)
val themeSettingsEagle = themeSettingsEaglesCardBackground
val themeSettingsVissel = themeSettingsVisselCardBackground
