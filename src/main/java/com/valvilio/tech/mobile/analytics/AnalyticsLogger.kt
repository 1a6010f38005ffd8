/*
 * Logger tagged "Analytics" whose debug flag copies the shared isDebug when constructed, so later
 * changes to isDebug don't affect existing instances.
 */
package com.valvilio.tech.mobile.analytics

import android.util.Log
import com.valvilio.tech.mobile.analytics.utils.Logger

/**
 * Loggable class for debugging Analytics.
 */
internal class AnalyticsLogger : Logger("Analytics") {
    companion object {
        internal var isDebug = false
    }

    init { debug = isDebug }
}
