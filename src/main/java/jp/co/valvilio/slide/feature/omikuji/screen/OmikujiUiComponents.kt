/*
 * Shared Compose building blocks for the omikuji feature: screen and history frames, result
 * displays, debug pickers, an announcement dialog and a loading animation. The two frame
 * composables stack a full-bleed background image, caller content pushed 56dp down, and close or
 * history controls drawn on top. Result and dialog pieces take their text styles from
 * OmikujiStyle.defaultStyle, passed through dpToSpStyle so the sizes are read as dp. The two debug
 * composables keep only their menu's expanded flag and report each choice through a callback. The
 * caller then supplies the new prize or comment on the next composition.
 */
package jp.co.valvilio.slide.feature.omikuji.screen

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

import jp.co.valvilio.api.sps.slide.omikuji.model.type.OmikujiPrize
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.feature.omikuji.data.OmikujiMockDataSource
import jp.co.valvilio.slide.feature.setting.theme.ui.dpToSp

/**
 * Main game frame. Children of the outer Box are drawn in order: background, content, then the top
 * control row. The row therefore sits above the content and gets touches in the top strip first.
 */
@Composable
fun OmikujiScreenBase(
    modifier: Modifier,
    onClose: () -> Unit,
    onHistory: () -> Unit,
    content: @Composable (BoxScope.() -> Unit),
) {
    // The interop connection lets scrolling inside this Compose tree take part in nested scrolling
    // with a View-based parent that hosts it.
    Box(
        modifier = modifier.nestedScroll(rememberNestedScrollInteropConnection()),
        contentAlignment = Alignment.TopStart,
    ) {
        Image(
            modifier = Modifier.fillMaxSize(),
            painter = painterResource(id = R.drawable.omikuji_bg),
            contentDescription = null,
            contentScale = ContentScale.Crop,
        )

        // The 56dp top padding matches the 56dp close button, so content starts below the control
        // row and is not hidden by it.
        Box(
            modifier = Modifier.padding(top = 56.dp),
            contentAlignment = Alignment.TopStart,
            content = content
        )

        // fillMaxWidth with Arrangement.End pushes the history icon and close button to the right
        // edge, with the close button rightmost.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.omikuji_ic_history),
                contentDescription = null,
                modifier = Modifier
                    .padding(16.dp)
                    .clickable(onClick = onHistory),
                tint = Color.White,
            )
            Image(
                modifier = Modifier
                    .size(56.dp)
                    .clickable(onClick = onClose),
                painter = painterResource(id = R.drawable.btn_tab_close_white),
                contentDescription = null,
            )
        }
    }
}

/**
 * History frame, laid out like OmikujiScreenBase but without a history button and with a darker
 * backdrop.
 */
@Composable
fun OmikujiHistoryBase(
    modifier: Modifier,
    onClose: () -> Unit,
    content: @Composable (BoxScope.() -> Unit),
) {
    // The black background shows through the background image drawn at 0.6 alpha, darkening it
    // rather than fading it to transparent.
    Box(
        modifier = modifier.background(Color.Black).nestedScroll(rememberNestedScrollInteropConnection()),
        contentAlignment = Alignment.TopStart,
    ) {
        Image(
            modifier = Modifier.fillMaxSize().alpha(0.6f),
            painter = painterResource(id = R.drawable.omikuji_bg),
            contentDescription = null,
            contentScale = ContentScale.Crop,
        )

        Box(
            modifier = Modifier.padding(top = 56.dp),
            contentAlignment = Alignment.TopStart,
            content = content
        )

        // Declared last and aligned with BoxScope.align, so the close control floats over the
        // content's top-right corner.
        Image(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .size(56.dp)
                .clickable(onClick = onClose),
            painter = painterResource(id = R.drawable.ic_back_arrow_close_light),
            contentDescription = null,
        )
    }
}

/**
 * Shows a prize image at imageSize, defaulting to 136dp, centred horizontally. The point value and
 * its unit label appear underneath only when a point string is given.
 */
@Composable
fun OmikujiResultComponent(
    modifier: Modifier,
    imageSize: Dp = 136.dp,
    @DrawableRes imageRes: Int,
    point: String? = null,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            modifier = Modifier.size(imageSize),
            painter = painterResource(id = imageRes),
            contentDescription = null,
        )

        // A null point renders the image alone, with no empty text rows below it.
        if (point != null) {
            Text(
                text = point,
                style = OmikujiStyle.defaultStyle.resultPoint.dpToSpStyle(),
            )

            Text(
                text = "ポイント",
                style = OmikujiStyle.defaultStyle.resultUnit.dpToSpStyle(),
            )
        }
    }
}

