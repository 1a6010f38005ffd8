/*
 * Fetches app-link URLs through the module's service; only a non-null url is logged and handed to
 * RewardSDKAdModule, so a null leaves the previous whitelist in place.
 */
package com.valvilio.gap.ads.mission_core.modules

import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKAdModule

class AppLinkWhitelistCoroutine(
    private val module: AppLinkUrlModule
) {
    suspend operator fun invoke() {
        module.service.getAppLinkUrls().url?.let { url ->
            RewardDebugLog.debug("AppLinkUrl", "New whitelist $url")
            RewardSDKAdModule.setAppLinkUrls(url)
        }
    }
}
