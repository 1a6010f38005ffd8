/*
 * Carries one popup's key, drawable resource, title and message, each with an empty or fixed
 * default.
 */
package jp.co.valvilio.slide.feature.setting.theme.presentation

import androidx.annotation.DrawableRes

import jp.co.valvilio.slide.feature.onboarding.HomePopUpsHelper.PopUp

data class PopupProps(
    val key: PopUp = PopUp.LIMITED_VISSEL_2022_END_CONFIRM,
    @DrawableRes
    val imgId: Int = 0,
    val title: String = "",
    val message: String = ""
)
