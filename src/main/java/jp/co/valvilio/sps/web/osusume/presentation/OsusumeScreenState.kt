/*
 * Holds the single snapshot the screen renders, and osusumeAd stays null until an ad has loaded.
 */
package jp.co.valvilio.sps.web.osusume.presentation

import jp.co.valvilio.sps.web.model.ads.LockAdModelInternal

internal data class OsusumeScreenState(
    val osusumeAd: LockAdModelInternal? = null,
)
