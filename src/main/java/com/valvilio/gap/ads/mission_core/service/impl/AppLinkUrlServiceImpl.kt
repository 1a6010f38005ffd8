package com.valvilio.gap.ads.mission_core.service.impl

import com.valvilio.gap.ads.mission_core.api.model.AppLinkUrlResponse

/** Fetches the app-link whitelist (the remote openurl.json); an unreadable answer is an empty one. */
class AppLinkUrlServiceImpl {
    suspend fun getAppLinkUrls(): AppLinkUrlResponse = appLinkUrlFetcher() ?: AppLinkUrlResponse(null)
}
