/*
 * Matches server results, keyed by request id, back to the ads that were sent. Callers can then
 * look up each ad's status and point outcome by the ad itself. setRequestData must run first;
 * until then every lookup returns null.
 */
package jp.co.valvilio.api.sps.slide.logging.response

import jp.co.valvilio.api.sps.slide.logging.model.SlideLoggingAd

class SlideLoggingAdsListResponse(val results: Map<String, SlideLoggingAdsListResponse.Result>) {

    data class Result(val status: Boolean, val pointEarned: Boolean)

    var loggingAdResults: Map<String, SlideLoggingAdsListResponse.Result> = mapOf()
        private set

    /**
     * The key joins adId, trackId and requestDatetime with hyphens, so ads equal in all three
     * share one entry.
     */
    private fun getKeyByAd(ad: SlideLoggingAd): String {
        return "${ad.adId}-${ad.trackId}-${ad.requestDatetime}"
    }

    fun getResultBySlideLoggingAd(slideLoggingAd: SlideLoggingAd): Result? {
        return loggingAdResults[getKeyByAd(slideLoggingAd)]
    }

    fun getResultBySlideLoggingAdList(adList: List<SlideLoggingAd>) =
        adList.map { getResultBySlideLoggingAd(it) }

    internal fun setRequestData(requestData: Map<String, SlideLoggingAd>) {
        // Request ids missing from results are dropped; e.g. {r1→A, r2→B} with results {r1} keeps
        // only A's key.
        loggingAdResults =
            requestData
                .mapNotNull { (requestId, requestData) ->
                    results[requestId]?.run {
                        getKeyByAd(requestData) to this
                    }
                }
                .toMap()
    }
}
