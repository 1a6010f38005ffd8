/*
 * Click callbacks that a slide WebView's close, share, info and favorite buttons invoke.
 */
package jp.co.valvilio.sps.web.webview.ui

interface SlideWebViewOnClickListeners {
    val closeOnClick: () -> Unit
    val shareButtonOnClick: () -> Unit
    val onInfoClick: () -> Unit
    val favoriteOnClick: () -> Unit
}
