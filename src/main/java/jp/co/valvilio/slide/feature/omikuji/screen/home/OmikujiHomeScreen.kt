/*
 * Builds the home screen of the omikuji feature. It shows a scrolling intro with a grid of prize
 * cards, a fixed start button, and a link that opens a notes dialog. OmikujiHomeScreen passes the
 * view model's callbacks into OmikujiHomeContent. For every item from the model's popupFlow, it
 * lets the model decide whether to show a first-time popup, handing it a lambda that opens a
 * platform dialog through showAnnouncementDialog. Inside the content, the scroll position sets
 * three shadow flags. The top flag both draws the top scrim and decides how the two bottom flags
 * are updated.
 */
package jp.co.valvilio.slide.feature.omikuji.screen.home

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import jp.co.valvilio.api.sps.slide.omikuji.model.type.OmikujiPrize
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ui.PopupDialog
import jp.co.valvilio.slide.domain.findActivity
import jp.co.valvilio.slide.feature.omikuji.domain.toPrizeAmount
import jp.co.valvilio.slide.feature.omikuji.domain.toPrizeImageRes
import jp.co.valvilio.slide.feature.omikuji.screen.OmikujiStyle
import jp.co.valvilio.slide.feature.omikuji.screen.OmikujiAnnouncementDialog
import jp.co.valvilio.slide.feature.omikuji.screen.OmikujiAnnouncementItem
import jp.co.valvilio.slide.feature.omikuji.screen.dpToSpStyle
import jp.co.valvilio.slide.feature.omikuji.screen.OmikujiResultComponent
import jp.co.valvilio.slide.common.util.thenIf

/**
 * Connects the view model to the stateless content and runs the popup check. navigateToGame comes
 * from the caller, so this screen never navigates by itself.
 */
@Composable
fun OmikujiHomeScreen(
    model: OmikujiHomeViewModel = hiltViewModel(),
    navigateToGame: () -> Unit,
) {
    val context = LocalContext.current
    OmikujiHomeContent(
        model.onHomeStartClick,
        model.onSurveyClick,
        navigateToGame
    )
    // Keyed on the model, so collection restarts only when a different model instance is supplied,
    // and it stops when the screen leaves composition. The model's dismiss callback is forwarded
    // as the dialog's dismiss listener. The `!!` means the composition's context must resolve to
    // an Activity, or the call throws.
    LaunchedEffect(model) {
        model.popupFlow.collect {
            model.showFirstTimePopupIfNeeded { onDismiss ->
                showAnnouncementDialog(context.findActivity()!!, onDismiss)
            }
        }
    }
}

