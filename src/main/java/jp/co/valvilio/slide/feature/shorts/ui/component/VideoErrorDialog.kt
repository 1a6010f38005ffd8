/*
 * Shows a rounded, fixed-size notice near the bottom of an enclosing Box, telling the user the
 * video is unavailable, with colours and text style taken from LocalShortsTheme.
 */
package jp.co.valvilio.slide.feature.shorts.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import jp.co.valvilio.slide.R

/**
 * The BoxScope receiver is required because align(Alignment.BottomCenter) exists only inside a
 * Box, so this can only be called from a Box's content.
 */
@Composable
fun BoxScope.VideoErrorDialog() {
    // Modifier order matters: the 110dp bottom padding is added on top of the navigation-bar
    // inset, and clip precedes background so the colour fills only the 8dp-rounded shape.
    Column(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .navigationBarsPadding()
            .padding(bottom = 110.dp)
            .fillMaxWidth(0.9f)
            .height(100.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(LocalShortsTheme.current.colors.videoErrorDialogBackground),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 16dp padding leaves 68dp of height for the centred message inside the fixed 100dp
        // panel.
        AutoResizingText(
            Modifier
                .wrapContentHeight()
                .padding(16.dp),
            stringResource(R.string.video_unavailable),
            style = LocalShortsTheme.current.typography.videoErrorDialog,
            align = TextAlign.Center,
        )
    }
}
