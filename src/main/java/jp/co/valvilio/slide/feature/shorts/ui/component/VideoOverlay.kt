/*
 * Draws the layer shown over a short video: title, tags and publisher row above a seek and mute
 * control row. VideoOverlay stacks these at the bottom of the screen. The title, tags and
 * publisher block fades with isPlaying, while the seekbar row stays visible the whole time.
 * Position, duration and mute state arrive as parameters, and user actions leave through callbacks
 * (onSeek, onMuteClick, publisher link and info clicks), so the caller owns playback and must pass
 * back updated values for the controls to move. Row heights and spacing come from LocalShortsTheme
 * shapes, and formatTime turns millisecond values into minutes:seconds labels.
 */
package jp.co.valvilio.slide.feature.shorts.ui.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.feature.shorts.domain.model.Publisher
import jp.co.valvilio.slide.feature.shorts.domain.model.ShortsContent
import java.util.Locale

/**
 * A fixed sample Video whose values reach the overlay's optional branches. The long title needs
 * the two-line ellipsis. "Snowboarding" (12 characters) is cut by the tag rule. A non-null
 * homePageUrl turns on the underlined link and icon, and a non-null info shows the button.
 */
val mockVideo = ShortsContent.Video(
    id = "mock",
    title = "Alex's marvellous snowboarding adventures in Japan. ああああああああああああああああああああああああああああああ",
    tags = listOf("Snowboarding", "カッコいい"),
    source = "https://contents.api.media.example/mobile/test/shorts/resource-hls/output/alex_1/master.m3u8",
    info = "https://www.youtube.com/@alexsample/shorts",
    publisher = Publisher(
        name = "アレーーーーックス",
        homePageUrl = "https://www.youtube.com/@alexsample"
    ),
    serverTracking = null
)

/**
 * Splits the row into a flexible publisher section (weight 1f) and a fixed 156dp button section. A
 * long publisher name therefore gives up space instead of pushing the button out. Both the name
 * and the icon report publisher.homePageUrl through onPublisherLinkClick, and each is clickable
 * only when that URL is non-null.
 */
@Composable
fun PublisherInfoComponent(
    modifier: Modifier,
    publisher: Publisher,
    info: String?,
    onPublisherLinkClick: (String) -> Unit,
    onInfoClick: (String) -> Unit
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier,
    ) {
        // Publisher Info Section
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
                .padding(end = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = "By ", color = Color.White)
            // weight(1f, fill = false) lets the name take only the width it needs, up to the
            // remaining space. The trailing icon stays next to short names, and long names end in
            // an ellipsis on one line. The clickable modifier and the underline are both keyed on
            // the same null check, so underlined text is always tappable.
            Text(
                text = publisher.name,
                modifier = Modifier
                    .then(
                        if (publisher.homePageUrl != null)
                            Modifier.clickable { onPublisherLinkClick(publisher.homePageUrl) }
                        else Modifier
                    )
                    .weight(1f, fill = false)
                    .padding(end = 4.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalShortsTheme.current.typography.publisherInfo.copy(
                    textDecoration = if (publisher.homePageUrl != null) TextDecoration.Underline else null
                )
            )
            // With no homepage there is no icon, and the name is plain, not underlined. The 16dp
            // size replaces the IconButton's default touch size, and the 1dp upward offset shifts
            // the icon relative to the text.
            if (publisher.homePageUrl != null)
                IconButton(
                    onClick = { onPublisherLinkClick(publisher.homePageUrl) },
                    modifier = Modifier
                        .size(16.dp)
                        .offset(y = (-1).dp)
                ) {
                    Icon(
                        painterResource(R.drawable.ic_external_link),
                        contentDescription = null,
                        tint = Color.White
                    )
                }
        }

        // Button Section
        Row(
            modifier = Modifier.width(156.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When info is null the 156dp row is still laid out but stays empty, so the publisher
            // section keeps the same width whether or not the button is shown.
            if (info != null) {
                Button(
                    onClick = { onInfoClick(info) },
                    modifier = Modifier.fillMaxSize(),
                    elevation = ButtonDefaults.elevation(
                        defaultElevation = 0.dp,
                        pressedElevation = 0.dp
                    ),
                    shape = RoundedCornerShape(8.dp),
                    border = BorderStroke(1.dp, Color.White),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                ) {
                    // fillMaxSize followed by wrapContentHeight lets the text span the button's
                    // width while centring its measured height vertically inside the button.
                    Text(
                        text = stringResource(R.string.shorts_button_info),
                        modifier = Modifier
                            .fillMaxSize()
                            .wrapContentHeight(),
                        textAlign = TextAlign.Center,
                        color = Color.White,
                        style = MaterialTheme.typography.body2
                    )

                }
            }
        }
    }
}

/**
 * Shows at most two tags, each prefixed with "#", in a single top-aligned row.
 */
@Composable
fun TagsComponent(modifier: Modifier, tags: List<String>) {
    Row(
        verticalAlignment = Alignment.Top,
        modifier = modifier
    ) {
        // Only the first two tags are shown
        val shownTags = remember(tags) { tags.take(2) }
        // Tags longer than 10 characters are cut to 10 and followed by "···". For example,
        // "Snowboarding" becomes "#Snowboardi···" and "カッコいい" becomes "#カッコいい". remember(tags)
        // redoes the take(2) only when the tags list changes. Every tag, the last included, is
        // followed by an 8dp spacer.
        shownTags.forEach { tag ->
            Text(
                text = if (tag.length > 10) "#${tag.take(10)}···" else "#$tag",
                style = LocalShortsTheme.current.typography.videoTags
            )
            Spacer(modifier = Modifier.width(8.dp))
        }
    }

}

