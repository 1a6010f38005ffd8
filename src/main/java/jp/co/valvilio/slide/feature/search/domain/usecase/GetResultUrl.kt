/*
 * Builds the search result URL for a query from the configured prefix, picking the path and
 * parameters by engine after URL-encoding the keyword.
 */
package jp.co.valvilio.slide.feature.search.domain.usecase

import java.net.URLEncoder

import javax.inject.Inject

import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.feature.search.domain.model.SearchEngine
import jp.co.valvilio.slide.feature.search.domain.model.SearchQuery

import timber.log.Timber

class GetResultUrl @Inject constructor(
    appConfigHolder: AppConfigHolder
) {
    /**
     * Read once when the object is built, so later config changes are not seen by this instance.
     */
    val urlPrefix = appConfigHolder.searchConfigInternal.urlPrefix
    operator fun invoke(searchQuery: SearchQuery): String {
        val getResultUrl = "$urlPrefix/"
        // Form encoding turns "a b&c" into "a+b%26c", so spaces become plus signs.
        val keywordText = URLEncoder.encode(searchQuery.searchKeywordText, "UTF-8")
        val resultUrl = when (searchQuery.selectedSearchEngine) {
            SearchEngine.Okaimono -> "${getResultUrl}Shopping?query=$keywordText"
            SearchEngine.Web -> "${getResultUrl}mobile-serp-view/web?mode=app&apic_version=v2&query=$keywordText"
            // Travel sends the same encoded keyword in both qt and query.
            SearchEngine.Travel -> "${getResultUrl}Travel?qt=$keywordText&query=$keywordText"
        }
        Timber.tag("SPS-Search").d("Getting result URL=$resultUrl")
        return resultUrl
    }
}
