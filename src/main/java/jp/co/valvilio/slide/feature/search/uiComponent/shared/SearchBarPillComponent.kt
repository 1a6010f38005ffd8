/*
 * Draws a pill-shaped search bar with an engine picker on the left, a thin divider, and a tappable
 * area that shows the query or a placeholder, with a search icon at the right edge.
 * SearchBarPillComponent lays out the row and picks the placeholder from the selected engine, then
 * passes the text and click handler to SearchBarTextComponent. Neither function keeps state: the
 * selection, the engine list, the query text and the callbacks all come from the caller, so a new
 * choice shows only once the caller passes it back in.
 */
package jp.co.valvilio.slide.feature.search.uiComponent.shared

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.feature.search.domain.model.SearchEngine
import jp.co.valvilio.slide.feature.search.uiComponent.theme.LocalSearchColors
import jp.co.valvilio.slide.feature.search.uiComponent.theme.SearchFontSize
import jp.co.valvilio.slide.feature.search.uiComponent.theme.SearchStyle

@Composable
fun SearchBarPillComponent(
    modifier: Modifier,
    currentSearchEngineSelection: SearchEngine,
    searchEngineList: List<SearchEngine>,
    onDropDownItemSelected: (SearchEngine) -> Unit,
    onSearchBarClick: () -> Unit,
    searchText: String,
    stroke: BorderStroke?
) {
    // A null stroke draws the pill with no border.
    Surface(
        modifier = modifier,
        shape = CircleShape,
        border = stroke,
        elevation = 6.dp
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Transparent),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Leaves a small gap so the picker does not touch the rounded left edge.
            Spacer(modifier = Modifier.padding(2.dp))

            // A fixed width keeps the divider and text area in the same place whichever engine is
            // shown.
            val engineModifier = Modifier.width(65.dp)
            SearchEngineDropDown(
                modifier = engineModifier,
                currentSearchEngineSelection = currentSearchEngineSelection,
                searchEngineList = searchEngineList,
                onDropDownItemSelected = onDropDownItemSelected
            )

            // The vertical padding stops the divider short of the pill's curved top and bottom.
            Divider(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(1.dp)
                    .padding(vertical = 5.dp),
                color = LocalSearchColors.current.dividerPrimary
            )

            val textComponentModifier = Modifier
                .fillMaxHeight()
                .weight(1f)

            // Every engine currently maps to the same keyword placeholder, but because this when
            // has no else branch, adding a SearchEngine value will not compile until it is handled
            // here.
            val placeHolder = when (currentSearchEngineSelection) {
                SearchEngine.Okaimono, SearchEngine.Travel, SearchEngine.Web -> {
                    stringResource(R.string.search_keyword_placeholder)
                }
            }

            SearchBarTextComponent(
                modifier = textComponentModifier,
                onClick = onSearchBarClick,
                searchText = searchText,
                placeHolder = placeHolder
            )
        }
    }
}

/**
 * Displays the text and forwards taps to onClick; it never edits the query itself.
 */
@Composable
private fun SearchBarTextComponent(
    modifier: Modifier,
    onClick: () -> Unit,
    searchText: String,
    placeHolder: String,
    ) {
    Box(
        modifier = modifier.clickable(onClick = onClick),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = searchText.ifBlank { placeHolder },
            modifier = Modifier
                .padding(start = 8.dp, end = 30.dp)
                .align(Alignment.CenterStart),
            color = if (searchText.isBlank()) {
                LocalSearchColors.current.placeHolderText
            } else {
                LocalSearchColors.current.textSecondary
            },
            fontSize = SearchFontSize.Body.textSize(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = SearchStyle.defaultStyle.body
        )

        // Drawn after the Text, so it sits on top at the right end; its 15dp end padding inside a
        // 30dp size leaves 15dp for the glyph.
        Icon(
            painter = painterResource(id = R.drawable.ic_search),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .size(30.dp)
                .padding(end = 15.dp),
            tint = LocalSearchColors.current.webviewBottomBarIcon,
        )
    }
}
