package jp.co.valvilio.slide.feature.setting.lockscreen

import androidx.annotation.StringRes
import jp.co.valvilio.slide.R

/**
 * value holds the delay amount for each entry; NONE carries zero.
 */
enum class LockScreenSettingDelayTime(val value: Int) {
    NONE(0), DELAY_5(5), DELAY_15(15), DELAY_30(30), DELAY_60(60);

    companion object {
        /** Label of a delay in minutes: "none" for 0 and any value not listed. */
        @StringRes
        fun getText(value: Int): Int = when (value) {
            DELAY_5.value -> R.string.setting_delay_5
            DELAY_15.value -> R.string.setting_delay_15
            DELAY_30.value -> R.string.setting_delay_30
            DELAY_60.value -> R.string.setting_delay_60
            else -> R.string.setting_delay_none
        }
    }
}
