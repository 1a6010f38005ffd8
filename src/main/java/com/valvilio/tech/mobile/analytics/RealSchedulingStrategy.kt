package com.valvilio.tech.mobile.analytics

import kotlin.math.max
import kotlin.math.min

/**
 * This class is main scheduling strategy for analytics.
 *
 * @param delay: delay interval in terms of batch dispatch
 */
class RealSchedulingStrategy(@JvmField val delay: Int) : SchedulingStrategy() {

    override fun getDelay(): Int = delay

    companion object {

        /**
         * Returns SchedulingStrategy with no delay
         */
        val NO_DELAY = RealSchedulingStrategy(0)
        /**
         * Returns default SchedulingStrategy with delay of 1
         */
        val DEFAULT = RealSchedulingStrategy(1)

        /**
         * Clamps the strategy's delay into 0..60, so -5 becomes 0, 90 becomes 60 and 30 stays 30.
         */
        fun normalizedBatchingDelay(strategy: SchedulingStrategy): Int {
            return min(
                max(0, strategy.getDelay()),
                60
            )
        }
    }
}
