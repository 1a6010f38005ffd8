/*
 * Shows a scrollable list of past draws, one card per entry. The stateless overload takes a ready
 * list. It draws a title above a lazy column. Each card holds the prize image, the formatted draw
 * time, a fixed label and the prize amount. The view-model overload collects omikujiHistory with
 * lifecycle awareness and passes the current list to the stateless overload. It also forwards
 * every serverError emission to the caller's onServerError callback.
 */
package jp.co.valvilio.slide.feature.omikuji.screen.history

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import jp.co.valvilio.slide.feature.omikuji.domain.formatTokyoDate
import jp.co.valvilio.slide.feature.omikuji.domain.toPrizeAmount
import jp.co.valvilio.slide.feature.omikuji.domain.toPrizeImageRes
import jp.co.valvilio.slide.feature.omikuji.model.OmikujiHistory
import jp.co.valvilio.slide.feature.omikuji.screen.OmikujiStyle
import jp.co.valvilio.slide.feature.omikuji.screen.dpToSpStyle
import jp.co.valvilio.slide.feature.omikuji.screen.OmikujiResultComponent
import java.util.Date

@Composable
fun OmikujiHistoryScreen(list: List<OmikujiHistory>) {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier.padding(bottom = 10.dp),
            text = "ゲーム履歴",
            style = OmikujiStyle.defaultStyle.title.dpToSpStyle()
        )

        // The remembered state keeps the scroll position across recompositions, such as when the
        // collected list changes.
        val state = rememberLazyListState()
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = state,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Rows are given no key, so they are identified by their position in the list. Inside
            // the block, `it` is the OmikujiHistory for that row.
            items(list) {

                // Padding comes before width and height in the chain, so it adds margin outside
                // the fixed 315x80 dp card. Each row therefore takes 379 x 96 dp of layout space.
                Card(
                    modifier = Modifier
                        .padding(start = 32.dp, top = 8.dp, end = 32.dp, bottom = 8.dp)
                        .width(315.dp)
                        .height(80.dp),
                    shape = RoundedCornerShape(8.dp),
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The prize is mapped to an image resource by toPrizeImageRes and drawn at
                        // 60 dp. The 14 dp start padding matches the 14 dp end padding of the text
                        // column.
                        OmikujiResultComponent(modifier = Modifier.padding(start = 14.dp), imageSize =60.dp, imageRes = it.prize.toPrizeImageRes())
                        Column(
                            modifier = Modifier
                                .padding(start = 8.dp, end = 14.dp)
                                .fillMaxSize(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // timestamp is passed to Date(long), which reads it as milliseconds
                            // since the epoch. A value in seconds would therefore show a time near
                            // 1970.
                            Text(
                                text = Date(it.timestamp).formatTokyoDate("yyyy/MM/dd HH:mm:ss"),
                                style = OmikujiStyle.defaultStyle.historyItemDate.dpToSpStyle()
                            )
                            // SpaceBetween places the label at the start and the amount at the far
                            // end of the full-width row.
                            Row(modifier = Modifier
                                .padding(start = 4.dp, top = 4.dp)
                                .fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.Top
                                ) {
                                Text(
                                    text = "楽天ポイント",
                                    style = OmikujiStyle.defaultStyle.historyItemTitle.dpToSpStyle()
                                )
                                Text(
                                    text = it.prize.toPrizeAmount(),
                                    style = OmikujiStyle.defaultStyle.historyItemPoint.dpToSpStyle()
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun OmikujiHistoryScreen(
    viewModel: OmikujiHistoryViewModel = hiltViewModel(),
    onServerError: () -> Unit
) {

    // Starting from an empty list lets the screen render at once with only the title until the
    // flow emits.
    val omikujiHistory by viewModel.omikujiHistory.collectAsStateWithLifecycle(initialValue = listOf())

    OmikujiHistoryScreen(omikujiHistory)


    // The effect is keyed on the view model. Collection restarts only if a different instance is
    // supplied, and it is cancelled when this composable leaves the composition.
    LaunchedEffect(viewModel) {
        viewModel.serverError.collect{
            onServerError.invoke()
        }
    }
}
