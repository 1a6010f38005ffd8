/*
 * Sealed set of single-ad request targets, each tied to a SlideConfig URL: Lock and LockGuest are
 * fixed objects, and SearchKeywords carries a search engine string and builds its own URL.
 */
package jp.co.valvilio.api.sps.generic.ads.model.type

import jp.co.valvilio.api.sps.SlideConfig

sealed class SingleAdCategory(open val slideUrl: SlideConfig.SlideUrl) {

    /**
     * By default this resolves the full URL through SlideConfig; only SearchKeywords overrides it.
     */
    open val nonVersionedUrl: String
        get() = SlideConfig.getFullUrl(slideUrl)

    object Lock : SingleAdCategory(SlideConfig.SlideUrl.URL_GENERIC_AD_LOCK)

    object LockGuest : SingleAdCategory(SlideConfig.SlideUrl.URL_GENERIC_AD_LOCK_GUEST)

    data class SearchKeywords(
        val searchEngineString: String
    ) : SingleAdCategory(SlideConfig.SlideUrl.URL_GENERIC_SEARCH_KEYWORDS) {

        // The search engine string is appended to the plain domain + path.
        override val nonVersionedUrl: String
            get() = slideUrl.domain + slideUrl.url + searchEngineString
    }
}
