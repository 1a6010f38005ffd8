/*
 * Shows a full-screen list of lucky coin history entries with a close button and a title above it.
 * The list and the close action come from the caller; the screen itself keeps only the scroll
 * state and one visibility flag per row. Each row starts with its flag false, a launched effect
 * sets it true after a delay based on the row's offset from the first visible row, and
 * AnimatedContent then slides and fades the card in.
 */
package jp.co.valvilio.slide.feature.luckycoin.history

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.feature.luckycoin.history.domain.model.LuckyCoinHistoryModel
import kotlinx.coroutines.delay

/**
 * The opt-in is for the clickable Surface overload used for the close button, which Material marks
 * as experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LuckyCoinHistory(
    historyList: List<LuckyCoinHistoryModel>,
    onClickClose: () -> Unit
) {
    // The gradient runs from top to bottom, from the lightest red to the darkest, behind all the
    // content.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFFFFCACA),
                        Color(0xFFFFA4A4),
                        Color(0xFFE15757)
                    )
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // This column paints a translucent black colour resource over the gradient, so the red
        // shows through dimmed.
        Column(
            Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.transparent_black_60percent)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The Surface is transparent, so only the white icon is seen, and its onClick makes
            // the icon tappable.
            Surface(
                onClick = onClickClose,
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(horizontal = 12.dp, vertical = 0.dp),
                color = Color.Transparent,
                content = {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = stringResource(R.string.cd_lucky_coin_history_close_button),
                        tint = Color.White
                    )
                }
            )
            // The full-width box centres the title, because the parent column aligns its children
            // to the start.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(R.string.lucky_coin_history_title),
                    color = Color.White,
                    fontSize = 28.sp,
                    fontFamily = FontFamily(Font(R.font.mplus_1p_bold))
                )
            }

            // The row delays below read this shared scroll state, so the stagger follows the
            // current scroll position.
            val listState = rememberLazyListState()
            LazyColumn(
                state = listState,
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp)
            ) {
                // Rows have no explicit keys, so each saved flag follows the row's position rather
                // than the item. Once a row's flag is true, it is restored when the row scrolls
                // back in. Setting it again then changes nothing, and the card does not animate a
                // second time.
                itemsIndexed(historyList) { index, item ->
                    val visibleState = rememberSaveable { mutableStateOf(false) }
                    // Stagger the appearance of each card by its position in the list
                    LaunchedEffect(Unit) {
                        // For example, the first visible card shows at once and the card five rows
                        // below it after 500 ms. The delay counts from the first visible row, so a
                        // card far down the list does not wait long when first scrolled to.
                        delay((index - listState.firstVisibleItemIndex).coerceAtLeast(0) * 100L)
                        // Changing the flag from false to true starts the AnimatedContent
                        // transition below.
                        visibleState.value = true
                    }
                    // The new card enters from a full width to the left while fading in, and the
                    // hidden one fades out. For example, a card 360 px wide starts at x = -360.
                    AnimatedContent(
                        targetState = visibleState.value,
                        transitionSpec = {
                            slideInHorizontally(animationSpec = tween()) { fullWidth: Int -> -fullWidth } + fadeIn() togetherWith fadeOut()
                        }
                    ) { isVisible: Boolean ->
                        LuckyCoinHistoryCard(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 32.dp, vertical = 8.dp)
                                .alpha(if (isVisible) 1.0f else 0.0f),
                            historyItem = item
                        )
                    }
                }
            }
        }
    }
}
