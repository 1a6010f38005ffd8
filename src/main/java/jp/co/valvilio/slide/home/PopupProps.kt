/*
 * Holds the data for one home popup: its HomePopUpsHelper.PopUp key, drawable, title and message,
 * each with a default value.
 */
package jp.co.valvilio.slide.home

import androidx.annotation.DrawableRes
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.onboarding.HomePopUpsHelper

data class PopupProps(
    val key: HomePopUpsHelper.PopUp = HomePopUpsHelper.PopUp.LIMITED_VISSEL_2022_END_CONFIRM,
    @DrawableRes val imgId: Int = R.drawable.point_sound_popup,
    val title: String = "",
    val message: String = ""
)
