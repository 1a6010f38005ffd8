/*
 * Keeps six composable lambdas as fields of one object, so each is built once and can be handed to
 * slot parameters of other composables instead of being recreated on recomposition. One fills an
 * animated-visibility area with a seconds clock, two draw icons, and three render text labels
 * inside a row.
 */
package jp.co.valvilio.slide.lockscreen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.co.valvilio.slide.R

internal object LockScreenHeaderSingletons {
    // Seconds clock shown inside the animated header area
    internal val lambda_1: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(modifier = Modifier.height(24.dp)) {
            // The 12-hour and 24-hour patterns are identical, so the shown text is the same
            // whichever one the clock uses.
            TextClock(
                modifier = Modifier
                    .padding(start = 2.dp, top = 24.dp),
                format24 = "ss",
                format12 = "ss",
                fontSize = 16f
            )
        }
    }

    /**
     * Color.Unspecified applies no tint, so the drawable keeps its own colors.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_snooze),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            tint = Color.Unspecified
        )
    }

    /**
     * The RowScope receiver lets this label be passed directly as row content; lambda_4 and
     * lambda_5 follow the same shape with their own string resources.
     */
    internal val lambda_3: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.ls_open_more),
            style = MaterialTheme.typography.body1
        )
    }

    internal val lambda_4: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.ls_toggle_tutorial),
            style = MaterialTheme.typography.body1
        )
    }

    internal val lambda_5: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.ls_toggle_seconds),
            style = MaterialTheme.typography.body1
        )
    }

    /**
     * A null contentDescription marks the icon as decorative for accessibility services, and the
     * tint makes it white regardless of the theme.
     */
    internal val lambda_6: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Outlined.MoreVert,
            contentDescription = null,
            tint = Color.White
        )
    }
}
