package unnamed

import jp.co.valvilio.slide.debug.debugapp.shorts.data.MockVideoPointGrantConditionApi

/** Switch callback of the shorts debug screen: whether the mock grant condition offers points. */
class PointsAvailableChangeAction(val kind: Int) : (Boolean) -> Unit {
    override fun invoke(available: Boolean) {
        MockVideoPointGrantConditionApi.pointsAvailable = available
    }
}