/**
 * Aligns the title to the bottom of a box whose height the caller fixes. A one-line title
 * therefore sits just above the tags, and anything past two lines is ellipsized.
 */
@Composable
fun TitleComponent(modifier: Modifier, title: String) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.BottomStart
    ) {
        Text(
            text = title,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            style = LocalShortsTheme.current.typography.videoTitle,
            modifier = Modifier.align(Alignment.BottomStart)
        )
    }
}

/**
 * Combines the title, tags and publisher info with the seekbar controller. Only the display
 * composables are built here; every state change is passed up through the given callbacks.
 */
@Composable
fun VideoOverlay(
    modifier: Modifier,
    videoContent: ShortsContent.Video,
    positionMs: Long,
    durationMs: Long,
    isPlaying: Boolean,
    isMuted: Boolean,
    onMuteClick: () -> Unit,
    onSeek: (Float) -> Unit,
    onPublisherLinkClick: (String) -> Unit,
    onInfoClick: (String) -> Unit
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {

        // Arrangement.Bottom pushes the whole stack to the bottom of the box.
        // navigationBarsPadding keeps the seek row above the system navigation bar.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // While not playing, the title, tags and publisher block fades out, and the seekbar
            // moves down to fill the space it leaves.
            AnimatedVisibility(
                visible = isPlaying,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    TitleComponent(
                        modifier = Modifier
                            .height(LocalShortsTheme.current.shapes.videoTitleHeight)
                            .fillMaxWidth(),
                        title = videoContent.title
                    )

                    Spacer(modifier = Modifier.height(LocalShortsTheme.current.shapes.videoInterComponentPadding))

                    // With an empty tag list the tag row is skipped rather than drawn empty, so no
                    // videoTagRowHeight is reserved and the publisher row sits directly under the
                    // spacer.
                    if (videoContent.tags.isNotEmpty()) {
                        TagsComponent(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(LocalShortsTheme.current.shapes.videoTagRowHeight),
                            tags = videoContent.tags
                        )
                    }

                    PublisherInfoComponent(
                        modifier = Modifier
                            .height(LocalShortsTheme.current.shapes.videoPublisherInfoRowHeight)
                            .fillMaxWidth(),
                        publisher = videoContent.publisher,
                        info = videoContent.info,
                        onPublisherLinkClick = onPublisherLinkClick,
                        onInfoClick = onInfoClick
                    )

                    Spacer(modifier = Modifier.height(LocalShortsTheme.current.shapes.videoInterComponentPadding))
                }
            }

            // Seekbarcontroller
            VideoSeekbarController(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(LocalShortsTheme.current.shapes.videoControllerHeight),
                durationMs = durationMs,
                positionMs = positionMs,
                isMuted = isMuted,
                onMuteClick = onMuteClick,
                onSeek = onSeek
            )
        }
    }
}

/**
 * A controlled slider: it shows positionMs within 0..durationMs and reports drag values through
 * onSeek in the same millisecond units, as Float. The thumb moves only when the caller passes a
 * new positionMs. The time labels on either side use formatTime.
 */
@Composable
fun VideoSeekbarController(
    modifier: Modifier,
    durationMs: Long,
    positionMs: Long,
    isMuted: Boolean,
    onMuteClick: () -> Unit,
    onSeek: (Float) -> Unit
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = formatTime(positionMs), color = Color.White, fontSize = 14.sp)

        // positionMs and durationMs are converted to Float for the Slider. onSeek receives the raw
        // slider value, not a fraction of the duration.
        Slider(
            value = positionMs.toFloat(),
            onValueChange = onSeek,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 8.dp),
            valueRange = 0f..durationMs.toFloat(),
            colors = SliderDefaults.colors(
                thumbColor = Color(0xFFB6B6B6),
                inactiveTrackColor = Color(0xFF686868),
                activeTrackColor = Color(0xFFB6B6B6)
            )
        )

        Text(
            text = formatTime(durationMs),
            color = Color.White,
            fontSize = 14.sp,
            modifier = Modifier.padding(end = 24.dp)
        )

        // The icon reflects isMuted, and a tap only calls onMuteClick. The displayed state changes
        // when the caller passes the new isMuted value.
        IconButton(onClick = onMuteClick) {
            Image(
                painter = painterResource(if (isMuted) R.drawable.ic_sound_off else R.drawable.ic_sound_on),
                contentDescription = null,
                modifier = Modifier.size(32.dp),
                colorFilter = ColorFilter.tint(Color.White)
            )
        }
    }
}

/**
 * Uses integer division, so partial seconds are dropped: 125999 ms gives 125 s, which is 2 min 5
 * s, shown as "2:05". Minutes are not wrapped into hours, so 3725000 ms gives "62:05". Locale.US
 * keeps the digits ASCII whatever the device locale is.
 */
fun formatTime(ms: Long): String {
    val seconds = ms / 1000
    val minutes = seconds / 60
    val remainingSeconds = seconds % 60
    return String.format(Locale.US, "%d:%02d", minutes, remainingSeconds)
}
