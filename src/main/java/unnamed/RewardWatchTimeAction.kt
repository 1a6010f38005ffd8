package unnamed

import jp.co.valvilio.slide.debug.debugapp.shorts.DebugShortsActivity
import jp.co.valvilio.slide.debug.debugapp.shorts.data.MockVideoPointGrantConditionApi

/**
 * Text-field callback of the shorts debug screen: the seconds a video must be watched before the
 * mock grant condition gives points. Text that is not a whole number leaves the value unchanged.
 */
class RewardWatchTimeAction(val activity: DebugShortsActivity, val kind: Int) : (String) -> Unit {
    override fun invoke(text: String) {
        text.toIntOrNull()?.let { MockVideoPointGrantConditionApi.secondsCondition = it }
    }
}
