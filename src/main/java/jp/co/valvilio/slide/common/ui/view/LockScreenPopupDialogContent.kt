/*
 * Places the popup body in a fixed-width frame and can lay a small round close button over its
 * top-right corner. The body is inset 22dp inside an outer Box, and the close button is aligned to
 * that Box's TopEnd, so it sits on the body's corner rather than inside it. Taps on the body's
 * button go to onButtonClick, and taps on the close circle go to onCloseClick.
 */
package jp.co.valvilio.slide.common.ui.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import jp.co.valvilio.slide.R

@Composable
internal fun LockScreenPopupDialogContent(
    showCloseButton: Boolean,
    onCloseClick: () -> Unit,
    onButtonClick: () -> Unit,
    title: String,
    message: String,
    buttonText: String
) {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Because it is remembered, one instance lasts across recompositions. It is paired with
        // indication = null below, so close taps show no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        // 250dp plus 22dp on each side makes the outer Box 294dp wide. BoxWithConstraints supplies
        // the scope that the body function needs as its receiver.
        BoxWithConstraints(modifier = Modifier
            .padding(all = 22.dp)
            .width(250.dp)) {
            LockScreenPopupDialogBoxContent(
                onClick = onButtonClick,
                title,
                message,
                buttonText
            )
        }
        if (showCloseButton) {
            // A 44dp box minus 11dp of padding leaves a 22dp circle. Since clickable follows
            // padding, only that circle responds to taps. Its centre lies 22dp from the outer top
            // and right edges, which is exactly the body's corner.
            Surface(
                modifier = Modifier
                    .size(44.dp)
                    .padding(11.dp)
                    .align(Alignment.TopEnd)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) {
                        onCloseClick()
                    },
                shape = CircleShape,
                border = BorderStroke(1.dp, Color(0xFFFFFFFF).copy(alpha = 0.3f)),
                elevation = 4.dp
            ) {
                // With ContentScale.Inside, the icon keeps its own size unless it is larger than
                // the 22dp circle, in which case it is scaled down.
                Image(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize(),
                    contentScale = ContentScale.Inside
                )
            }
        }
    }
}