/**
 * Debug-only control that shows the current prize as a fortune label and lets a tester pick
 * another one from a dropdown. The choice is sent out as an OmikujiPrize through onDebugMenuClick.
 */
@Composable
fun OmikujiResultDebugComponent(
    modifier: Modifier,
    prize: OmikujiPrize,
    onDebugMenuClick: (OmikujiPrize) -> Unit,
) {
    var expanded by remember { mutableStateOf(false) }
    // The list order defines the point scale: index 0 to 3 are the four labels, and both mappings
    // below convert through these indices.
    val scores = listOf("末吉", "小吉", "中吉", "大吉")
    // Remembered so the same lambda is kept across recompositions. For example, FirstPrize gives
    // 3, which selects scores[3], and ThirdPrize gives 2, which selects scores[2].
    val prizeToPoint = remember {
        { value: OmikujiPrize ->
            when (value) {
                OmikujiPrize.FirstPrize -> 3
                OmikujiPrize.SecondPrize -> 1
                OmikujiPrize.ThirdPrize -> 2
                OmikujiPrize.Nothing -> 0
            }
        }
    }
    // Inverse of prizeToPoint. A menu index such as 1 becomes SecondPrize, so a prize picked from
    // the menu shows the same label again after the caller updates prize.
    val pointToPrize = remember { { point: Int -> debugOmikujiPrizeHelper(point) } }

    // Tapping anywhere in the padded, full-width box toggles the menu. Dismissing it or choosing
    // an item closes it.
    Box(
        modifier = modifier.padding(16.dp).fillMaxWidth().clickable { expanded = !expanded },
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            text = "[Debug] Game Result: ${scores[prizeToPoint(prize)]} (click to change)",
            color = Color.White,
            fontSize = 16.sp,
        )

        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
        ) {
            // Each item passes its index, not its label, to pointToPrize. Reordering scores would
            // therefore change which prize each label produces.
            scores.forEachIndexed { index, score ->
                DropdownMenuItem(
                    onClick = {
                        onDebugMenuClick.invoke(pointToPrize(index))
                        expanded = false
                    },
                ) {
                    Text(
                        text = score,
                        style = OmikujiStyle.defaultStyle.dropDownItemText.dpToSpStyle(),
                    )
                }
            }
        }
    }
}

/**
 * Debug picker for the comment shown with a result. It offers the mock comment list for the
 * current prize and returns the chosen string, not its index.
 */
@Composable
fun OmikujiResultTextDebugComponent(
    modifier: Modifier,
    prize: OmikujiPrize,
    comment: String,
    onDebugMenuClick: (String) -> Unit,
) {
    var expanded by remember { mutableStateOf(false) }
    // The list depends on prize, so changing the prize swaps the menu entries. The current comment
    // may then no longer be in the list.
    val comments = when (prize) {
        OmikujiPrize.FirstPrize -> OmikujiMockDataSource.firstPrizeComments
        OmikujiPrize.SecondPrize -> OmikujiMockDataSource.secondPrizeComments
        OmikujiPrize.ThirdPrize -> OmikujiMockDataSource.thirdPrizeComments
        OmikujiPrize.Nothing -> OmikujiMockDataSource.noPrizeComments
    }
    // Labels are 1-based. If comment is not in the list, indexOf returns -1 and the label reads
    // "Comment 0".
    val commentStr = "Comment ${comments.indexOf(comment) + 1}"

    Box(
        modifier = modifier.clickable { expanded = !expanded },
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            text = "[Debug] $commentStr (click to change)",
            color = Color.White,
            fontSize = 16.sp,
        )

        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
        ) {
            // The lambda's comment parameter shadows the function's comment argument, so each item
            // sends its own list entry.
            comments.forEachIndexed { index, comment ->
                DropdownMenuItem(
                    onClick = {
                        onDebugMenuClick.invoke(comment)
                        expanded = false
                    },
                ) {
                    Text(
                        text = "Comment ${index + 1}",
                        style = OmikujiStyle.defaultStyle.dropDownItemText.dpToSpStyle(),
                    )
                }
            }
        }
    }
}

