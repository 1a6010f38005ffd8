package jp.co.valvilio.slide.feature.shorts.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import jp.co.valvilio.slide.R

/**
 * Composable lambdas of the shorts screen held as singletons.
 */
object ComposableSingletonsShortsScreenKt {

    /**
     * Close icon
     */
    internal val closeIconLambda: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_close_shadowed),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
        )
    }

}
