/*
 * Supplies one no-argument callback for each clickable control of the web view screen.
 */
package jp.co.valvilio.slide.debug.ui.webview

interface SlideWebViewOnClickListeners {
    val shareButtonOnClick: () -> Unit
    val closeOnClick: () -> Unit
    val rPayOnClick: () -> Unit
    val barcodeOnClick: () -> Unit
    val favoriteOnClick: () -> Unit
}
