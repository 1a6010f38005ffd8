/*
 * Shows the screen the user waits on for the omikuji result. The stateless OmikujiVideoScreen lays
 * out a title, a video tile, a watch button, notices and a link that opens a dialog. The ViewModel
 * overload reads the model's state and passes it in. It sends prize picks to setOmikujiPrize and
 * dismiss actions to model.show, and starts ad loading while forwarding errors to the caller.
 * While playing is true, OmikujiLoadingView replaces the whole layout.
 */
package jp.co.valvilio.slide.feature.omikuji.screen.video

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import jp.co.valvilio.api.sps.slide.omikuji.model.type.OmikujiPrize
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.util.thenIf
import jp.co.valvilio.slide.feature.omikuji.common.OmikujiError
import jp.co.valvilio.slide.feature.omikuji.screen.OmikujiStyle
import jp.co.valvilio.slide.feature.omikuji.screen.OmikujiAnnouncementDialog
import jp.co.valvilio.slide.feature.omikuji.screen.dpToSpStyle
import jp.co.valvilio.slide.feature.omikuji.screen.OmikujiLoadingView
import jp.co.valvilio.slide.feature.omikuji.screen.OmikujiResultDebugComponent
import jp.co.valvilio.slide.service.ad.reward.RewardedAdNetworkComponentBuilder
import jp.co.valvilio.slide.webview.components.EngageLoadingView

/**
 * Spins EngageLoadingView without stopping: one full turn from 0 to 360 degrees every 800 ms.
 * Linear easing keeps the speed constant, and since 360 and 0 look the same, the restart shows no
 * jump.
 */
@Composable
fun LoadingComponent(modifier: Modifier) {
    val infiniteTransition = rememberInfiniteTransition()
    // Because the delegate reads angle during composition, each animation frame recomposes this
    // function with the new rotation.
    val angle by infiniteTransition.animateFloat(
        initialValue = 0f, targetValue = 360f, animationSpec = infiniteRepeatable(
            animation = tween(800, easing = LinearEasing)
        )
    )

    // The caller's modifier, such as the centring alignment, is applied first and the rotation
    // after it.
    EngageLoadingView(modifier.then(Modifier.rotate(angle)))
}

/**
 * Every parameter has a default, so a call with no arguments shows the Nothing prize, loading not
 * done, not playing, no debug overlay and callbacks that do nothing.
 */
