/*
 * Shows one video page of a paged shorts feed, with its own ExoPlayer from rememberVideoPlayer,
 * whose events reach local Compose state through ShortsVideoUiPlayerCallbacks. The failure and
 * ready flags choose between an error view, the player and loading dots. Only the settled page
 * plays and pauses with the lifecycle and counts watch time. The player is released when the page
 * leaves composition.
 */
package jp.co.valvilio.slide.feature.shorts.ui.content

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import jp.co.valvilio.slide.feature.shorts.domain.model.ShortsContent
import jp.co.valvilio.slide.feature.shorts.presentation.ShortsContentClickData
import jp.co.valvilio.slide.feature.shorts.ui.component.LoadingDots
import jp.co.valvilio.slide.feature.shorts.ui.component.VideoAction
import jp.co.valvilio.slide.feature.shorts.ui.component.VideoErrorDialog
import jp.co.valvilio.slide.feature.shorts.ui.component.VideoPlayer

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

import unnamed.ShortsClickCallback

@Composable
internal fun ShortsVideoUi(
    modifier: Modifier,
    pagerState: PagerState,
    content: ShortsContent.Video,
    index: Int,
    navigateToBack: Boolean,
    showErrorDialog: Boolean,
    onVideoStartPlaying: () -> Unit,
    onPageRendered: (ExoPlayer) -> Unit,
    onContentClick: (ShortsContentClickData) -> Unit,
    incrementWatchTime: () -> Unit,
    onMuteClick: () -> Unit,
) {
    // The error callback sets this and nothing here clears it, so the page stays on the error view
    // until it leaves composition.
    val videoLoadingFailed = remember { mutableStateOf(false) }
    val uiScope = rememberCoroutineScope()
    val isVideoPlaying = remember { mutableStateOf(false) }
    val isVideoVisible = remember { mutableStateOf(false) }
    // Starts true, goes false 7 seconds into playback and goes back to true whenever this page is
    // not the settled one; the value is passed to VideoPlayer.
    val isPlayerRunning = remember { mutableStateOf(true) }
    val incrementWatchTimeBackgroundJob = remember { mutableStateOf<Job?>(null) }
    val isPlayerActionButtonVisible = remember { mutableStateOf(VideoAction.None) }

    val exoPlayer = rememberVideoPlayer(
        source = content.source,
        onError = { _ ->
            videoLoadingFailed.value = true
        },
        onIsPlayingChanged = { isPlaying ->
            isVideoPlaying.value = isPlaying
            if (isPlaying) {
                onVideoStartPlaying()
                // Cancelling first keeps a single timer per play start, so a pause and replay
                // restarts the full 7 seconds.
                incrementWatchTimeBackgroundJob.value?.cancel()
                // turns the flag off once the video has been playing for 7 seconds
                incrementWatchTimeBackgroundJob.value = uiScope.launch {
                    delay(7.seconds)
                    isPlayerRunning.value = false
                }
            }
        },
        onPlaybackReady = {
            isVideoVisible.value = true
        },
    )

    // Keyed on the isPlaying value read during composition, so a new value cancels the running
    // loop and starts another.
    LaunchedEffect(exoPlayer.isPlaying) {
        if (index == pagerState.settledPage) {
            if (exoPlayer.isPlaying) {
                isPlayerActionButtonVisible.value = VideoAction.Play
            }
            // counts watch time every second while the video is playing
            repeatEvery(1000L) {
                if (isVideoPlaying.value) {
                    incrementWatchTime()
                }
            }
        }
    }
    LifecycleEventEffect(event = Lifecycle.Event.ON_RESUME) {
        if (index == pagerState.settledPage && !navigateToBack) {
            exoPlayer.play()
            isPlayerActionButtonVisible.value = VideoAction.Play
        }
    }

    LifecycleEventEffect(event = Lifecycle.Event.ON_PAUSE) {
        if (index == pagerState.settledPage) {
            exoPlayer.pause()
        }
    }

    // Failure is checked before readiness, so an error after playback was ready still replaces the
    // player.
    if (videoLoadingFailed.value) {
        Box(modifier = modifier) {
            LoadingDots()
            VideoErrorDialog()
        }
    } else if (isVideoVisible.value) {
        VideoPlayer(
            modifier,
            exoPlayer,
            content,
            showErrorDialog,
            isPlayerRunning.value,
            isVideoPlaying.value,
            ShortsClickCallback(onContentClick, content, 0),
            ShortsClickCallback(onContentClick, content, 1),
            onMuteClick,
            { action: VideoAction ->
                isPlayerActionButtonVisible.value = action
                // Only Play starts playback; every other action, None included, pauses.
                if (action == VideoAction.Play) {
                    exoPlayer.play()
                } else {
                    exoPlayer.pause()
                }
            },
        )
    } else {
        Box(modifier = modifier) {
            LoadingDots()
        }
    }

    // This runs on every composition pass, so onPageRendered can be called many times for the
    // settled page; other pages stop the 7-second timer and reset the flag for the next visit.
    if (index == pagerState.settledPage) {
        onPageRendered(exoPlayer)
    } else {
        incrementWatchTimeBackgroundJob.value?.cancel()
        isPlayerRunning.value = true
    }
    // Keyed on Unit, so the release runs once, when the page leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            Timber.tag("Shorts-UI-Compose-Video")
                .d("Disposing player with index=$index")
            exoPlayer.release()
        }
    }
}

@Composable
private fun rememberVideoPlayer(
    source: String,
    onError: (Exception) -> Unit,
    onIsPlayingChanged: (Boolean) -> Unit,
    onPlaybackReady: () -> Unit,
): ExoPlayer {
    val context = LocalContext.current
    // Keyed on source, so a new player is built only for a different URI; prepare starts loading,
    // but playback waits for a play call.
    return remember(source) {
        ExoPlayer.Builder(context).build().apply {
            videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT
            repeatMode = Player.REPEAT_MODE_OFF
            setMediaItem(MediaItem.fromUri(source))
            prepare()
            addListener(ShortsVideoUiPlayerCallbacks(onError, onIsPlayingChanged, onPlaybackReady))
        }
    }
}

// runs the action on the IO dispatcher after every interval, until cancelled
private suspend fun repeatEvery(intervalMillis: Long, action: suspend () -> Unit) {
    // The action runs on the IO dispatcher, off the main thread, and the loop ends only when the
    // caller's coroutine is cancelled at a delay.
    withContext(Dispatchers.IO) {
        delay(intervalMillis)
        while (true) {
            action()
            delay(intervalMillis)
        }
    }
}
