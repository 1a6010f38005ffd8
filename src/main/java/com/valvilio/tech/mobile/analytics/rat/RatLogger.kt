package com.valvilio.tech.mobile.analytics.rat

import com.valvilio.tech.mobile.analytics.utils.Logger

public class RatLogger : Logger("Analytics-RAT") {
    companion object {
        /**
         * Read only when a logger is constructed, so changing it leaves existing loggers
         * unchanged.
         */
        @JvmSynthetic
        internal var isDebug: Boolean = false
    }

    // Each new logger takes the debug flag that is set on the companion.
    init {
        debug = isDebug
    }
}
