package jp.co.valvilio.slide.feature.search.presentation.home

import androidx.compose.foundation.lazy.LazyListItemInfo
import jp.co.valvilio.slide.feature.search.domain.model.SearchEngine

internal interface SearchHomeEventHandler {
    fun onRefresh()
    fun onSearchEngineSelected(engine: SearchEngine)
    fun onTextEntryRequested()
    fun onDismiss()
    fun onBackPressed()
    fun onContentClicked(position: Int, contentClickData: SearchContentClickData)
    /**
     * Reports a single position, while onVisibleItemsChanged receives the full visible set from
     * the lazy list.
     */
    fun onItemViewed(position: Int)
    fun onVisibleItemsChanged(visibleItems: List<LazyListItemInfo>)
    fun onPrivacyPopupRequested()
}
