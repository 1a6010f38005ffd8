/*
 * Holds one shared composable lambda that draws the search home icon at 30 dp, tinted with the
 * primary search color. Being a val in an object, the same lambda instance is reused wherever it
 * is passed.
 */
package jp.co.valvilio.slide.feature.search.uiComponent.results

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.feature.search.uiComponent.theme.LocalSearchColors

/**
 * The tint is read from LocalSearchColors inside the lambda, so it follows whatever colors are
 * provided where the lambda is invoked.
 */
internal object ComposableSingletonsSearchResultScreenTopBarKt {
  // Home icon of the search result top bar
  val homeIcon: @Composable () -> Unit = {
    Icon(painter = painterResource(id = R.drawable.ic_search_home),
        contentDescription = "", modifier = Modifier.size(size = 30.dp), tint =
            LocalSearchColors.current.primary)
  }
}