@Composable
fun OmikujiVideoScreen(
    prize: OmikujiPrize = OmikujiPrize.Nothing,
    loadingDone: Boolean = false,
    playing: Boolean = false,
    debugScreen: Boolean = false,
    onEvent: (OmikujiPrize) -> Unit = {},
    onDismiss: () -> Unit = {},
) {

    // The dialog flag below lives only in the else branch. It is dropped whenever playing turns
    // true and starts as false again when the branch returns.
    if (playing) {
        OmikujiLoadingView()
    } else {
        val showDialog = remember {
            mutableStateOf(false)
        }

        // Recomputed on every recomposition from the device clock and default locale, giving
        // year/month/day joined by slashes. The viewing-deadline notice below uses it.
        val currentDate = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date())
        // Remembered so the same source survives recomposition. Paired with indication = null on
        // the tile, taps show no ripple.
        val interactionSource = remember { MutableInteractionSource() }

        val style = OmikujiStyle.defaultStyle

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {

            // Drawn before the Column, so in this Box the Column is painted over it, because later
            // children draw on top.
            if (debugScreen) {
                OmikujiResultDebugComponent(
                    Modifier
                        .align(Alignment.BottomStart), prize, onEvent
                )
            }

            Column(
                Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = """
                        フリフリお疲れ様です！
                        おみくじ結果を待ちがてら
                        動画を見て小休憩♪
                        """.trimIndent(), style = style.title.dpToSpStyle()
                )

                Spacer(Modifier.height(40.dp))

                Box(
                    modifier = Modifier
                        .size(width = 160.dp, height = 100.dp)
                        .background(colorResource(id = R.color.gray5))
                        // clickable without ripple only once loading is done
                        .thenIf(loadingDone) {
                            clickable(interactionSource = interactionSource, indication = null) { onDismiss() }
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    // The same loadingDone flag controls both the icon and the tile's clickable.
                    // The play mark appears exactly when taps on the tile start calling onDismiss.
                    if (loadingDone) {
                        Image(
                            painter = painterResource(id = R.drawable.omikuji_play_mark),
                            contentDescription = null,
                            modifier = Modifier.align(Alignment.Center)
                        )
                    } else {
                        LoadingComponent(Modifier.align(Alignment.Center))
                    }
                }

                Spacer(Modifier.height(20.dp))

                // The outer corner radius 27dp is half the 54dp height, which makes a pill shape.
                // This clickable is always active, even before loading is done, and uses the
                // default ripple.
                Box(
                    modifier = Modifier
                        .size(width = 260.dp, height = 54.dp)
                        .border(
                            width = 2.dp, color = Color(0xFFFFEF62),
                            shape = RoundedCornerShape(27.dp)
                        )
                        .clickable { onDismiss() },
                    contentAlignment = Alignment.TopStart
                ) {
                    //inner border
                    Box(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(width = 250.dp, height = 44.dp)
                            .border(
                                width = 2.dp,
                                color = Color.White,
                                shape = RoundedCornerShape(22.dp)
                            )
                    )

                    // Declared after the inner border box, so the label is drawn on top of it.
                    // Both are centred in the 260 by 54 pill.
                    Text(
                        text = "動画を見る",
                        modifier = Modifier.align(Alignment.Center),
                        style = style.watchVideoButton.dpToSpStyle()
                    )
                }

                Spacer(Modifier.height(40.dp))

                // Inserts today's formatted date before a fixed 23:55 time, so the stated deadline
                // moves with the device date.
                Text(
                    text = "*動画は$currentDate 23:55まで閲覧できます",
                    style = style.body.dpToSpStyle(),
                )

                Spacer(Modifier.height(8.dp))

                Text(
                    text = "*動画再生時にエラーが発生した場合はおみくじ結果の\nご確認及びポイントの獲得はできません\n*動画視聴時の通信量にご注意ください",
                    style = style.body.dpToSpStyle(),
                )

                Spacer(Modifier.height(30.dp))

                // The whole row, icon and underlined label together, is one tap target. A tap only
                // sets the flag and the dialog appears on the next recomposition.
                Row(
                    modifier = Modifier.clickable { showDialog.value = true },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Image(painter = painterResource(id = R.drawable.ic_info), contentDescription = null)
                    Spacer(Modifier.width(4.dp))
                    Text(
                        text = "動画に関する注意事項",
                        style = style.info.dpToSpStyle(),
                        textDecoration = TextDecoration.Underline,
                    )
                }

                Spacer(Modifier.height(20.dp))
            }

            // While the flag is true the dialog stays shown. Its dismiss request clears the flag,
            // and an empty lambda is passed as content.
            if (showDialog.value) {
                OmikujiAnnouncementDialog(
                    onDismissRequest = { showDialog.value = false },
                    title = "動画に関する注意事項",
                    content = {}
                )
            }
        }
    }

}

/**
 * The model defaults to the one Hilt provides to the current composition owner, so callers usually
 * pass only the ad builder and an error callback.
 */
@Composable
fun OmikujiVideoScreen(
    rewardedAdBuilder: RewardedAdNetworkComponentBuilder,
    model: OmikujiVideoViewModel = hiltViewModel(),
    onEvent: (OmikujiError) -> Unit
) {
    // Reading .value here, during composition, subscribes this function, so any change to prize,
    // loading or playing state recomposes the screen. debugScreen and show are read directly as
    // plain properties.
    val prize = model.omikujiPrize.value
    val loadingDone = model.loadingDone.value
    val playing = model.playing.value
    val debugScreen = model.debugScreen
    val show = model.show
    OmikujiVideoScreen(
        prize = prize,
        loadingDone = loadingDone,
        playing = playing,
        debugScreen = debugScreen,
        onEvent = { model.setOmikujiPrize(it) },
        onDismiss = show,
    )

    // Keyed on the model, this runs once per model instance and is cancelled when the screen
    // leaves composition. loadAd is called first. Collection then suspends for the rest of the
    // effect, passing each error to onEvent in order.
    LaunchedEffect(model) {
        model.loadAd(rewardedAdBuilder)
        model.videoScreenError.collect {
            onEvent(it)
        }
    }
}
