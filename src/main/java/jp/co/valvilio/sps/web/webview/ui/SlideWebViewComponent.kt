package jp.co.valvilio.sps.web.webview.ui

/**
 * The parts of the web view screen's bar that the page can show or hide (SPS.addUiComponent /
 * removeUiComponent take the value).
 */
enum class SlideWebViewComponent(val value: String) {
    TopBar("top-bar"),
    Share("share"),
    Favorite("favorite"),
    Points("points"),
    EngageLoading("engage-loading"),
    PointAdInfo("point-ad-info"),
    ;

    companion object {
        fun fromName(name: String): SlideWebViewComponent? = entries.firstOrNull { it.value == name }
    }
}
