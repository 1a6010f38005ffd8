/*
 * Gives setting screens the theme's background colour and, when asked, vertical scrolling that can
 * pass nested scroll to a hosting View.
 */
package jp.co.valvilio.slide.feature.setting

import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection

/**
 * Wrapped in composed because the theme colour and the remembered scroll state can only be read
 * during composition.
 */
fun Modifier.getSettingScreenModifier(
    isScrollable: Boolean
): Modifier = composed {
    if (isScrollable) {
        // nestedScroll comes before verticalScroll so that it wraps the scrollable and receives
        // its scroll deltas.
        this.background(MaterialTheme.colors.background)
            .nestedScroll(rememberNestedScrollInteropConnection())
            .verticalScroll(rememberScrollState())
    } else {
        this.background(MaterialTheme.colors.background)
    }
}
