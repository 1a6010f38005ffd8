/*
 * Holds one close-icon composable lambda, created once, so callers pass the same instance to
 * Compose each time.
 */
package jp.co.valvilio.slide.feature.luckycoin.history

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import jp.co.valvilio.slide.R

internal object LuckyCoinHistoryScreenSingletons {
    /**
     * Draws the close drawable tinted white with 4dp padding. Its content description is a fixed
     * string, not a string resource.
     */
    val closeIconLambda: @Composable () -> Unit = {
        Icon(
            modifier = Modifier.padding(4.dp),
            painter = painterResource(R.drawable.ic_closex),
            contentDescription = "close x",
            tint = Color.White
        )
    }
}
