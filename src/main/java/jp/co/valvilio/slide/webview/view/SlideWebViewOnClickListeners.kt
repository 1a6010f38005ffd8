/*
 * Bundles the screen's click callbacks into one stable object passed down to composables.
 */
package jp.co.valvilio.slide.webview.view

import androidx.compose.runtime.Stable

@Stable
interface SlideWebViewOnClickListeners {
    val closeOnClick: () -> Unit
    val onBackClick: () -> Unit
    val onInfoClick: () -> Unit
    val favoriteOnClick: () -> Unit
    val shareButtonOnClick: () -> Unit
}
