/*
 * Lists the Remote Config parameter names the app knows, one constant per parameter, with its name
 * string in value. Code that holds a constant reads keyValue, which returns that same string. Code
 * that starts from a raw parameter name calls getByStringKey, which scans entries in declaration
 * order and returns the constant whose string matches exactly and case-sensitively, or null. The
 * empty companion object exists only so that extension can be called as
 * FirebaseRemoteConfigKey.getByStringKey(...).
 */
package jp.co.valvilio.slide.common.remoteconfig.data

enum class FirebaseRemoteConfigKey(val value: String) {

    /**
     * These strings are upper case, unlike the rest; since the lookup compares with ==, a
     * lower-case name such as ltv_cpa finds nothing.
     */
    LtvAffiliate("LTV_AFFILIATE"),
    LtvCpa("LTV_CPA"),
    LtvCpc("LTV_CPC"),
    LtvPointGallery("LTV_POINT_GALLERY"),
    LtvIchibaCpe("LTV_ICHIBA_CPE"),
    LtvAdfully("LTV_ADFULLY"),
    LtvDotGames("LTV_DOT_GAMES"),
    LtvOctPass("LTV_OCT_PASS"),

    UsingNewUiCard("android_using_new_card"),
    UsingBanner("android_using_banner"),
    UsingNewsTab("android_using_news_tab"),

    LuckyCoinStatusDebug("android_lucky_coin_status_debug"),
    LuckyCoinStatus("android_lucky_coin_status"),
    LuckyCoinMessage("android_lucky_coin_message"),
    LuckyCoinLink("android_lucky_coin_link"),
    LuckyCoinClose("android_lucky_coin_close"),
    LuckyCoinUrl("android_lucky_coin_url"),

    FaqUrl("android_faq_url"),
    /**
     * Several strings here and below lack the android_ prefix (privacy_policy_url, geo_ping_*,
     * tracking_*, firebase_hosting_base_url, server_status). The parameter name is the string, not
     * the constant, so renaming a constant leaves the parameter it reads unchanged.
     */
    PrivacyPolicyUrl("privacy_policy_url"),
    LoginHelpUrl("android_login_help_url"),

    GeoPingStatus("geo_ping_status"),
    GeoPingInterval("geo_ping_interval"),
    GeoFenceInterval("android_geo_fence_interval"),
    GeoReminderStatus("android_geo_reminder"),
    GeoReminderIntervalDay("android_geo_reminder_interval_day"),
    /**
     * The string ends in _hr although the constant says Hour; only the string is compared, so it
     * must stay exactly as written.
     */
    GeoReminderIntervalHour("android_geo_reminder_interval_hr"),
    GeoReminderTitle("android_geo_reminder_title"),
    GeoReminderSubTitle("android_geo_reminder_sub_title"),
    GeoPingUpdateInterval("android_geo_ping_update_interval"),
    GeoPingUpdatePriority("android_geo_ping_update_priority"),

    TrackingMinInterval("tracking_min_interval"),
    TrackingSendParam("tracking_send_param"),
    TrackingSendMax("tracking_send_max"),
    TrackingSendMinInterval("tracking_send_min_interval"),
    TrackingSendMinLogs("tracking_send_min_logs"),
    TrackingNewestLocationMaxTime("tracking_newest_location_max_time"),

    LockscreenRppLpWeb("android_lockscreen_rpp_lp_web"),
    DeepLinkWhitelistedActivities("android_deep_link_whitelisted_activities"),

