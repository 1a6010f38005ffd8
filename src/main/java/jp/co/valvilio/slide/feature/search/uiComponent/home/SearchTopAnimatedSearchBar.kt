/*
 * Builds a 54dp-high top bar that lays a search pill and a close icon over each other in one Box.
 * Every pill argument is passed straight through, plus a 3dp red border. The Box draws its
 * children in order, so the Row holding the icon sits on top of the pill. The pill's 54dp end
 * padding leaves exactly the width of the 54dp square icon free at the right edge.
 */
package jp.co.valvilio.slide.feature.search.uiComponent.home

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import jp.co.valvilio.slide.feature.search.uiComponent.shared.SearchBarPillComponent
import jp.co.valvilio.slide.feature.setting.theme.ui.RakutenRed

/**
 * The pill's top padding of 9dp plus its height of 45dp equals the Box height of 54dp, so the
 * pill's bottom lines up with the bar's bottom. onSearchEngineSelected reaches the pill as
 * onDropDownItemSelected, and iconResId must name a drawable, because painterResource loads it.
 */
@Composable
fun SearchTopAnimatedSearchBar(
    modifier: Modifier,
    iconResId: Int,
    onCloseClick: () -> Unit,
    currentSearchEngineSelection : SearchEngine,
    searchEngineList: List<SearchEngine>,
    onSearchEngineSelected : (SearchEngine) -> Unit,
    onSearchBarClick : () -> Unit,
    searchText : String
) {
    // Root container
    Box(
        modifier = modifier
            .height(54.dp)
    ) {
        // Modifier for the search bar
        val searchModifier = Modifier
            .padding(start = 20.dp, top = 9.dp, end = 54.dp)
            .height(45.dp)
            .fillMaxWidth()

        // Border around the search pill
        val customBorder = BorderStroke(3.dp, RakutenRed)

        // Render the reusable pill component
        SearchBarPillComponent(
            modifier = searchModifier,
            currentSearchEngineSelection = currentSearchEngineSelection,
            searchEngineList = searchEngineList,
            onDropDownItemSelected = onSearchEngineSelected,
            onSearchBarClick = onSearchBarClick,
            searchText = searchText,
            stroke = customBorder
        )

        // Close icon aligned to the end
        Row(
            modifier = Modifier.height(54.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // The whole 54dp square is the click target for onCloseClick. It matches the Row and
            // Box height and fills the space the pill's end padding leaves free.
            Image(
                painter = painterResource(iconResId),
                contentDescription = "",
                modifier = Modifier
                    .size(54.dp)
                    .clickable(onClick = onCloseClick)
            )
        }
    }
}
