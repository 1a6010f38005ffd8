/*
 * Maps each tracked user behavior to the string sent as its action value. The enum name and that
 * string often differ, so senders must use value rather than name.
 */
package jp.co.valvilio.api.sps.generic.tracking.model.type

enum class GenericBehaviorActionType(val value: String) {
    OpenHome("open-home"),
    OpenLock("open-lock"),
    OpenSearch("open-search"),
    OpenLuckyCoin("open-lucky-coin"),
    OpenHistory("open-history"),
    OpenFlyer("open-flyer"),

    HomeMobileBannerClick("home-mobile-banner-click"),
    HomeBannerClick("home-banner-click"),

    SearchFocus("search-focus"),
    SearchFeedClick("search-feed-click"),
    SearchExecute("search-execute"),
    SearchResultsClick("search-results-click"),
    SearchWebViewNavigation("search-webview-navigation"),
    SearchWebViewAction("search-webview-action"),
    SearchCloseClick("search-close-click"),

    FlyerContentsClick("flyer-contents-click"),

    RegisterDone("register-done"),

    /**
     * The string sent here is short-view, which does not follow the enum name.
     */
    WatchShortsVideo("short-view"),
    ShortClick("short-click"),
    ShortBack("short-back"),

    OpenMissionPortal("open-mission-portal"),

    /**
     * These two send item click strings that differ from their open-style names.
     */
    OpenLsStoreList("ls-item-shoplist-click"),
    OpenLsHistory("ls-item-history-click")
}
