/*
 * Holds two composable lambdas that each draw the popup dialog's close icon as a 10 dp opaque gray
 * icon in a Box; each must be invoked from a composable context.
 */
package jp.co.valvilio.slide.common.ui.view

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

/**
 * Close icon contents used by the popup dialog views.
 */
object ComposableSingletonsPopupDialogViewKt {

    /**
     * The Box has no modifier, so it wraps the 10 dp icon; centering only takes effect if a parent
     * forces it larger.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        Box {
            // A null content description marks the icon as decorative for accessibility services.
            Icon(
                painter = painterResource(R.drawable.ic_popup_dialog_close),
                contentDescription = null,
                modifier = Modifier.size(10.dp).align(Alignment.Center),
                tint = Color(0xFF686868)
            )
        }
    }

    /**
     * Draws exactly what lambda-1 draws.
     */
    internal val `lambda-2`: @Composable () -> Unit = {
        Box {
            Icon(
                painter = painterResource(R.drawable.ic_popup_dialog_close),
                contentDescription = null,
                modifier = Modifier.size(10.dp).align(Alignment.Center),
                tint = Color(0xFF686868)
            )
        }
    }
}
