/*
 * Holds the app's remote parameters as a single immutable value, with a built-in default for every
 * property so that a complete set exists even when nothing overrides it. Plain flags, numbers,
 * strings and URLs sit beside nested config objects. Each nested object is built through its own
 * no-argument constructor, lists start empty and maps start as emptyMap(). Calling
 * RemoteParameters() with no arguments therefore yields the full default set. Any other value is
 * made by passing named arguments to the constructor or by calling copy. Each property is a
 * read-only val, so once an instance is built, none of its values can be reassigned.
 */
package jp.co.valvilio.slide.common.remoteconfig.model

import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseAdNetworkStrategy
import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseAdfurikunConfig
import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseAppConfigs
import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseAppDriverConfig
import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseDynamicLinkInfo
import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseFlyerTabConfig
import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseForceApiCallConfigs
import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseIdSdkConfig
import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseInAppUpdateConfig
import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseInterstitialAdConfig
import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseLocalAdConfigs
import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseLockscreenCampaignAd
import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseLockscreenConfig
import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseLoggingAdConfig
import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseLsItemConfig
import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseMissionConfig
import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseOmikujiConfig
import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseRakutenRewardConfigs
import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseRunaAdConfig
import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseSearchConfig
import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseShortsConfig
import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseTosConfig
import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseTrackingBehaviorConfig
import jp.co.valvilio.slide.common.remoteconfig.model.config.LimitedThemeConfig
import jp.co.valvilio.slide.common.setting.MaintenanceModel

/**
 * As a data class it generates equals, hashCode, toString and copy from every constructor
 * property, including the nested config objects, lists and maps. Two instances are equal only if
 * each of these parts compares equal. Use copy to change a value. For example,
 * RemoteParameters().copy(geoPingInterval = 60) leaves ltvAffiliate at 1.9 and usingNewUiCard at
 * true, and changes only geoPingInterval from 30 to 60. Many neighbouring parameters share a type,
 * such as the eight Double ltv values and the run of Booleans. Pass arguments by name, because a
 * positional call would still compile if the order shifted. Editing a default changes every
 * instance built without that argument.
 */