/**
 * Dialog with a close icon above a white rounded card, a centred title and caller content. The
 * whole column scrolls vertically, so long content stays reachable inside the 300dp-wide dialog.
 */
@Composable
fun OmikujiAnnouncementDialog(
    onDismissRequest: () -> Unit,
    title: String,
    content: @Composable (ColumnScope.() -> Unit),
) {
    Dialog(onDismissRequest = onDismissRequest) {
        // Alignment.End places the close icon at the right. The card fills the width, so the
        // icon's alignment has no visible effect on it.
        Column(
            modifier = Modifier.width(300.dp).verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.End,
        ) {
            // Tapping the close icon calls the same onDismissRequest as the dialog's own
            // dismissal.
            Image(
                painter = painterResource(id = R.drawable.ic_close_white),
                contentDescription = null,
                modifier = Modifier.clickable(onClick = onDismissRequest),
            )
            Spacer(modifier = Modifier.height(4.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(shape = RoundedCornerShape(8.dp))
                    .background(Color.White),
            ) {
                Column(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Spacer(modifier = Modifier.height(25.dp))
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = title,
                        style = OmikujiStyle.defaultStyle.announcementTitle.dpToSpStyle(),
                        textAlign = TextAlign.Center,
                    )
                    Spacer(modifier = Modifier.height(14.dp))
                    // Caller content runs in the inner ColumnScope, inheriting the 20dp horizontal
                    // padding and start alignment.
                    content()
                    Spacer(modifier = Modifier.height(20.dp))
                }
            }
        }
    }
}

/**
 * Renders one note line as a "※" mark followed by the text in a Row. Long text wraps beside the
 * mark, not under it.
 */
@Composable
fun OmikujiAnnouncementItem(text: String) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = "※",
            style = OmikujiStyle.defaultStyle.announcementItem.dpToSpStyle(),
            textAlign = TextAlign.Left,
        )
        Text(
            text = text,
            style = OmikujiStyle.defaultStyle.announcementItem.dpToSpStyle(),
            textAlign = TextAlign.Left,
        )
    }
}

/**
 * Full-screen box holding a small Lottie animation placed above the centre.
 */
@Composable
fun OmikujiLoadingView() {
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The composition loads asynchronously and is null until ready, so nothing is drawn at
        // first.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.omikuji_loading))
        // The align call centres the 110x60dp animation, then offset raises it by 120dp without
        // changing the layout of other children.
        LottieAnimation(
            modifier = Modifier.size(110.dp, 60.dp).align(Alignment.Center).offset(y = (-120).dp),
            composition = composition,
        )
    }
}

/**
 * Reads the style's font size as a dp value and converts it to sp.
 */
@Composable
fun TextStyle.dpToSpStyle(): TextStyle {
    // Only fontSize changes. The style's numeric font size value is reused as a dp amount, so a
    // style sized 14 becomes dpToSp(14.dp), and every other attribute is kept.
    return copy(fontSize = dpToSp(fontSize.value.dp))
}

/**
 * Helper function for debugging prize results in the omikuji game.
 *
 * This function converts a numeric point value (0-3) to an [OmikujiPrize] type.
 * It uses an "out of bound equals nothing" strategy for error handling.
 *
 * Point mapping:
 * - 0: [OmikujiPrize.Nothing] (末吉 - Ending luck)
 * - 1: [OmikujiPrize.SecondPrize] (小吉 - Small luck)
 * - 2: [OmikujiPrize.ThirdPrize] (中吉 - Middle luck)
 * - 3: [OmikujiPrize.FirstPrize] (大吉 - Great luck)
 * - > 3 or < 0: [OmikujiPrize.Nothing]
 *
 * @param point The numeric value representing the prize tier.
 * @return The corresponding [OmikujiPrize]. Returns [OmikujiPrize.Nothing] for any
 *   invalid or out of bound values.
 */
private fun debugOmikujiPrizeHelper(point: Int): OmikujiPrize {
    // Out of bound equals nothing.
    return when (point) {
        // Must stay the inverse of prizeToPoint in OmikujiResultDebugComponent, or choosing a
        // debug label would show a different label afterwards.
        1 -> OmikujiPrize.SecondPrize
        2 -> OmikujiPrize.ThirdPrize
        3 -> OmikujiPrize.FirstPrize
        else -> OmikujiPrize.Nothing
    }
}
