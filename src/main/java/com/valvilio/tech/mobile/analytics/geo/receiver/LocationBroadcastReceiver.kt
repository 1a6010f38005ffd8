/*
 * Turns location-update broadcasts into analytics events. Each location carried in the intent's
 * LocationResult becomes a LocationModel, and each model is tracked through RatTracker.
 */
package com.valvilio.tech.mobile.analytics.geo.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.Location

import com.google.android.gms.location.LocationResult
import com.valvilio.tech.mobile.analytics.RatTracker
import com.valvilio.tech.mobile.analytics.geo.data.LocationModel

/**
 * The broadcast receiver that receives the location data when a new location update is received.
 */
class LocationBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // An intent with no action is dropped at once, before any attempt to pull a LocationResult
        // out of it.
        intent?.action?.let { action ->
            intent.run {
                LocationResult.extractResult(intent)?.locations?.let {
                    // The action is checked only after extraction, so a result that arrives under
                    // any other action is read and then ignored.
                    if (action == ACTION_PROCESS_UPDATES) {
                        for (location: Location in it) {
                            val locationModel = LocationModel.fromLocation(
                                location, false, null
                            )
                            // Each location gives its own event, tracked in the order the result
                            // lists them.
                            RatTracker.locEvent(locationModel).track()
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val ACTION_PROCESS_UPDATES =
            "com.valvilio.tech.mobile.analytics.geo.action.PROCESS_UPDATES"
    }
}
