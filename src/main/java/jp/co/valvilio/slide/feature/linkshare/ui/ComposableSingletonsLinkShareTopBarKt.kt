/*
 * Holds ready-made composable lambdas as object properties: two LinkShareTopBar calls with no-op
 * callbacks, and back and close icons tinted with the theme's primary color.
 */
package jp.co.valvilio.slide.feature.linkshare.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import jp.co.valvilio.slide.core.ui.R

internal object ComposableSingletonsLinkShareTopBarKt {
    val topBarLambda: @Composable () -> Unit = {
        LinkShareTopBar({}, {}, false)
    }

    /**
     * Same as topBarLambda, but passes true and a fourth no-op lambda.
     */
    val topBarWithActionsLambda: @Composable () -> Unit = {
        LinkShareTopBar({}, {}, true, {})
    }

    /**
     * The tint is read at composition time, so it follows whatever LocalLinkShareTheme is in scope
     * where the lambda is invoked.
     */
    val backIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_back_arrow_chevron),
            contentDescription = "back",
            tint = LocalLinkShareTheme.current.colors.primary,
        )
    }

    val closeIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_close_webview),
            contentDescription = "close",
            tint = LocalLinkShareTheme.current.colors.primary,
        )
    }
}
