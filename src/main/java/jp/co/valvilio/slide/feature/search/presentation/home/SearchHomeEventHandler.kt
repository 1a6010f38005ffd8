package jp.co.valvilio.slide.feature.search.presentation.home

import androidx.compose.foundation.lazy.LazyListItemInfo
import jp.co.valvilio.slide.feature.search.domain.model.SearchEngine

interface SearchHomeEventHandler {
    fun onPrivacyNavigationClick()
    fun onSearchEngineSelected(searchEngine: SearchEngine)
    fun onCloseClick()
    fun onTextEntryRequested()
    fun onVisibleItemsChanged(visibleItems: List<LazyListItemInfo>)
    /**
     * Reports the rendered height of the ad feed, while onVisibleItemsChanged receives the full
     * visible set from the lazy list.
     */
    fun onItemViewed(height: Int)
    fun onContentClicked(index: Int, searchContentClickData: SearchContentClickData)
    /** Logs the impressions of the visible ads once scrolling has stopped. */
    fun logImpression()
    fun onRefresh()
}
