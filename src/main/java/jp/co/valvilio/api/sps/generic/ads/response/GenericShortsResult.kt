package jp.co.valvilio.api.sps.generic.ads.response

import jp.co.valvilio.api.sps.generic.ads.model.GenericAd

/**
 * Holds a page of shorts ads
 */
data class GenericShortsResult(
    val shorts: List<GenericAd>,
    val isLastPage: Boolean,
    val callTriggerIndex: Int
)