data class RemoteParameters(
    val ltvAffiliate: Double = 1.9,
    val ltvCPA: Double = 0.36,
    val ltvCPC: Double = 24.2,
    val ltvPointGallery: Double = 17.7,
    val ltvIchibaCPE: Double = 10.0,
    val ltvAdfully: Double = 21.85,
    val ltvDotGames: Double = 3.2,
    val ltvOctPass: Double = 4.2,

    val usingNewUiCard: Boolean = true,
    val usingBanner: Boolean = false,
    val usingNewsTab: Boolean = false,
    val showLuckyCoinPopupDebug: Boolean = false,
    val showLuckyCoinPopup: Boolean = false,
    val luckyCoinPopupMessage: String = "大切な情報",
    val luckyCoinPopupLink: String = "詳し情報",
    val luckyCoinPopupClose: Boolean = false,
    val luckyCoinPopupURL: String = "https://store-faq.example/app/answers/list/c/4333,6528,13338/",
    val luckyCoinHistoryRefactorEnabled: Boolean = false,
    val faqURL: String = "https://faq.example/",
    val privacyPolicyURL: String = "https://privacy.example/",
    val loginHelpURL: String = "https://faq.example/",
    val geoPingStatus: Boolean = false,
    val geoPingInterval: Int = 30,
    val geoFenceInterval: Int = 5,
    val geoReminderStatus: Boolean = false,
    val geoReminderIntervalD: Long = 13,
    val geoReminderIntervalH: Long = 15,
    val geoReminderTitle: String = "あなたの近くにあるお得情報やクーポンをお届けするため位置情報を利用します。",
    val geoReminderSubTitle: String = "次の画面で位置情報へのアクセスを「許可」してください。",
    val geoPingUpdateInterval: Int = 60,
    val geoPingUpdatePriority: Int = 102,
    val trackingMinInterval: Long = 60L,
    val trackingSendMax: Long = 100L,
    val trackingSendMinInterval: Long = 3600L,
    val trackingSendMinLogs: Long = 3L,
    val trackingNewestLocationMaxTime: Long = 600L,
    val lockscreenRppLpWeb : String = "https://screen.example/adwall/",
    val deepLinkWhitelistedActivities: List<String> = ArrayList(),
    val adfuriAdsEnabled: Boolean = false,

    val adLighteningMonitoringEnabled: Boolean = true,
    val adLighteningRetryEnabled: Boolean = false,

    val adfuriAdsConfig: FirebaseLocalAdConfigs = FirebaseLocalAdConfigs(),
    val adfuriAdsInternalKillSwitchEnabled: Boolean = true,
    val rakutenRewardConfigs: FirebaseRakutenRewardConfigs = FirebaseRakutenRewardConfigs(),
    val forceApiCallConfigs: FirebaseForceApiCallConfigs = FirebaseForceApiCallConfigs(),
    val appConfigs: FirebaseAppConfigs = FirebaseAppConfigs(),
    val lockscreenCampaignEnabled: Boolean = false,
    val lockscreenCampaignAd: FirebaseLockscreenCampaignAd = FirebaseLockscreenCampaignAd(),
    val rewardedVideoNetworks: FirebaseAdNetworkStrategy = FirebaseAdNetworkStrategy(),
    val geoSdkEnabled: Boolean = false,
    val loggingAdConfig: FirebaseLoggingAdConfig = FirebaseLoggingAdConfig(),
    val runaAdConfig: FirebaseRunaAdConfig = FirebaseRunaAdConfig(),
    val inAppUpdateConfig: FirebaseInAppUpdateConfig = FirebaseInAppUpdateConfig(),
    val lockscreenSnoozeEnabled: Boolean = false,
    val firebaseHostingBaseUrl: String = "",
    val maintenanceStatus: MaintenanceModel = MaintenanceModel(),
    val rppStartingURL: String = "https://redirect.example/redirect_rpp",
    val spsTokenEnabled: Boolean = false,
    val genericAdApiEnabled: Boolean = true,
    val genericTrackingApiEnabled: Boolean = true,
    val rewardedVideoPointErrorPopupInquiryEnabled: Boolean = false,
    val luckyCoinVideoPointErrorPopupInquiryEnabled: Boolean = false,
    val couponAdvanceWithTitleEnabled: Boolean = false,
    val omikujiConfig: FirebaseOmikujiConfig = FirebaseOmikujiConfig(),
    val searchConfig: FirebaseSearchConfig = FirebaseSearchConfig(),
    val mockAdList: List<SlideAdModel> = ArrayList(),
    val dynamicLinkList: List<FirebaseDynamicLinkInfo> = ArrayList(),
    val deeplinkBrowserWhitelist : List<FirebaseDynamicLinkInfo> = ArrayList(),
    val genericTrackingBehaviorConfig: FirebaseTrackingBehaviorConfig = FirebaseTrackingBehaviorConfig(),
    val flyerTabConfig: FirebaseFlyerTabConfig = FirebaseFlyerTabConfig(),
    val idSdkConfig : FirebaseIdSdkConfig = FirebaseIdSdkConfig(),
    val pointAdInfoEnabled: Boolean = false,
    val soundGameUrl: String = "",
    val termsOfServiceConfig: FirebaseTosConfig = FirebaseTosConfig(),
    val pointAdInfoText: String = "",
    val limitedThemeConfigMap: Map<String, LimitedThemeConfig> = emptyMap(),
    val lockscreenConfig: FirebaseLockscreenConfig = FirebaseLockscreenConfig(),
    val shortsConfig: FirebaseShortsConfig = FirebaseShortsConfig(),
    val interstitialAdConfigMap: Map<String, FirebaseInterstitialAdConfig> = emptyMap(),
    val edgeToEdgeUiConfig: Map<String, Boolean> = emptyMap(),
    val appDriverConfig: FirebaseAppDriverConfig = FirebaseAppDriverConfig(),
    val interstitialAdEnabledOs15: Boolean = false,
    val missionConfig: FirebaseMissionConfig = FirebaseMissionConfig(),
    val adfurikunConfig: FirebaseAdfurikunConfig = FirebaseAdfurikunConfig(),
    val linkShareItemConfig: FirebaseLsItemConfig = FirebaseLsItemConfig(),
)
