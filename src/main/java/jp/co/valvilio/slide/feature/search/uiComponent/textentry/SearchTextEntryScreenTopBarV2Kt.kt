package jp.co.valvilio.slide.feature.search.uiComponent.textentry

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.feature.search.uiComponent.theme.LocalSearchColors

/**
 * Same icon and tint as clearIconLambda; the colour is read from LocalSearchColors when composed.
 */
val clearIconLambdaV2: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_popup_dialog_close),
        contentDescription = "Clear text",
        tint = LocalSearchColors.current.onSurface
    )
}
