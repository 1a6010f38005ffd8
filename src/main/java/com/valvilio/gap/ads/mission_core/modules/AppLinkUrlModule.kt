package com.valvilio.gap.ads.mission_core.modules

import com.valvilio.gap.ads.mission_core.service.impl.AppLinkUrlServiceImpl

import kotlinx.coroutines.CoroutineScope

/**
 * Holds the service that AppLinkWhitelistCoroutine queries for urls.
 */
class AppLinkUrlModule(
    val service: AppLinkUrlServiceImpl,
    coroutineScope: CoroutineScope
) {
    /** Refreshes the app-link whitelist from the remote openurl.json. */
    suspend fun whitelistUrl() = AppLinkWhitelistCoroutine(this)()
}
