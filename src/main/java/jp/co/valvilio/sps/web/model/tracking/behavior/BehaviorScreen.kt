package jp.co.valvilio.sps.web.model.tracking.behavior

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The screen a behaviour happened on or came from.
 */
@Serializable
enum class BehaviorScreen {
    @SerialName("Lock_Screen") LockScreen,
    @SerialName("Home_Screen") HomeScreen,
    @SerialName("History_Screen") HistoryScreen,
    @SerialName("Search_Screen") SearchScreen,
    @SerialName("Lucky_Screen") LuckyScreen,
    @SerialName("Setting_Screen") SettingScreen,
    @SerialName("External_Browser") ExternalBrowser,
    @SerialName("Internal_Browser") InternalBrowser,
    @SerialName("Flyer_Screen") FlyerScreen,
    @SerialName("Short_Video") ShortVideo,
    @SerialName("Unknown") Unknown,
}
