/*
 * Draws a popup dialog from captured values: a Box stacks a fixed-size body, built by
 * PopupDialogBody from the texts, image settings, theme and click callbacks, and, when showClose
 * is set, a circular close button over its top-end corner that calls onClose.
 */
package jp.co.valvilio.slide.common.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import jp.co.valvilio.slide.common.type.ThemeType

internal class PopupDialogContent(
    private val showClose: Boolean,
    private val onClose: () -> Unit,
    private val title: String,
    private val message: String,
    private val imageUrl: String,
    private val useLocalDrawable: Boolean,
    private val imageResId: Int,
    private val themeType: ThemeType,
    private val secondaryButtonText: String,
    private val onPrimaryClick: () -> Unit,
    private val linkText: String,
    private val linkUrl: String,
    private val onSecondaryClick: () -> Unit,
    private val primaryButtonText: String
) : @Composable() (() -> Unit) {
    @Composable
    override fun invoke() {
        Box {
            // Remembered outside the if, so the same source survives recompositions and showClose
            // toggles; paired with indication = null, taps register without any visual press
            // effect.
            val interactionSource = remember { MutableInteractionSource() }
            // Padding comes before size, so the 250dp square is the body's content area and the
            // block takes 250 + 2×22 = 294dp, which the Box wraps to.
            BoxWithConstraints(
                modifier = Modifier
                    .padding(22.dp)
                    .size(250.dp)
            ) {
                PopupDialogBody(
                    title = title,
                    message = message,
                    imageUrl = imageUrl,
                    useLocalDrawable = useLocalDrawable,
                    imageResId = imageResId,
                    themeType = themeType,
                    secondaryButtonText = secondaryButtonText,
                    onPrimaryClick = onPrimaryClick,
                    linkText = linkText,
                    linkUrl = linkUrl,
                    onSecondaryClick = onSecondaryClick,
                    primaryButtonText = primaryButtonText
                )
            }
            // Close button in the top-end corner, without a ripple
            if (showClose) {
                // Drawn after the body, so it sits on top. Clickable follows padding(11), so tap
                // target and circle share the inner 44 − 2×11 = 22dp square; at TopEnd that square
                // spans 11–33dp from the corner, straddling the body's edge at 22dp.
                Surface(
                    modifier = Modifier
                        .size(44.dp)
                        .padding(11.dp)
                        .align(Alignment.TopEnd)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = onClose
                        ),
                    shape = CircleShape,
                    elevation = 4.dp,
                    content = { Icon(imageVector = Icons.Filled.Close, contentDescription = null) }
                )
            }
        }
    }
}
