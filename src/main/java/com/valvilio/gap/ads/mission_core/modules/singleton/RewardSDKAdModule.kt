/*
 * Caches ad URLs and flags in memory, with the banner and app-link URLs backed by
 * RakutenRewardSDKInternalSettings. The getters load from settings when the cached value is empty.
 * The banner setters write to settings only when the value changes.
 */
package com.valvilio.gap.ads.mission_core.modules.singleton

import android.content.Context
import com.valvilio.gap.ads.mission_core.settings.RakutenRewardSDKInternalSettings
import kotlin.jvm.JvmStatic

object RewardSDKAdModule {
    var wall = ""
    var fullscreen = ""
    private var adBanner50Url = ""
    private var adBanner250Url = ""
    var poikatsuUrl = ""

    var cachedRp = ""
    var cachedRz = ""
    var cachedRa = ""
    var isSpsEnabled = false

    private val appLinkUrls = arrayListOf<String>()

    @JvmStatic
    fun setAppLinkUrls(urls: List<String>) {
        appLinkUrls.clear()
        appLinkUrls.addAll(urls)
        RakutenRewardSDKInternalSettings.setAppLinkUrls(appLinkUrls)
    }

    /**
     * An empty string marks the value as not loaded yet, so if settings also return empty, each
     * call reads settings again.
     */
    fun getAdBanner250Url(context: Context): String {
        if (adBanner250Url.isEmpty()) {
            adBanner250Url = RakutenRewardSDKInternalSettings.getRakutenRewardSDKAdBanner250Url(context)
        }
        return adBanner250Url
    }

    fun getAdBanner50Url(context: Context): String {
        if (adBanner50Url.isEmpty()) {
            adBanner50Url = RakutenRewardSDKInternalSettings.getRakutenRewardSDKAdBanner50Url(context)
        }
        return adBanner50Url
    }

    /**
     * Returns the backing list itself, so later setAppLinkUrls or reset calls change what the
     * caller holds.
     */
    fun getAppLinkUrls(): List<String> {
        if (appLinkUrls.isEmpty()) {
            appLinkUrls.addAll(RakutenRewardSDKInternalSettings.getAppLinkUrls())
        }
        return appLinkUrls
    }

    /**
     * Clears only the app-link URLs, and the next getAppLinkUrls reloads them from settings; the
     * banner URLs and other fields keep their values.
     */
    fun reset() {
        appLinkUrls.clear()
    }

    fun setAdBanner250Url(bannerUrl: String) {
        if (adBanner250Url != bannerUrl) {
            RakutenRewardSDKInternalSettings.setRakutenRewardSDKAdBanner250Url(bannerUrl)
        }
        adBanner250Url = bannerUrl
    }

    fun setAdBanner50Url(bannerUrl: String) {
        if (adBanner50Url != bannerUrl) {
            RakutenRewardSDKInternalSettings.setRakutenRewardSDKAdBanner50Url(bannerUrl)
        }
        adBanner50Url = bannerUrl
    }
}
