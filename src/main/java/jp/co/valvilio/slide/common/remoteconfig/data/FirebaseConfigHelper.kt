package jp.co.valvilio.slide.common.remoteconfig.data

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.remoteconfig.data.FirebaseRemoteConfigKey.*
import jp.co.valvilio.slide.common.remoteconfig.model.RemoteParameters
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
import kotlinx.datetime.LocalDateTime
import unnamed.LocalDateTimeDeserializer

/**
 * Reads one remote config key into the parameters: [parserFor] gives, for each
 * [FirebaseRemoteConfigKey], the function that copies that key's value into a [RemoteParameters].
 * JSON keys whose value is blank keep the current value.
 */
class FirebaseConfigHelper {

    /** LimitedThemeConfig's dates are ISO text (LocalDateTimeDeserializer). */
    private val gson = GsonBuilder().registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeDeserializer(0)).create()

    fun parserFor(key: FirebaseRemoteConfigKey): (FbRemoteConfig, RemoteParameters) -> RemoteParameters = when (key) {
        LtvAffiliate -> { c, p -> p.copy(ltvAffiliate = c.getDoubleValue(key)) }
        LtvCpa -> { c, p -> p.copy(ltvCPA = c.getDoubleValue(key)) }
        LtvCpc -> { c, p -> p.copy(ltvCPC = c.getDoubleValue(key)) }
        LtvPointGallery -> { c, p -> p.copy(ltvPointGallery = c.getDoubleValue(key)) }
        LtvIchibaCpe -> { c, p -> p.copy(ltvIchibaCPE = c.getDoubleValue(key)) }
        LtvAdfully -> { c, p -> p.copy(ltvAdfully = c.getDoubleValue(key)) }
        LtvDotGames -> { c, p -> p.copy(ltvDotGames = c.getDoubleValue(key)) }
        LtvOctPass -> { c, p -> p.copy(ltvOctPass = c.getDoubleValue(key)) }
        UsingNewUiCard -> { c, p -> p.copy(usingNewUiCard = c.getBooleanValue(key)) }
        UsingBanner -> { c, p -> p.copy(usingBanner = c.getBooleanValue(key)) }
        UsingNewsTab -> { c, p -> p.copy(usingNewsTab = c.getBooleanValue(key)) }
        LuckyCoinStatusDebug -> { c, p -> p.copy(showLuckyCoinPopupDebug = c.getBooleanValue(key)) }
        LuckyCoinStatus -> { c, p -> p.copy(showLuckyCoinPopup = c.getBooleanValue(key)) }
        LuckyCoinMessage -> { c, p -> p.copy(luckyCoinPopupMessage = c.getStringValue(key)) }
        LuckyCoinLink -> { c, p -> p.copy(luckyCoinPopupLink = c.getStringValue(key)) }
        LuckyCoinClose -> { c, p -> p.copy(luckyCoinPopupClose = c.getBooleanValue(key)) }
        LuckyCoinUrl -> { c, p -> p.copy(luckyCoinPopupURL = c.getStringValue(key)) }
        FaqUrl -> { c, p -> p.copy(faqURL = c.getStringValue(key)) }
        PrivacyPolicyUrl -> { c, p -> p.copy(privacyPolicyURL = c.getStringValue(key)) }
        LoginHelpUrl -> { c, p -> p.copy(loginHelpURL = c.getStringValue(key)) }
        GeoPingStatus -> { c, p -> p.copy(geoPingStatus = c.getBooleanValue(key)) }
        GeoPingInterval -> { c, p -> p.copy(geoPingInterval = c.getIntValue(key)) }
        GeoFenceInterval -> { c, p -> p.copy(geoFenceInterval = c.getIntValue(key)) }
        GeoReminderStatus -> { c, p -> p.copy(geoReminderStatus = c.getBooleanValue(key)) }
        GeoReminderIntervalDay -> { c, p -> p.copy(geoReminderIntervalD = c.getLongValue(key)) }
        GeoReminderIntervalHour -> { c, p -> p.copy(geoReminderIntervalH = c.getLongValue(key)) }
        GeoReminderTitle -> { c, p -> p.copy(geoReminderTitle = c.getStringValue(key)) }
        GeoReminderSubTitle -> { c, p -> p.copy(geoReminderSubTitle = c.getStringValue(key)) }
        GeoPingUpdateInterval -> { c, p -> p.copy(geoPingUpdateInterval = c.getIntValue(key)) }
        GeoPingUpdatePriority -> { c, p -> p.copy(geoPingUpdatePriority = c.getIntValue(key)) }
        TrackingMinInterval -> { c, p -> p.copy(trackingMinInterval = c.getLongValue(key)) }
        // RemoteParameters holds no field for this key
        TrackingSendParam -> { _, p -> p }
        TrackingSendMax -> { c, p -> p.copy(trackingSendMax = c.getLongValue(key)) }
        TrackingSendMinInterval -> { c, p -> p.copy(trackingSendMinInterval = c.getLongValue(key)) }
        TrackingSendMinLogs -> { c, p -> p.copy(trackingSendMinLogs = c.getLongValue(key)) }
        TrackingNewestLocationMaxTime -> { c, p -> p.copy(trackingNewestLocationMaxTime = c.getLongValue(key)) }
        LockscreenRppLpWeb -> { c, p -> p.copy(lockscreenRppLpWeb = c.getStringValue(key)) }
        DeepLinkWhitelistedActivities -> { c, p ->
            p.copy(deepLinkWhitelistedActivities = c.json(key, listType<String>()) ?: p.deepLinkWhitelistedActivities)
        }
        AdfuriAdsEnabled -> { c, p -> p.copy(adfuriAdsEnabled = c.getBooleanValue(key)) }
        AdfuriAdsInternalKillSwitchEnabled -> { c, p -> p.copy(adfuriAdsInternalKillSwitchEnabled = c.getBooleanValue(key)) }
        AdfuriAdsConfig -> { c, p -> p.copy(adfuriAdsConfig = c.json(key, FirebaseLocalAdConfigs::class.java) ?: p.adfuriAdsConfig) }
        RakutenRewardConfig -> { c, p ->
            p.copy(rakutenRewardConfigs = c.json(key, FirebaseRakutenRewardConfigs::class.java) ?: p.rakutenRewardConfigs)
        }
        MissionConfig -> { c, p -> p.copy(missionConfig = c.json(key, FirebaseMissionConfig::class.java) ?: p.missionConfig) }
        AppDriverConfig -> { c, p -> p.copy(appDriverConfig = c.json(key, FirebaseAppDriverConfig::class.java) ?: p.appDriverConfig) }
        InterstitialAdConfigMap -> { c, p ->
            p.copy(interstitialAdConfigMap = c.json(key, mapType<FirebaseInterstitialAdConfig>()) ?: p.interstitialAdConfigMap)
        }
        AdLighteningMonitoringEnabled -> { c, p -> p.copy(adLighteningMonitoringEnabled = c.getBooleanValue(key)) }
        AdLighteningRetryEnabled -> { c, p -> p.copy(adLighteningRetryEnabled = c.getBooleanValue(key)) }
        InterstitialAdEnabledOs15 -> { c, p -> p.copy(interstitialAdEnabledOs15 = c.getBooleanValue(key)) }
        AdfurikunConfig -> { c, p -> p.copy(adfurikunConfig = c.json(key, FirebaseAdfurikunConfig::class.java) ?: p.adfurikunConfig) }
        DeeplinkBrowserWhitelist -> { c, p ->
            p.copy(deeplinkBrowserWhitelist = c.json(key, listType<FirebaseDynamicLinkInfo>()) ?: p.deeplinkBrowserWhitelist)
        }
        EdgeToEdgeUiConfig -> { c, p -> p.copy(edgeToEdgeUiConfig = c.json(key, mapType<Boolean>()) ?: p.edgeToEdgeUiConfig) }
        IdSdkConfig -> { c, p -> p.copy(idSdkConfig = c.json(key, FirebaseIdSdkConfig::class.java) ?: p.idSdkConfig) }
        LimitedThemeConfigMap -> { c, p ->
            p.copy(limitedThemeConfigMap = c.json(key, mapType<LimitedThemeConfig>()) ?: p.limitedThemeConfigMap)
        }
        LinkShareItemConfig -> { c, p -> p.copy(linkShareItemConfig = c.json(key, FirebaseLsItemConfig::class.java) ?: p.linkShareItemConfig) }
        LuckyCoinHistoryRefactorEnabled -> { c, p -> p.copy(luckyCoinHistoryRefactorEnabled = c.getBooleanValue(key)) }
        PointAdInfoEnabled -> { c, p -> p.copy(pointAdInfoEnabled = c.getBooleanValue(key)) }
        PointAdInfoText -> { c, p -> p.copy(pointAdInfoText = c.getStringValue(key)) }
        ShortsConfig -> { c, p -> p.copy(shortsConfig = c.json(key, FirebaseShortsConfig::class.java) ?: p.shortsConfig) }
        SoundGameUrl -> { c, p -> p.copy(soundGameUrl = c.getStringValue(key)) }
        TermsOfServiceConfig -> { c, p ->
            p.copy(termsOfServiceConfig = c.json(key, FirebaseTosConfig::class.java) ?: p.termsOfServiceConfig)
        }
        ForceApiCallConfig -> { c, p ->
            p.copy(forceApiCallConfigs = c.json(key, FirebaseForceApiCallConfigs::class.java) ?: p.forceApiCallConfigs)
        }
        AppConfig -> { c, p -> p.copy(appConfigs = c.json(key, FirebaseAppConfigs::class.java) ?: p.appConfigs) }
        LockscreenCampaignEnabled -> { c, p -> p.copy(lockscreenCampaignEnabled = c.getBooleanValue(key)) }
        LockscreenCampaignAd -> { c, p ->
            p.copy(lockscreenCampaignAd = c.json(key, FirebaseLockscreenCampaignAd::class.java) ?: p.lockscreenCampaignAd)
        }
        RewardedAdNetworks -> { c, p ->
            p.copy(rewardedVideoNetworks = c.json(key, FirebaseAdNetworkStrategy::class.java) ?: p.rewardedVideoNetworks)
        }
        GeoSdkEnabled -> { c, p -> p.copy(geoSdkEnabled = c.getBooleanValue(key)) }
        LoggingAdConfig -> { c, p -> p.copy(loggingAdConfig = c.json(key, FirebaseLoggingAdConfig::class.java) ?: p.loggingAdConfig) }
        GenericTrackingBehaviorConfig -> { c, p ->
            p.copy(
                genericTrackingBehaviorConfig = c.json(key, FirebaseTrackingBehaviorConfig::class.java)
                    ?: p.genericTrackingBehaviorConfig
            )
        }
        RunaAdConfig -> { c, p -> p.copy(runaAdConfig = c.json(key, FirebaseRunaAdConfig::class.java) ?: p.runaAdConfig) }
        InAppUpdateConfig -> { c, p -> p.copy(inAppUpdateConfig = c.json(key, FirebaseInAppUpdateConfig::class.java) ?: p.inAppUpdateConfig) }
        LockscreenSnoozeEnabled -> { c, p -> p.copy(lockscreenSnoozeEnabled = c.getBooleanValue(key)) }
        FirebaseHostingBaseUrl -> { c, p -> p.copy(firebaseHostingBaseUrl = c.getStringValue(key)) }
        ServerStatus -> { c, p -> p.copy(maintenanceStatus = c.json(key, MaintenanceModel::class.java) ?: p.maintenanceStatus) }
        RppStartingUrl -> { c, p -> p.copy(rppStartingURL = c.getStringValue(key)) }
        SpsTokenEnabled -> { c, p -> p.copy(spsTokenEnabled = c.getBooleanValue(key)) }
        GenericAdApiEnabled -> { c, p -> p.copy(genericAdApiEnabled = c.getBooleanValue(key)) }
        GenericTrackingApiEnabled -> { c, p -> p.copy(genericTrackingApiEnabled = c.getBooleanValue(key)) }
        RewardedVideoPointErrorPopupInquiryEnabled -> { c, p ->
            p.copy(rewardedVideoPointErrorPopupInquiryEnabled = c.getBooleanValue(key))
        }
        LuckyCoinVideoPointErrorPopupInquiryEnabled -> { c, p ->
            p.copy(luckyCoinVideoPointErrorPopupInquiryEnabled = c.getBooleanValue(key))
        }
        CouponAdvanceWithTitleEnabled -> { c, p -> p.copy(couponAdvanceWithTitleEnabled = c.getBooleanValue(key)) }
        OmikujiConfig -> { c, p -> p.copy(omikujiConfig = c.json(key, FirebaseOmikujiConfig::class.java) ?: p.omikujiConfig) }
        SearchConfig -> { c, p -> p.copy(searchConfig = c.json(key, FirebaseSearchConfig::class.java) ?: p.searchConfig) }
        MockAdList -> { c, p -> p.copy(mockAdList = c.json(key, listType<SlideAdModel>()) ?: p.mockAdList) }
        DynamicLinkList -> { c, p -> p.copy(dynamicLinkList = c.json(key, listType<FirebaseDynamicLinkInfo>()) ?: p.dynamicLinkList) }
        FlyerTabConfig -> { c, p -> p.copy(flyerTabConfig = c.json(key, FirebaseFlyerTabConfig::class.java) ?: p.flyerTabConfig) }
    }

    /** The key's JSON value as [type], or null when the value is blank. */
    private fun <T> FbRemoteConfig.json(key: FirebaseRemoteConfigKey, type: Type): T? =
        getStringValue(key).takeIf { it.isNotBlank() }?.let { gson.fromJson<T>(it, type) }

    private inline fun <reified E> listType(): Type = TypeToken.getParameterized(List::class.java, E::class.java).type

    /** A map by name; a Boolean value is read as java.lang.Boolean. */
    private inline fun <reified V : Any> mapType(): Type = TypeToken.getParameterized(Map::class.java, String::class.java, V::class.javaObjectType).type
}
