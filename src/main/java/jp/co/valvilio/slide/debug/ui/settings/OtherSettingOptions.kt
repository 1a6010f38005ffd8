/*
 * Pairs each extra settings row's icon and label resources with the Option its click triggers,
 * covering terms, licenses and privacy policy.
 */
package jp.co.valvilio.slide.debug.ui.settings

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import jp.co.valvilio.slide.R

enum class OtherSettingOptions(
    @DrawableRes val iconId: Int,
    @StringRes val textId: Int,
    val clickOption: Option
) {

    /**
     * Declaration order fixes ordinal and values() order.
     */
    TERMS(R.drawable.ic_terms, R.string.tos, Option.TERMS),
    LICENSE(
        R.drawable.license,
        R.string.licenses_and_attributions_title,
        Option.LICENSES
    ),
    PRIVACY(R.drawable.ic_sec, R.string.privacy_policy_title, Option.PRIVACY_POLICY)

}