    /**
     * Reordering constants changes their ordinal values and the order in which getByStringKey
     * scans them, but not which constant a string matches, since the strings are distinct.
     */
    AdfuriAdsEnabled("android_adfuri_ads_enabled"),
    AdfuriAdsInternalKillSwitchEnabled("android_adfuri_internal_kill_switch_enabled"),
    AdfuriAdsConfig("android_adfuri_ads_config"),
    RakutenRewardConfig("android_rakuten_reward_config"),
    /** RewardManager.missionConfig (the reward SDK's app key and switch); no key was given for it. */
    MissionConfig("android_mission_config"),
    /** RemoteParameters.appDriverConfig and interstitialAdConfigMap, which nothing set; no key was given for them. */
    AppDriverConfig("android_app_driver_config"),
    InterstitialAdConfigMap("android_interstitial_ad_config_map"),
    /** The other RemoteParameters fields that app code reads and nothing set; no key was given for them. */
    AdLighteningMonitoringEnabled("android_ad_lightening_monitoring_enabled"),
    AdLighteningRetryEnabled("android_ad_lightening_retry_enabled"),
    InterstitialAdEnabledOs15("android_interstitial_ad_enabled_os15"),
    AdfurikunConfig("android_adfurikun_config"),
    DeeplinkBrowserWhitelist("android_deeplink_browser_whitelist"),
    EdgeToEdgeUiConfig("android_edge_to_edge_ui_config"),
    IdSdkConfig("android_id_sdk_config"),
    LimitedThemeConfigMap("android_limited_theme_config_map"),
    LinkShareItemConfig("android_link_share_item_config"),
    LuckyCoinHistoryRefactorEnabled("android_lucky_coin_history_refactor_enabled"),
    PointAdInfoEnabled("android_point_ad_info_enabled"),
    PointAdInfoText("android_point_ad_info_text"),
    ShortsConfig("android_shorts_config"),
    SoundGameUrl("android_sound_game_url"),
    TermsOfServiceConfig("android_terms_of_service_config"),
    ForceApiCallConfig("android_force_api_call_config"),
    AppConfig("android_app_config"),

    LockscreenCampaignEnabled("android_lockscreen_campaign_enabled"),
    LockscreenCampaignAd("android_lockscreen_campaign_ad"),
    RewardedAdNetworks("android_rewarded_ad_networks"),
    GeoSdkEnabled("android_geo_sdk_enabled"),
    LoggingAdConfig("android_logging_ad_config"),

    GenericTrackingBehaviorConfig("android_tracking_behavior"),

    RunaAdConfig("android_runa_ad_config"),

    InAppUpdateConfig("android_in_app_update_config"),
    /**
     * The string spells lock_screen while the neighbouring constants use Lockscreen; lookups match
     * the string.
     */
    LockscreenSnoozeEnabled("android_lock_screen_snooze_enabled"),

    FirebaseHostingBaseUrl("firebase_hosting_base_url"),
    ServerStatus("server_status"),

    RppStartingUrl("android_rpp_starting_url"),
    SpsTokenEnabled("android_sps_token_enabled"),
    GenericAdApiEnabled("android_generic_ad_api_enabled"),
    GenericTrackingApiEnabled("android_generic_tracking_api_enabled"),
    RewardedVideoPointErrorPopupInquiryEnabled("android_rewarded_video_point_error_popup_inquiry_enabled"),
    LuckyCoinVideoPointErrorPopupInquiryEnabled("android_lucky_coin_video_point_error_popup_inquiry_enabled"),
    CouponAdvanceWithTitleEnabled("android_coupon_advance_with_title_enabled"),
    OmikujiConfig("android_omikuji_config"),
    SearchConfig("android_search_config"),
    MockAdList("android_mock_ad_list"),
    DynamicLinkList("android_dynamic_link_list"),
    /**
     * The semicolon ends the constant list. Every string listed is distinct, so getByStringKey can
     * match at most one constant. A new constant repeating an earlier string would be unreachable
     * through that lookup.
     */
    FlyerTabConfig("android_flyer_tab_config");

    /**
     * Returns value unchanged, so keyValue and value are interchangeable.
     */
    val keyValue: String get() = value

    companion object
}

/**
 * The key whose parameter name is [key], or null when no key reads that parameter.
 */
fun FirebaseRemoteConfigKey.Companion.getByStringKey(key: String): FirebaseRemoteConfigKey? =
    FirebaseRemoteConfigKey.entries.find { it.value == key }
