/*
 * Pairs each row of the other-settings list with its icon, its label text and the Option it
 * reports on click, so one entry holds everything needed to draw and handle a row.
 */
package jp.co.valvilio.slide.feature.setting

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import jp.co.valvilio.slide.R

enum class OtherSettingOptions(@DrawableRes val iconId: Int, @StringRes val textId: Int, val clickOption: Option) {
    TERMS(R.drawable.ic_terms, R.string.tos, Option.TERMS),
    LICENSE(R.drawable.license, R.string.licenses_and_attributions_title, Option.LICENSES),
    PRIVACY(R.drawable.ic_sec, R.string.privacy_policy_title, Option.PRIVACY_POLICY),
    /**
     * Uses the same ic_sec icon as PRIVACY; only the text and the Option differ.
     */
    PRIVACY_MANAGEMENT(R.drawable.ic_sec, R.string.privacy_management_title, Option.PRIVACY_MANAGEMENT),
    LOGOUT(R.drawable.ic_settings_logout, R.string.logout_dialog_positive, Option.LOGOUT)
}
