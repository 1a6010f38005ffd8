package jp.co.valvilio.slide.feature.setting.lockscreen

/**
 * value holds the delay amount for each entry; NONE carries zero.
 */
enum class LockScreenSettingDelayTime(val value: Int) {
    NONE(0), DELAY_5(5), DELAY_15(15), DELAY_30(30), DELAY_60(60);

    companion object {
    }
}
