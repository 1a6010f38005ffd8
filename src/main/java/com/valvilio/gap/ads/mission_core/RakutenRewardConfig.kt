package com.valvilio.gap.ads.mission_core

import com.valvilio.gap.ads.mission_core.resource.SupportedLocale

/**
 * Settings the host app gives the reward SDK: whether the SDK shows its own UI, the Ichiba
 * behaviour, the server's domain and path (empty: the SDK's own), the locale and the
 * mission-event feature.
 */
object RakutenRewardConfig {

    @get:JvmName("uiEnabled")
    @set:JvmName("uiEnabled")
    var isUiEnabled: Boolean = true

    private var ichibaApp = false

    var customDomain: String? = null

    var customPath: String? = null

    private var appLocale: SupportedLocale? = null

    private var missionEventFeatureEnabled = true

    @JvmStatic
    fun isUiEnabled(): Boolean = isUiEnabled

    @JvmStatic
    fun isIchibaApp(): Boolean = ichibaApp

    @JvmStatic
    fun setIchibaApp(value: Boolean) { ichibaApp = value }

    @JvmStatic
    fun getAppLocale(): SupportedLocale? = appLocale

    @JvmStatic
    fun setAppLocale(locale: SupportedLocale?) { appLocale = locale }

    @JvmStatic
    fun isMissionEventFeatureEnabled(): Boolean = missionEventFeatureEnabled

    @JvmStatic
    fun setMissionEventFeatureEnabled(value: Boolean) { missionEventFeatureEnabled = value }
}
