package jp.co.valvilio.slide.common.deeplink

/**
 * The hosts that [DeepLinkHandlerActivity] routes, e.g. `<scheme>://coins`. A host that is not in
 * the table is [UNKNOWN], which opens the main screen. Hosts match in any case, as URI hosts do
 * (the app's links write `superpointscreen://Shorts`). [needsLoggedInUser] links wait on the
 * handler's login state first; a link that lacks one of its [requiredParams] opens the main screen.
 */
@Suppress("ClassName")
enum class DEEP_LINK(
    val host: String,
    val needsLoggedInUser: Boolean = false,
    val requiredParams: List<String> = emptyList(),
) {
    AUDIO("audio", needsLoggedInUser = true),
    BARCODES("barcodes", needsLoggedInUser = true),
    COINS("coins", needsLoggedInUser = true),
    GEO_COUPONS("geo_coupons"),
    INTERNAL_BROWSER("internal_browser"),
    EXTERNAL_BROWSER("external_browser"),
    SETTINGS("settings"),
    ACTIVITY("activity"),
    DEBUG("debug"),
    SEARCH("search"),
    SHORTS("shorts"),
    FLYER_TAB("flyer_tab"),
    UNKNOWN("");

    companion object {
        fun from(host: String): DEEP_LINK = entries.firstOrNull { it.host.equals(host, ignoreCase = true) } ?: UNKNOWN
    }
}
