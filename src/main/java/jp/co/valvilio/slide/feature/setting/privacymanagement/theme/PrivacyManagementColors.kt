/*
 * Holds the seven colours the privacy-management screens use for dividers, text, background and
 * the two toggle states, plus one ready-made palette per theme family. Each palette fills its
 * fields from the same slot names of one colour object, so palettes differ only in which object
 * they read. PrivacyManagementTheme picks one palette by theme type and passes it down the
 * composition together with the typography.
 */
package jp.co.valvilio.slide.feature.setting.privacymanagement.theme

import androidx.compose.ui.graphics.Color

/**
 * In every palette below, both thumb colours take Background01, so a checked and an unchecked
 * toggle differ only by their track colour (Accent01 versus Background02).
 */
internal data class PrivacyManagementColors(
    val dividerPrimary: Color,
    val textPrimary: Color,
    val background: Color,
    val uncheckedToggleTrack: Color,
    val uncheckedToggleThumb: Color,
    val checkedToggleTrack: Color,
    val checkedToggleThumb: Color,
) {
    /**
     * Each palette is built with by lazy, so it is created on its first read and the same instance
     * is returned afterwards; a palette that is never read is never built.
     */
    companion object {
        val simple: PrivacyManagementColors by lazy {
            PrivacyManagementColors(
                dividerPrimary = SimpleColor.Padding01,
                textPrimary = SimpleColor.Primary01,
                background = SimpleColor.Background01,
                uncheckedToggleTrack = SimpleColor.Background02,
                uncheckedToggleThumb = SimpleColor.Background01,
                checkedToggleTrack = SimpleColor.Accent01,
                checkedToggleThumb = SimpleColor.Background01,
            )
        }
        val panda: PrivacyManagementColors by lazy {
            PrivacyManagementColors(
                dividerPrimary = PandaColor.Padding01,
                textPrimary = PandaColor.Primary01,
                background = PandaColor.Background01,
                uncheckedToggleTrack = PandaColor.Background02,
                uncheckedToggleThumb = PandaColor.Background01,
                checkedToggleTrack = PandaColor.Accent01,
                checkedToggleThumb = PandaColor.Background01,
            )
        }
        val eagles: PrivacyManagementColors by lazy {
            PrivacyManagementColors(
                dividerPrimary = EaglesColor.Padding01,
                textPrimary = EaglesColor.Primary01,
                background = EaglesColor.Background01,
                uncheckedToggleTrack = EaglesColor.Background02,
                uncheckedToggleThumb = EaglesColor.Background01,
                checkedToggleTrack = EaglesColor.Accent01,
                checkedToggleThumb = EaglesColor.Background01,
            )
        }
        val vissel: PrivacyManagementColors by lazy {
            PrivacyManagementColors(
                dividerPrimary = VisselColor.Padding01,
                textPrimary = VisselColor.Primary01,
                background = VisselColor.Background01,
                uncheckedToggleTrack = VisselColor.Background02,
                uncheckedToggleThumb = VisselColor.Background01,
                checkedToggleTrack = VisselColor.Accent01,
                checkedToggleThumb = VisselColor.Background01,
            )
        }
        /**
         * The default value of LocalPrivacyManagementTheme builds its own palette with these same
         * DarkColor slots instead of reading this property, so a change here does not reach that
         * default.
         */
        val dark: PrivacyManagementColors by lazy {
            PrivacyManagementColors(
                dividerPrimary = DarkColor.Padding01,
                textPrimary = DarkColor.Primary01,
                background = DarkColor.Background01,
                uncheckedToggleTrack = DarkColor.Background02,
                uncheckedToggleThumb = DarkColor.Background01,
                checkedToggleTrack = DarkColor.Accent01,
                checkedToggleThumb = DarkColor.Background01,
            )
        }
    }
}
