/*
 * Lists the actions a settings screen can report, from closing and expanding to opening pages and
 * logging out.
 */
package jp.co.valvilio.slide.feature.setting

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
    EXPAND,
    PRIVACY_MANAGEMENT,
    LOGOUT
}
