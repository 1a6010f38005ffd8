/*
 * Loads the SDK's remote string table for the configured app locale, or for the context's first
 * locale when none is set. Any exception yields an empty map, so later getString lookups return
 * empty strings.
 */
package com.valvilio.gap.ads.mission_core.helpers

import android.content.Context
import com.valvilio.gap.ads.mission_core.RakutenRewardConfig
import com.valvilio.gap.ads.mission_core.resource.RewardStringResource
import java.util.Locale

internal fun Context.getRemoteResources(): HashMap<String, String> {
    var userLocale: Locale? = RakutenRewardConfig.getAppLocale()?.getLocale()
    if (userLocale == null) {
        userLocale = resources.configuration.locales[0]
    }
    return try {
        RewardStringResource.INSTANCE.getStringResources(userLocale)
    } catch (exc: java.lang.Exception) {
        HashMap()
    }
}
