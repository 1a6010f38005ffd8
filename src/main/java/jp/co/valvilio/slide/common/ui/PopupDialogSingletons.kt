/*
 * Holds two composable lambdas that each draw the same close icon: a 10 dp image from
 * ic_popup_dialog_close, tinted opaque grey and centred in a Box. Because they live in a companion
 * object, each lambda is built once and the same instance is shared by every caller. They keep no
 * state and need no call order; any composable slot taking a no-argument content lambda can use
 * them.
 */
package jp.co.valvilio.slide.common.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import jp.co.valvilio.slide.R

internal class PopupDialogSingletons {
    companion object {
        /**
         * The Box gets a bare Modifier, so its size comes from the icon and from whatever
         * constraints the caller sets.
         */
        val lambda1: @Composable () -> Unit = {
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.Center,
            ) {
                // A null contentDescription makes accessibility services treat the icon as
                // decorative.
                Icon(
                    painter = painterResource(id = R.drawable.ic_popup_dialog_close),
                    contentDescription = null,
                    tint = Color(0xFF_68_68_68),
                    modifier = Modifier
                        .size(10.dp)
                        .align(Alignment.Center)
                )
            }
        }
        /**
         * Draws exactly what lambda1 draws, but as a separate instance, so a reference comparison
         * of the two yields false.
         */
        val lambda2: @Composable () -> Unit = {
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_popup_dialog_close),
                    contentDescription = null,
                    tint = Color(0xFF_68_68_68),
                    modifier = Modifier
                        .size(10.dp)
                        .align(Alignment.Center)
                )
            }
        }
    }
}
