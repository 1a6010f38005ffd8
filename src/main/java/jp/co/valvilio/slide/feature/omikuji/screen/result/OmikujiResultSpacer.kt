/*
 * Adds an 8dp-wide gap that fills the item's height. As a LazyItemScope extension, it can only be
 * placed inside lazy list item content.
 */
package jp.co.valvilio.slide.feature.omikuji.screen.result

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.OmikujiResultSpacer() {
    Spacer(modifier = Modifier.fillMaxHeight().width(8.dp))
}
