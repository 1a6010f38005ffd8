/*
 * Draws a compact top app bar, 38 dp high. Its title slot is handed to TopBarTitle. Its actions
 * slot shows a loading component and a close button only when their string keys appear in
 * `buttons`. When `showHeaderIcon` is true, a progress view is drawn over the top of the bar.
 * Every value comes from the constructor, and Content reads it while it composes.
 */
package jp.co.valvilio.slide.debug.ui.webview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import jp.co.valvilio.slide.common.type.ThemeType

/**
 * Constructor values pass unchanged to child composables: `changed` and `flags` go only to
 * TopBarTitle, and `loading` and `title` go only to the loading component.
 */
internal class TopBarSmallContent(
    private val showHeaderIcon: Boolean,
    private val theme: ThemeType,
    private val changed: Int,
    private val buttons: Set<String>,
    private val listeners: SlideWebViewOnClickListeners,
    private val showNavigation: Boolean,
    private val flags: Int,
    private val loading: Boolean,
    private val title: String
) {
    @Composable
    fun Content() {
        // This height is applied to the TopAppBar, not to the Box, so the Box takes its size from
        // the bar.
        val height = 38.dp
        val color = MaterialTheme.colors.background

        Box(
            modifier = Modifier
        ) {

            // The bar sits inside a Box so a later child can be stacked on top of it.
            TopAppBar(
                title = {
                    TopBarTitle(
                        buttons,
                        listeners,
                        showNavigation,
                        flags,
                        changed
                    )
                },
                modifier = Modifier
                    .height(height),
                actions = {
                    //Loading component
                    if (buttons.contains("engage-loading")) {
                        // Added only for the "engage-loading" key, which must match exactly.
                        // `loading` sets its engaged state and `title` is passed in as its text.
                        EngageLoadingComponent(
                            isEngaged = loading,
                            text = title,
                            themeType = theme
                        )
                    }
                    //Close icon
                    if (buttons.contains("close")) {

                        // Added only for the "close" key. The tap goes straight to
                        // `listeners.closeOnClick`, and the null content description leaves the
                        // icon unlabeled for accessibility services.
                        IconButton(
                            modifier = Modifier,
                            onClick = listeners.closeOnClick,
                            content = {
                                Icon(
                                    imageVector = Icons.Filled.Close,
                                    contentDescription = null
                                )
                            }
                        )
                    }
                },
                backgroundColor = color
            )

            // Box draws its children in order, so this view is drawn after the bar and appears
            // over it, pinned to the top centre at full width.
            if (showHeaderIcon) {
                loadingProgressView(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .fillMaxWidth(),
                    theme = theme
                )
            }
        }
    }
}
