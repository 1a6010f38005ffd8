/*
 * Lays out a horizontal search-results header with three parts: an optional back button, a search
 * pill that takes the remaining width, and a fixed-size image that acts as a close control. The
 * engine list, the current selection and all callbacks pass straight through to the children. The
 * composable keeps no state, so the selection and text come from the caller on each recomposition.
 * Passing null for onBackClick removes the back button, and the pill then starts at the row's
 * leading edge.
 */
package jp.co.valvilio.slide.feature.search.uiComponent.results

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import jp.co.valvilio.slide.feature.search.domain.model.SearchEngine
import jp.co.valvilio.slide.feature.search.uiComponent.shared.SearchBarPillComponent
import jp.co.valvilio.slide.feature.setting.theme.ui.RakutenRed

/**
 * The modifier parameter goes only to the outer row; each child builds its own modifier.
 */
@Composable
fun SearchResultScreenTopBar(
    modifier: Modifier,
    currentSearchEngineSelection: SearchEngine,
    searchEngineList: List<SearchEngine>,
    onSearchEngineSelected: (SearchEngine) -> Unit,
    onSearchBarClick: () -> Unit,
    searchText: String,
    iconResId: Int,
    onCloseClick: () -> Unit,
    onBackClick: (() -> Unit)?
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This null check decides whether the button exists at all, and it smart-casts the
        // callback to non-null so IconButton can take it as onClick.
        if (onBackClick != null) {
            IconButton(
                onClick = onBackClick,
                content = {
                    Icon(
                        imageVector = Icons.Default.ArrowBack,
                        contentDescription = "",
                        tint = RakutenRed
                    )
                }
            )
        }

        // weight(1f) gives the pill whatever width is left once the back button and the 54 dp
        // image are measured, so the pill shrinks instead of pushing the image out of the row.
        SearchBarPillComponent(
            modifier = Modifier
                .weight(1f)
                .height(35.dp),
            currentSearchEngineSelection,
            searchEngineList,
            onSearchEngineSelected,
            onSearchBarClick,
            searchText = searchText,
            stroke = BorderStroke(3.dp, RakutenRed)
        )
        Image(
            painter = painterResource(id = iconResId),
            contentDescription = "",
            modifier = Modifier
                .size(54.dp)
                .clickable(onClick = onCloseClick)
        )
    }
}
