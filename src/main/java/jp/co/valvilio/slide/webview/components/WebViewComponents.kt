package jp.co.valvilio.slide.webview.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import jp.co.valvilio.slide.R

/**
 * Tint follows whichever WebViewColors is provided. The null contentDescription marks the icon as
 * decorative for accessibility.
 */
@Composable
fun infoIconLambda() {
    Icon(
        painter = painterResource(id = R.drawable.ic_info),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        tint = localWebViewColors.current.infoIcon
    )
}

/**
 * The tint comes from the current local palette. Size is left to the caller.
 */
@Composable
fun closeIconLambda() {
    Icon(
        painter = painterResource(id = R.drawable.ic_close_webview),
        contentDescription = "",
        modifier = Modifier,
        tint = localWebViewColors.current.closeIcon
    )
}
