/*
 * Maps server results, keyed by request keys, onto the ads that were sent, so callers can look up
 * the outcome of each ad. setRequestData must run first; until then lookups return null.
 */
package jp.co.valvilio.api.slide.model

class SlideLoggingAdsListResponse (val results: Map<String, Result>) {

    var loggingAdResults: Map<String, Result> = emptyMap()
        private set
    data class Result(
        val status: Boolean,
        val pointEarned: Boolean
    )

    /**
     * Keeps input order and gives null for each ad without a result.
     */
    fun getResultBySlideLoggingAdList(adList: List<SlideLoggingAd>): List<Result?> {
        return adList.map { getResultBySlideLoggingAd(it) }
    }

    internal fun setRequestData(requestData: Map<String, SlideLoggingAd>) {
        // Requests with no matching result are dropped. If two ads yield the same key, toMap keeps
        // the last one.
        loggingAdResults = requestData.entries.mapNotNull { (k, v) ->
            Pair(
                first = getKeyByAd(v),
                second = results[k] ?: return@mapNotNull null
            )
        }.toMap()
    }

    /**
     * For example, adId 12, a null trackId and requestDatetime 1000 give "12-null-1000".
     */
    private fun getKeyByAd(ad: SlideLoggingAd): String =
        ad.adId.toString() + "-" + ad.trackId + "-" + ad.requestDatetime.toString()

    fun getResultBySlideLoggingAd(slideLoggingAd: SlideLoggingAd): Result? {
        val key = getKeyByAd(slideLoggingAd)
        return loggingAdResults[key]
    }
}
