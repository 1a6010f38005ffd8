/*
 * Lays out a search header as a column: a 54dp-tall row holding the search pill and a tappable
 * close image, then the engine tabs beneath it. The function keeps no state of its own. The
 * selected engine and the search text come in as parameters and are handed to the pill and the
 * tabs, while clicks and tab choices go back out through the callbacks.
 */
package jp.co.valvilio.slide.feature.search.uiComponent.home

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import jp.co.valvilio.slide.feature.search.domain.model.SearchEngine
import jp.co.valvilio.slide.feature.search.uiComponent.shared.SearchBarPillComponentV2
import jp.co.valvilio.slide.feature.search.uiComponent.shared.SearchEngineSelectTab

@Composable
fun SearchTopAnimatedSearchBarV2(
    modifier: Modifier = Modifier,
    @DrawableRes imageRes: Int,
    onCloseClick: () -> Unit,
    currentSearchEngineSelection: SearchEngine,
    searchEngineList: List<SearchEngine>,
    onSearchEngineSelected: (SearchEngine) -> Unit,
    onSearchBarClick: () -> Unit,
    searchText: String,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .height(54.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            // The pill's weight(1f) lets it fill whatever width the 54dp image leaves. The
            // trailing null is bound by position, which Kotlin allows only while every earlier
            // named argument sits in its own position.
            SearchBarPillComponentV2(
                modifier = Modifier
                    .padding(start = 8.dp, top = 9.dp, end = 8.dp)
                    .weight(1f),
                currentSearchEngineSelection = currentSearchEngineSelection,
                onSearchBarClick = onSearchBarClick,
                searchText = searchText,
                null,
            )

            // The image is as tall as the row, so the whole row height is the close tap target.
            Image(
                modifier = Modifier
                    .size(54.dp)
                    .clickable(onClick = onCloseClick),
                painter = painterResource(imageRes),
                contentDescription = ""
            )
        }

        // A tab pick only reports the engine. The highlight moves only when the caller passes a
        // new currentSearchEngineSelection.
        SearchEngineSelectTab(
            currentSearchEngineSelection = currentSearchEngineSelection,
            searchEngineList = searchEngineList,
            onTabItemSelected = onSearchEngineSelected
        )
    }
}
