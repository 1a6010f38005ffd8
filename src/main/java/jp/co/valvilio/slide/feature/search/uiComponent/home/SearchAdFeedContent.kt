/*
 * Builds a LazyListScope content lambda for an ad feed. The item keyed 0 gets the whole ad list
 * and the header flag. Each ad after the first then gets its own item with the header turned off.
 */
package jp.co.valvilio.slide.feature.search.uiComponent.home

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable

import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.service.ad.runa.RunaWebView

internal fun SearchAdFeedContent(
    ads: List<SlideAdModel>,
    webViewCache: Map<String?, RunaWebView>,
    headerContent: @Composable () -> Unit,
    itemContent: @Composable () -> Unit,
    showHeader : Boolean
): LazyListScope.() -> Unit = {
    item(key = 0) {
        SearchAdFeedItem(ads, webViewCache, headerContent, itemContent, showHeader)
    }

    if (ads.size >= 2) {
        // Drops the first ad, so with three ads the last two get rows keyed 1 and 2.
        val restAds = ads.takeLast(ads.size - 1)
        // Keys start at 1 so they never clash with the header item's key.
        itemsIndexed(restAds, key = { index, _ -> index + 1 }) { _, ad ->
            SearchAdFeedItem(listOf(ad), webViewCache, headerContent, itemContent, false)
        }
    }
}
