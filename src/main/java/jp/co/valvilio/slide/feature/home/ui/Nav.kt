package jp.co.valvilio.slide.feature.home.ui

/**
 * Bottom-bar destinations. MainActivity.navigateTo switches on their order, so it stays as is.
 */
enum class Nav {
    POINT_HISTORY,
    SEARCH,
    LUCKY_COIN,
    SETTINGS,
    FLYER,
}
