/*
 * Renders a scrollable list of past search queries, one row per query with a close button, the
 * keyword text and a small badge for the search engine that query used. The list keeps no state of
 * its own. A tap on the row or on the close button hands the query back through onItemClick or
 * onDeleteClick, so an entry only disappears when the caller supplies a new items list. The badge
 * looks up the engine's icon and label through SearchEngineUiData.getUiData.
 */
package jp.co.valvilio.slide.feature.search.uiComponent.textentry

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import jp.co.valvilio.slide.feature.search.domain.model.SearchEngine
import jp.co.valvilio.slide.feature.search.domain.model.SearchQuery
import jp.co.valvilio.slide.feature.search.uiComponent.shared.SearchEngineUiData
import jp.co.valvilio.slide.feature.search.uiComponent.theme.LocalSearchColors
import jp.co.valvilio.slide.feature.search.uiComponent.theme.SearchFontSize
import jp.co.valvilio.slide.feature.search.uiComponent.theme.SearchStyle

@Composable
fun SearchHistoryList(
    modifier: Modifier,
    items: List<SearchQuery>,
    onItemClick: (SearchQuery) -> Unit,
    onDeleteClick: (SearchQuery) -> Unit,
) {

    // Entries are drawn in the order of items, and an empty list draws nothing. The index from
    // itemsIndexed is ignored and no key is given, so Compose tracks entries by their position.
    LazyColumn(
        modifier = modifier,
        content = {
            itemsIndexed(items) { _, item ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top,
                ) {

                    // The clickable covers the whole row, but the IconButton inside handles its
                    // own taps, so pressing the close icon calls onDeleteClick and not
                    // onItemClick.
                    Row(
                        modifier = Modifier.fillMaxWidth()
                            .clickable {
                                onItemClick(item)
                            },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        IconButton(
                            modifier = Modifier.padding(end = 10.dp),
                            onClick = {
                                onDeleteClick(item)
                            }) {
                            Icon(
                                imageVector = Icons.Default.Close,
                                contentDescription = null,
                                tint = Color.White
                            )
                        }

                        // Inside a Row this gets 75% of the width left after the close button. For
                        // example, a 400 dp row minus the 48 dp minimum IconButton and its 10 dp
                        // padding leaves 342 dp, so the text gets about 256 dp. Its last 16 dp are
                        // padding. A long keyword is cut to one line with an ellipsis.
                        Text(
                            text = item.searchKeywordText,
                            modifier = Modifier
                                .fillMaxWidth(0.75f)
                                .padding(end = 16.dp),
                            color = Color.White,
                            fontSize = SearchFontSize.History.textSize(),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = SearchStyle.defaultStyle.searchHistoryText,
                        )

                        // The weighted spacer takes whatever width is left after the fixed-size
                        // children, which pushes the engine badge and the trailing 18 dp gap to
                        // the right edge.
                        Spacer(modifier = Modifier.weight(1f))
                        // The badge is 56 dp wide and 60% of the height the row allows. Within the
                        // 50 dp entry that comes to about 30 dp.
                        HistorySearchEngineComponent(
                            Modifier.fillMaxHeight(0.6f).width(width = 56.dp),
                            engine = item.selectedSearchEngine
                        )

                        Spacer(modifier = Modifier.width(18.dp))
                    }
                    // A divider is drawn under every row, including the last one, and is inset 16
                    // dp on each side.
                    Divider(
                        color = LocalSearchColors.current.dividerPrimary,
                        thickness = 1.dp,
                        modifier = Modifier.fillMaxWidth()
                            .padding(start = 16.dp, end = 16.dp)
                    )
                }
            }
        })
}

@Composable
fun HistorySearchEngineComponent(modifier: Modifier, engine: SearchEngine) {
    // The two equal weights split the height from the caller's modifier in half: the icon goes on
    // top and the engine name below, both in the same grey.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(modifier = Modifier.weight(1f)) {
            Icon(
                painter = painterResource(
                    id = SearchEngineUiData.getUiData(
                        engine
                    ).painter
                ),
                contentDescription = null,
                tint = Color(color = 0xFFAAAAAA)
            )
        }

        // The label reuses the rank card date font size and style and is limited to one line.
        Box(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(
                    SearchEngineUiData.getUiData(engine).searchEngineTextResource
                ),
                color = Color(color = 0xFFAAAAAA),
                fontSize = SearchFontSize.RankCardDate.textSize(),
                maxLines = 1,
                style = SearchStyle.defaultStyle.rankCardDate
            )
        }
    }
}
