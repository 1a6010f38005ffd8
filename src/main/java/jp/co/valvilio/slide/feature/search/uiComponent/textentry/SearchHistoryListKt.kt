/*
 * Holds a reusable composable lambda that draws the close drawable as a white icon, labelled for
 * deleting one search history entry.
 */
package jp.co.valvilio.slide.feature.search.uiComponent.textentry

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import jp.co.valvilio.slide.R

val deleteIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_popup_dialog_close),
        contentDescription = "Delete history item",
        tint = Color.Companion.White
    )
}