@Composable
fun OmikujiHomeContent(
    onHomeStartClick: () -> Unit,
    onSurveyClick: (Context) -> Unit,
    navigateToGame : () -> Unit
) {
    // Starts true, but the first emission of the collector below at scroll 0 sets it to false.
    val showTopShadow = remember { mutableStateOf(true) }
    // These two flags are only written, and only by the effect below, from the scroll value and
    // the top flag.
    val showBottomShadow = remember { mutableStateOf(false) }
    val showBottomShadowPast = remember { mutableStateOf(false) }
    // Controls the notes dialog, which is composed at the end of this function whenever this is
    // true.
    val showInfoDialog = remember { mutableStateOf(false) }
    val state = rememberScrollState()

    // Emits the current scroll offset, and again on each change. The top flag is true exactly
    // while the list is scrolled down from its start.
    LaunchedEffect(state) {
        snapshotFlow { state.value }
            .collect { value ->
                showTopShadow.value = (value > 0)
            }
    }

    // Also keyed on showTopShadow.value, so this collector restarts each time the top flag flips
    // and re-reads the current offset. For example, with maxValue 400: offset 400 gives bottom
    // true and past false, and offset 150 gives both true. While the top flag is false, both
    // bottom flags are cleared.
    LaunchedEffect(state, showTopShadow.value) {
        snapshotFlow { state.value }.distinctUntilChanged()
            .collect { value ->
                if (showTopShadow.value) {
                    if (value == 0) {
                        showBottomShadow.value = false
                        showBottomShadowPast.value = true
                    } else if (value == state.maxValue) {
                        showBottomShadow.value = true
                        showBottomShadowPast.value = false
                    } else {
                        showBottomShadow.value = true
                        showBottomShadowPast.value = true
                    }
                } else {
                    showBottomShadow.value = false
                    showBottomShadowPast.value = false
                }
            }
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The scrim is drawn on this Box only while the top flag is true. It spans the Box from 0f
        // to 1f of its height.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .thenIf(showTopShadow.value) {
                    verticalGradientScrim(
                        color = recruitTop,
                        startYPercentage = 0f,
                        endYPercentage = 1f,
                        decay = 16.0f
                    )
                },
            contentAlignment = Alignment.TopStart
        ) {
            // Only this inner column scrolls, and it shares `state` with the shadow effects. The
            // start button column below is outside it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(state),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val titleStyle = OmikujiStyle.Companion.defaultStyle.title
                Text(
                    "フリフリおみくじに挑戦！",
                    style = titleStyle.dpToSpStyle()
                )
                Text(
                    "大吉を狙って毎日運試し！ \n" +
                            "ちょっとした運動や眠気覚ましに \n" +
                            "みんなでLet’s フリフリ♪",
                    modifier = Modifier.padding(top = 16.dp),
                    style = OmikujiStyle.Companion.defaultStyle.subtitle.dpToSpStyle()
                )
                Text(
                    "毎日の運次第でポイントもらえる！",
                    modifier = Modifier.padding(top = 16.dp),
                    style = OmikujiStyle.Companion.defaultStyle.subtitle.dpToSpStyle()
                )

                // Two rows of two cards. First and second prizes go on top, third prize and no
                // prize below.
                val prizes = listOf(
                    listOf(OmikujiPrize.FirstPrize, OmikujiPrize.SecondPrize),
                    listOf(OmikujiPrize.ThirdPrize, OmikujiPrize.Nothing)
                )

                for (prize in prizes) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Iterates every prize in the row, not just the first one. Each card's
                        // image and point amount come from the prize's mapping functions.
                        for (firstPrize in prize) {
                            OmikujiResultComponent(
                                modifier = Modifier.padding(8.dp),
                                imageRes = firstPrize.toPrizeImageRes(),
                                point = firstPrize.toPrizeAmount()
                            )
                        }
                    }
                }
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // On a tap, onHomeStartClick runs before navigateToGame, so the model sees the click
            // before the screen changes.
            Image(
                painter = painterResource(id = R.drawable.btn_omikuji_start),
                contentDescription = null,
                modifier = Modifier
                    .clickable(onClick = {
                        onHomeStartClick()
                        navigateToGame()
                    }),
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The whole row, icon and label together, is the tap target. It only raises the flag,
            // and the dialog appears on the next recomposition.
            Row(
                modifier = Modifier
                    .clickable {
                        showInfoDialog.value = true
                    },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_info),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    "注意事項",
                    style = OmikujiStyle.Companion.defaultStyle.info.dpToSpStyle(),
                    textDecoration = TextDecoration.Underline
                )
            }
            Spacer(modifier = Modifier.height(30.dp))
        }
    }

    // The dialog exists only while the flag is set. Its dismiss request clears the flag, which
    // removes it from composition.
    if (showInfoDialog.value) {
        // Read here so the report link can pass a Context to onSurveyClick.
        val context = LocalContext.current
        OmikujiAnnouncementDialog(onDismissRequest = {
            showInfoDialog.value = false
        },
            title = "注意事項", content = {
                OmikujiAnnouncementItem(
                    "1ヶ月当たりの当選本数は下記の通りです。\n" +
                            "大吉：300本\n" +
                            "中吉：600本\n" +
                            "小吉：100万本（1ヶ月の総運試し数が300万回の場合）"
                )
                OmikujiAnnouncementItem(
                    "メンテナンスなどの関係でおみくじに挑戦できない場合がございます。" +
                            "その場合、おみくじの挑戦権利を翌日に繰り越すことはできません。"
                )
                OmikujiAnnouncementItem("特典ポイントの内容は予告なく変更させていただく場合がございます。")
                OmikujiAnnouncementItem(
                    "本サービスは予告なく中止させていただく場合がございます。\n" +
                            "次の画面でフリフリが10回カウントされる前に画面を閉じた場合、" +
                            "カウントは記録されませんのでご注意ください。"
                )
                OmikujiAnnouncementItem(
                    "お手持ちの端末によってはフリフリのカウントが正しくされない場合がございます。" +
                            "その場合は、画面を左右にスワイプ（スライド）いただき、" +
                            "10回スワイプに達することで次のページに遷移することができます。"
                )
                OmikujiAnnouncementItem(
                    "スマートフォンを振る、画面を左右にスワイプするなどでもカウントが進まない場合は、" +
                            "下記よりご報告をお願いいたします。"
                )
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // A transparent "※" takes up the width of the marker without showing it,
                    // indenting this line by one mark.
                    Text(
                        "※",
                        color = Color.Transparent,
                        style = OmikujiStyle.Companion.defaultStyle.announcementItem.dpToSpStyle(),
                        textAlign = TextAlign.Left
                    )
                    Text(
                        "ご報告は",
                        style = OmikujiStyle.Companion.defaultStyle.announcementItem.dpToSpStyle(),
                        textAlign = TextAlign.Left
                    )
                    // Only this text is clickable. It calls onSurveyClick with the screen's
                    // context and leaves showInfoDialog unchanged.
                    Text(
                        "こちら>",
                        style = OmikujiStyle.Companion.defaultStyle.announcementItem.dpToSpStyle(),
                        modifier = Modifier.clickable(onClick = {
                            onSurveyClick(context)
                        }),
                        textAlign = TextAlign.Left,
                        textDecoration = TextDecoration.Underline
                    )
                }
            })
    }
}

/**
 * Creates and shows a platform popup outside Compose. It must get an Activity, which is why the
 * caller resolves one from the composition's context.
 */
fun showAnnouncementDialog(activity: Activity, onDismiss: () -> Unit) {
    val popupDialogBuilder = PopupDialog.Builder(activity)
    popupDialogBuilder.bannerId = R.drawable.omikuji_popup
    // A null listener is passed for the OK button, so pressing it runs no extra action of its own.
    popupDialogBuilder.setPositiveButton(android.R.string.ok, null)
    // Both cancellation options are turned off on the builder.
    popupDialogBuilder.cancelable = false
    // Title and message stay empty, so the dialog shows only the image and its OK button.
    popupDialogBuilder.cancelOnTouchOutside = false
    val dialog = popupDialogBuilder.build()
    // Attached after build and before show. This makes onDismiss fire whenever the dialog closes,
    // passing control back to the callback the model supplied.
    dialog.setOnDismissListener { onDismiss() }
    dialog.show()
}
