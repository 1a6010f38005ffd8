/*
 * Builds another variant of the search-results header row: an optional circular back button, a
 * search pill filling the remaining width, and a clickable image that closes. Unlike the other top
 * bar, it takes no engine list and no selection callback, so the pill can only show the current
 * engine and forward taps on the bar. The back button's background is read from LocalSearchColors,
 * so it follows the search color scheme an ancestor provides.
 */
package jp.co.valvilio.slide.feature.search.uiComponent.results

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import jp.co.valvilio.slide.feature.search.domain.model.SearchEngine
import jp.co.valvilio.slide.feature.search.uiComponent.shared.SearchBarPillComponentV2
import jp.co.valvilio.slide.feature.search.uiComponent.shared.SearchTopBarComponent
import jp.co.valvilio.slide.feature.search.uiComponent.theme.LocalSearchColors

@Composable
fun SearchResultScreenTopBarV2(
    modifier: Modifier,
    currentSearchEngineSelection: SearchEngine,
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
        // When onBackClick is null, the whole circular container is left out and the pill starts
        // at the row's leading edge, still keeping its own top and end padding.
        if (onBackClick != null) {
            // The order matters: padding first, then size, clip and background. This way the 45 dp
            // circle sits inside the padding, and the background is cut to the circle instead of
            // filling a square.
            SearchTopBarComponent(
                modifier = Modifier
                    .padding(start = 8.dp, top = 9.dp, end = 4.dp)
                    .size(45.dp)
                    .clip(CircleShape)
                    .background(LocalSearchColors.current.primary),
                content = {
                    IconButton(
                        onClick = onBackClick,
                        content = {
                            Icon(
                                imageVector = Icons.AutoMirrored.Default.ArrowBack,
                                contentDescription = "",
                                tint = Color.Unspecified
                            )
                        }
                    )
                }
            )
        }

        // weight(1f) lets the pill take the width left after the back button and the 54 dp image.
        // Passing null as stroke gives the pill no border.
        SearchBarPillComponentV2(
            modifier = Modifier
                .padding(top = 9.dp, end = 8.dp)
                .weight(1f),
            currentSearchEngineSelection,
            onSearchBarClick,
            searchText = searchText,
            stroke = null,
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
