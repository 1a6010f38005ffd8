/*
 * Creates an SdkTracker for the endpoint read from app metadata. It first saves that endpoint in
 * preferences so that the tracker's updateEndpoint can fall back to it when given an empty url.
 */
package com.valvilio.tech.mobile.analytics

import android.content.Context
import com.valvilio.tech.mobile.analytics.utils.PreferencesUtil

internal class SdkTrackerFactory : TrackerFactory {

    override fun createTracker(context: Context): Tracker {
        val endpoint: String = AppMetaDataUtil.getEndpoint(context)

        // Put the default SDK endpoint to SharePreferences
        val preferenceKey = context.packageName + ".sdk.endpoint"
        PreferencesUtil.putString2(context, preferenceKey, "default_endpoint", endpoint)

        val httpClient = RatHttpClient.create(endpoint, false, -1)
        return SdkTracker(context, httpClient, endpoint)
    }
}
