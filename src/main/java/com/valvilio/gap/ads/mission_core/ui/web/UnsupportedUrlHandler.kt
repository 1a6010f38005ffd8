/*
 * Fallback callback for an app link that cannot be opened externally; it logs the URL under the
 * client's tag and ignores the message.
 */
package com.valvilio.gap.ads.mission_core.ui.web

import com.valvilio.gap.ads.common.logger.RewardDebugLog

/**
 * Handle Unsupported URL case
 */
internal class UnsupportedUrlHandler(
    private val client: RewardSDKAdWebViewClient,
    private val url: String
) : (String) -> Unit {

    override fun invoke(message: String) {
        RewardDebugLog.error(client.tag, "Cannot open this URL style [$url]")
    }
}
