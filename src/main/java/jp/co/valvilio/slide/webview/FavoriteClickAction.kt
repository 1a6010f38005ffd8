/*
 * Toggles the hosting activity's favorite state when invoked.
 */
package jp.co.valvilio.slide.webview

class FavoriteClickAction(private val activity: WebViewActivity3) {

    operator fun invoke() {
        activity.toggleFavorite()
    }
}
