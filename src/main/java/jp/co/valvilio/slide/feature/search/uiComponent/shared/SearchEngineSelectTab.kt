/*
 * Draws a pill-shaped bar of search-engine tabs, one per entry of searchEngineList in list order,
 * sharing the width equally. The entry equal to currentSearchEngineSelection gets a filled pill in
 * its engine color, with onPrimary icon and label; the other tabs stay transparent with secondary
 * colors. A tap only reports the engine through onTabItemSelected, so the highlight moves only
 * after the caller passes a new selection back in. Icons, labels and colors all come from
 * SearchEngineUiData.getUiData.
 */
package jp.co.valvilio.slide.feature.search.uiComponent.shared

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.co.valvilio.slide.feature.search.domain.model.SearchEngine
import jp.co.valvilio.slide.feature.search.uiComponent.theme.LocalSearchColors
import jp.co.valvilio.slide.feature.search.uiComponent.theme.SearchFontSize
import jp.co.valvilio.slide.feature.search.uiComponent.theme.SearchStyle

/**
 * If currentSearchEngineSelection is not in searchEngineList, no tab is filled.
 */
@Composable
fun SearchEngineSelectTab(
    currentSearchEngineSelection: SearchEngine,
    searchEngineList: List<SearchEngine>,
    onTabItemSelected: (SearchEngine) -> Unit
) {
    Surface(
        modifier = Modifier
            .padding(start = 8.dp, end = 8.dp, top = 9.dp)
            .height(36.dp)
            .fillMaxWidth(),
        shape = CircleShape,
        color = LocalSearchColors.current.selectTabBarBackground
    ) {
        // Keyed on the selection, so it is rebuilt whenever the caller passes a different engine.
        // Its fill color is read only for the tab equal to the selection.
        val searchEngineUiData = remember(currentSearchEngineSelection) {
            mutableStateOf(SearchEngineUiData.getUiData(currentSearchEngineSelection))
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Each tab gets weight 1f, so three engines each take a third of the row. An empty
            // list leaves only the background pill.
            for (eachSearchEngine in searchEngineList) {
                // Keyed by engine rather than by loop position alone, so reordering the list still
                // gives each slot the matching icon and label.
                val uiData = remember(eachSearchEngine) {
                    SearchEngineUiData.getUiData(eachSearchEngine)
                }

                // Passed with indication = null, so taps show no ripple. It is remembered per loop
                // position.
                val interactionSource = remember { MutableInteractionSource() }

                Surface(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                        .clickable(interactionSource = interactionSource, indication = null) {
                            // Fires even when the tapped tab is already selected, so any
                            // deduplication is left to the caller.
                            onTabItemSelected(eachSearchEngine)
                        },
                    shape = CircleShape,
                    color = if (eachSearchEngine == currentSearchEngineSelection) {
                        // Color(Long) reads the stored value as packed ARGB.
                        Color(searchEngineUiData.value.searchEngineColorResource)
                    } else {
                        Color.Transparent
                    }
                ) {
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(uiData.painter),
                            contentDescription = "",
                            modifier = Modifier.align(Alignment.CenterVertically),
                            tint = if (eachSearchEngine == currentSearchEngineSelection) {
                                LocalSearchColors.current.onPrimary
                            } else {
                                LocalSearchColors.current.iconSecondary
                            }
                        )

                        Spacer(modifier = Modifier.width(8.dp))

                        Text(
                            text = stringResource(uiData.searchEngineTextResource),
                            color = if (eachSearchEngine == currentSearchEngineSelection) {
                                LocalSearchColors.current.onPrimary
                            } else {
                                LocalSearchColors.current.textSecondary
                            },
                            fontSize = SearchFontSize.SelectTabItem.textSize(),
                            style = SearchStyle.defaultStyle.selectTabItem
                        )
                    }
                }
            }
        }
    }
}
