package com.valvilio.tech.mobile.analytics.rat

import android.content.Context
import com.valvilio.tech.mobile.analytics.AppMetaDataUtil
import com.valvilio.tech.mobile.analytics.RatTracker
import com.valvilio.tech.mobile.analytics.Tracker
import com.valvilio.tech.mobile.analytics.TrackerFactory
import com.valvilio.tech.mobile.analytics.utils.PreferencesUtil

/**
 * Creates the [RatTracker] for the app's RAT account (manifest meta-data AccountId and ApplicationId),
 * sending to the RATEndpoint meta-data. Listed in analytics.properties.
 */
internal class RatTrackerFactory : TrackerFactory {
    class RatAccount(
        val accountId: Int,
        val applicationId: Int,
        val nonDuplicatedEvents: List<String> = emptyList()
    )

    override fun createTracker(context: Context): Tracker {
        val endpoint = AppMetaDataUtil.getEndpoint(context)
        PreferencesUtil.putString2(context, context.packageName + ".rat.endpoint", "default_endpoint", endpoint)
        val account = RatAccount(
            AppMetaDataUtil.getLong(context, "AccountId").toInt(),
            AppMetaDataUtil.getLong(context, "ApplicationId").toInt()
        )
        return RatTracker.initialize(context, RealRatTracker.RatConfig(endpoint, account, emptyList()))
    }
}
