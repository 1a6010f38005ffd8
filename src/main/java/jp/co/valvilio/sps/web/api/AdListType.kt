package jp.co.valvilio.sps.web.api

/**
 * The ad lists of the ad gateway, each with its path.
 */
enum class AdListType(val path: String) {
    Home("/ads/home"),
    HomeGuest("/ads/home/guest"),
    Engaged("/ads/engaged"),
    Favorite("/favorites"),
    Search("/ads/search"),
}
