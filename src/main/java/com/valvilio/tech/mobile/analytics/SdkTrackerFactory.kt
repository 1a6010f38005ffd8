package com.valvilio.tech.mobile.analytics

import android.content.Context
import com.valvilio.tech.mobile.sdkutils.PreferencesUtil

internal class SdkTrackerFactory : TrackerFactory {

    override fun createTracker(context: Context): Tracker {
        val endpoint: String = AppMetaDataUtil.getEndpoint(context)

        // Put the default SDK endpoint to SharePreferences
        val preferenceKey = context.packageName + ".sdk.endpoint"
        // Saved per package so SdkTracker.updateEndpoint can fall back to this endpoint when it is
        // given an empty url.
        PreferencesUtil.putString(context, preferenceKey, "default_endpoint", endpoint)

        val httpClient = RatHttpClient.create(-1, endpoint, false)
        return SdkTracker(context, httpClient, endpoint)
    }
}
