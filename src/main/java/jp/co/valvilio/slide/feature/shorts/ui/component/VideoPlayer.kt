/*
 * Shows a short video by hosting a Media3 PlayerView inside Compose, with an overlay along the
 * bottom and a brief centered icon after each tap. VideoPlayer polls the caller's ExoPlayer every
 * 100 ms and passes position and duration to VideoOverlay. Taps on the video do not drive the
 * player directly; they report Play or Pause to the caller through onUserVideoAction. The
 * PlayerView wrapper builds the Android view once, and on each update it reattaches the player and
 * writes playWhenReady into it, so that flag decides whether playback runs.
 */
package jp.co.valvilio.slide.feature.shorts.ui.component

import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_FIT
import androidx.media3.ui.PlayerView
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.feature.shorts.domain.model.ShortsContent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The player belongs to the caller; this composable only reads its state, seeks it, and forwards
 * taps and button clicks.
 */
@OptIn(UnstableApi::class)
@Composable
@Suppress("LongParameterList")
internal fun VideoPlayer(
    modifier: Modifier,
    videoPlayer: ExoPlayer,
    videoContent: ShortsContent.Video,
    playWhenReady: Boolean,
    showControls: Boolean,
    fullscreen: Boolean,
    onPublisherLinkClick: (link: String) -> Unit,
    onInfoClick: (userVideosUrl: String) -> Unit,
    onMuteClick: () -> Unit,
    onUserVideoAction: (videoAction: VideoAction) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()

    // Holds the pending hide timer so that a new tap can cancel the old one before starting its
    // own.
    var delayJob: Job? = null
    var isPlayingActive by remember { mutableStateOf(false) }

    // Both values are read once when first remembered and then refreshed by the loop below.
    var videoDuration by remember { mutableLongStateOf(videoPlayer.duration) }
    var currentPosition by remember { mutableLongStateOf(videoPlayer.currentPosition) }

    // Poll the player position so the overlay progress stays current
    LaunchedEffect(videoPlayer) {
        // The loop ends only when the effect leaves composition or videoPlayer changes, because
        // cancellation takes effect at the delay call.
        while (true) {
            currentPosition = videoPlayer.currentPosition
            videoDuration = videoPlayer.duration
            delay(100)
        }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        PlayerView(
            modifier = Modifier.fillMaxSize(),
            player = videoPlayer,
            onClick = {
                delayJob?.cancel()
                delayJob = coroutineScope.launch {
                    // The icon stays up for one second after the latest tap. A second tap at 0.5 s
                    // restarts the countdown, so the icon stays until 1.5 s.
                    delay(1000)
                    isPlayingActive = false
                }
                isPlayingActive = true

                if (videoPlayer.isPlaying) {
                    onUserVideoAction(VideoAction.Pause)
                } else {
                    onUserVideoAction(VideoAction.Play)
                }
            },
            playWhenReady = playWhenReady
        )

        VideoOverlay(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .height(LocalShortsTheme.current.shapes.videoOverlayHeight)
                .fillMaxWidth()
                .background(LocalShortsTheme.current.colors.videoOverlayBackground),
            videoContent = videoContent,
            positionMs = currentPosition,
            durationMs = videoDuration,
            isPlaying = playWhenReady,
            isMuted = videoPlayer.volume == 0f,
            onMuteClick = onMuteClick,
            onSeek = { newPosition ->
                videoPlayer.seekTo((newPosition * videoPlayer.duration).toLong())
            },
            onPublisherLinkClick = onPublisherLinkClick,
            onInfoClick = onInfoClick
        )

        if (isPlayingActive) {
            Image(
                painter = painterResource(
                    id = if (fullscreen) {
                        R.drawable.exo_styled_controls_play
                    } else {
                        R.drawable.exo_styled_controls_pause
                    }
                ),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(80.dp)
            )
        }
    }
}

@OptIn(UnstableApi::class)
@Composable
@Suppress("LongParameterList")
internal fun PlayerView(
    modifier: Modifier,
    player: ExoPlayer,
    onClick: () -> Unit,
    playWhenReady: Boolean
) {
    val context = LocalContext.current
    // The view is created once and kept across recompositions; the update block below keeps its
    // player current.
    val view = remember {
        PlayerView(context).apply {
            controllerShowTimeoutMs = 0
            // With the built-in controller turned off, taps reach the click listener instead of
            // toggling on-screen controls.
            useController = false
            setPlayer(player)
            // Scales the video to fit inside the view while keeping its aspect ratio.
            resizeMode = RESIZE_MODE_FIT
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setOnClickListener { onClick() }
        }
    }

    AndroidView(
        modifier = modifier,
        factory = { view },
        update = { playerView ->
            playerView.player = player
            player.playWhenReady = playWhenReady
        }
    )
}
