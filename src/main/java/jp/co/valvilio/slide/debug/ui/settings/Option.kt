/*
 * Names the settings actions a click can trigger; OtherSettingOptions maps its rows onto these.
 */
package jp.co.valvilio.slide.debug.ui.settings

enum class Option {
    CLOSE,
    CUSTOMIZE,
    THEME,
    POINT_SOUND,
    ANNOUNCEMENT,
    USER_GUIDE,
    FAQ,
    FEEDBACK,
    TERMS,
    LICENSES,
    PRIVACY_POLICY,
    EXPAND
}
