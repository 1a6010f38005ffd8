/*
 * Provides a shared search-icon slot, drawn at 16dp and tinted with the theme's onPrimary colour.
 */
package jp.co.valvilio.slide.feature.search.uiComponent.shared

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.feature.search.uiComponent.theme.LocalSearchColors

internal object SearchBarPillComponentV2Kt {
    /**
     * Reads the colour inside the lambda, so it follows whichever theme encloses the call.
     */
    val iconLambda: (@Composable () -> Unit) = {
        Icon(
            painter = painterResource(id = R.drawable.ic_search),
            contentDescription = "",
            modifier = Modifier.size(16.dp),
            tint = LocalSearchColors.current.onPrimary
        )
    }
}
