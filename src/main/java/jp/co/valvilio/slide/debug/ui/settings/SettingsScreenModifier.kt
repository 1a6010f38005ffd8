/*
 * Builds the shared modifier for settings screens: the theme background, plus vertical scrolling
 * when asked for.
 */
package jp.co.valvilio.slide.debug.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection

// Themed background; when scrollable, also scrolls vertically and joins the host view's nested scrolling.
@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.getSettingScreenModifier(scrollable: Boolean): Modifier = composed {
  if (scrollable) {
    // The background sits outside the scroll, so it fills the viewport and stays put. nestedScroll
    // wraps verticalScroll, so the inner scroll's deltas pass through the interop connection.
    this.background(MaterialTheme.colors.background).nestedScroll(connection =
        rememberNestedScrollInteropConnection()).verticalScroll(state = rememberScrollState())
  } else {
    this.background(MaterialTheme.colors.background)
  }
}
