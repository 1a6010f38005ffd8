/*
 * Names the screens that tracking events are attributed to, each paired with the string value used
 * for it; a lookup by string falls back to Unknown.
 */
package jp.co.valvilio.slide.common.tracking.behavior

enum class TrackingScreen(val value: String) {
    LockScreen("Lock_Screen"),
    HomeScreen("Home_Screen"),
    HistoryScreen("History_Screen"),
    SearchScreen("Search_Screen"),
    LuckyCoinScreen("Lucky_Screen"),
    /**
     * The value is Lucky_Screen, not the entry name, so lookups by string must use exactly that
     * text.
     */
    SettingScreen("Setting_Screen"),
    ExternalBrowser("External_Browser"),
    InternalBrowser("Internal_Browser"),
    FlyerScreen("Flyer_Screen"),
    ShortVideo("Short_Video"),
    Unknown("Unknown");

    companion object {
        /** The screen whose value is [value]; any other string is Unknown. */
        fun getTrackingScreenByValue(value: String): TrackingScreen =
            values().firstOrNull { it.value == value } ?: Unknown
    }
}
