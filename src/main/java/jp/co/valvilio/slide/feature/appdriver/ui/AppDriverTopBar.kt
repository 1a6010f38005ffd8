/*
 * Draws a themed bar at the top of the screen holding one close button that calls onBack. An outer
 * Box carries the shadow and the theme background. The inner Row adds status-bar padding, then a
 * 36dp row below that inset, and pushes the button to the end edge. Colors and shadow depth come
 * from the composition locals, so the bar falls back to the light defaults when no AppDriverTheme
 * is above it.
 */
package jp.co.valvilio.slide.feature.appdriver.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import jp.co.valvilio.slide.core.ui.R

@Composable
fun AppDriverTopBar(onBack: () -> Unit) {
    // The shadow is 4dp in light mode and none in dark mode, read from LocalIsDarkMode.
    Box(
        modifier = Modifier
            .wrapContentSize()
            .shadow(elevation = if (LocalIsDarkMode.current) 0.dp else 4.dp)
            .background(LocalAppDriverTheme.current.colors.background),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .statusBarsPadding()
                .background(LocalAppDriverTheme.current.colors.background)
                .align(Alignment.TopCenter)
                .height(36.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {
            IconButton(onClick = onBack) {
                Icon(
                    painterResource(R.drawable.ic_close_webview),
                    contentDescription = "close",
                    tint = LocalAppDriverTheme.current.colors.primary
                )
            }
        }
    }
}

/**
 * Renders the bar in the light theme with a no-op back action.
 */
@Preview(showBackground = true)
@Composable
fun AppDriverTopBarPreview() {
    AppDriverTheme(darkTheme = false) {
        AppDriverTopBar(onBack = {})
    }
}
