/*
 * Process-wide settings holder that reads and writes typed values through an injected IPreference
 * and keeps the environment and an optional click listener in memory. setPreferenceHelper must run
 * before any preference-backed method, because the helper is lateinit and touching it first throws
 * UninitializedPropertyAccessException. Some keys are literals and others come from
 * PropertyLookup, forced non-null with !!. Banner URL getters fall back to string resources, and
 * app links are stored as a JSON array through Gson.
 */
package com.valvilio.gap.ads.mission_core.settings

import android.content.Context
import android.view.View
import com.google.gson.Gson
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.R
import com.valvilio.gap.ads.mission_core.env.RakutenRewardEnv
import com.valvilio.gap.ads.mission_core.helpers.preference.IPreference
import com.valvilio.gap.ads.mission_core.internal.PropertyLookup

/**
 * The singleton assigned to init internal settings for Rakuten Reward SDK
 * It's implementation is using [IPreference interface] to read and write
 */
object RakutenRewardSDKInternalSettings {
    /**
     * Defaults to PRO and lives only in memory; no method here writes it to preferences.
     */
    var env: RakutenRewardEnv = RakutenRewardEnv.PRO

    //The preferenceHelper must be required for every operations
    private lateinit var preferenceHelper : IPreference

    /**
     * Held in memory only, never in preferences, and null until a listener is set.
     */
    private var homeLinkClickListener: View.OnClickListener? = null

    /**
     * Every later preference call uses whichever helper was set last.
     */
    internal fun setPreferenceHelper(iPreference: IPreference) {
        preferenceHelper = iPreference
    }

    fun getHomeLinkClickListener(): View.OnClickListener? {
        return homeLinkClickListener;
    }

    fun setHomeLinkOnClickListener(onClickListener: View.OnClickListener?) {
        homeLinkClickListener = onClickListener
    }

    fun getRakutenRewardExchangePointLatestDay() : String? {
        return preferenceHelper.getStringValue("rakuten.rewardsdk.point.exchange.latestday")
    }

    fun setRakutenRewardExchangePointLatestDay(date: String) {
        preferenceHelper.setStringValue("rakuten.rewardsdk.point.exchange.latestday" , date)
    }

    /**
     * The key name comes from PropertyLookup, so a null lookup throws NullPointerException at the
     * !! instead of reading anything.
     */
    fun getRakutenRewardSDKLastSessionRequest() : String? {
        val key  = PropertyLookup.lookupProperty("rewardlastsessiontime")
        return preferenceHelper.getStringValue(key!!)
    }

    fun setRakutenRewardSDKLastSessionRequest(value: String) {
        val key  = PropertyLookup.lookupProperty("rewardlastsessiontime")
        return preferenceHelper.setStringValue(key!!, value)
    }

    fun getStringValue(key : String) : String? {
        return preferenceHelper.getStringValue(key)
    }

    fun setStringValue(key: String, value: String) {
        preferenceHelper.setStringValue(key, value)
    }

    fun getBooleanValue(key : String,defaultValue: Boolean) : Boolean {
        return preferenceHelper.getBooleanValue(key, defaultValue)
    }

    fun setBooleanValue(key: String, value: Boolean) {
        preferenceHelper.setBooleanValue(key, value)
    }

    fun getIntValue(key: String, defaultValue: Int): Int {
        return preferenceHelper.getIntValue(key, defaultValue)
    }

    fun setIntValue(key: String, value: Int) {
        preferenceHelper.setIntValue(key, value)
    }

    /**
     * The Context is needed only for the fallback resource. For example, after
     * setRakutenRewardSDKAdBanner250Url("") this returns the resource value, because an empty
     * string counts as unset.
     */
    fun getRakutenRewardSDKAdBanner250Url(context: Context): String {

        // If value is null, return default
        val defaultAdBanner = R.string.reward_sdk_default_ad_banner_250_url
        // Get value from Preference
        val prefStr = preferenceHelper.getStringValue("rakuten.rewardsdk.ad.banner.250.url")
        // Return default value if Preference's value is null or empty
        if (prefStr.isNullOrEmpty()) {
            return context.getString(defaultAdBanner)
        }
        // else, return Preference's value
        return prefStr
    }

    fun setRakutenRewardSDKAdBanner250Url(bannerUrl: String) {
        // Set ad banner url in preference
        preferenceHelper.setStringValue("rakuten.rewardsdk.ad.banner.250.url", bannerUrl)
    }

    /**
     * Follows the same fallback rule as the 250 banner, with its own key and resource.
     */
    fun getRakutenRewardSDKAdBanner50Url(context: Context): String {

        // If value is null, return default
        val defaultAdBanner = R.string.reward_sdk_default_ad_banner_50_url
        // Get value from Preference
        val prefStr = preferenceHelper.getStringValue("rakuten.rewardsdk.ad.banner.50.url")
        // Return default value if Preference's value is null or empty
        if (prefStr.isNullOrEmpty()) {
            return context.getString(defaultAdBanner)
        }
        // else, return Preference's value
        return prefStr
    }

    fun setRakutenRewardSDKAdBanner50Url(bannerUrl: String) {
        // Set ad banner url in preference
        preferenceHelper.setStringValue("rakuten.rewardsdk.ad.banner.50.url", bannerUrl)
    }

    fun setRakutenRewardSDKFirstUser(enabled: Boolean) {
        // Set first user in preference
        val isFirstUserKey =
            PropertyLookup.lookupProperty("rewardfirstuser")
        preferenceHelper.setBooleanValue(isFirstUserKey!!, enabled)
    }

    fun getRakutenRewardSDKFirstUser(): Boolean {
        // Get isFirstUserValue from Preference
        val isFirstUserKey =
            PropertyLookup.lookupProperty("rewardfirstuser")
        // Calls the IPreference overload without a default, so the result for a never-set key
        // depends on that implementation.
        return preferenceHelper.getBooleanValue(isFirstUserKey!!)
    }

    /**
     * Returns an empty list when nothing is stored, when the stored string is empty, or when
     * parsing throws. A parse failure is only logged.
     */
    fun getAppLinkUrls(): List<String> {
        val key = "rakuten.rewardsdk.applink.url"
        val jsonData = preferenceHelper.getStringValue(key)

        var appLinks: List<String> = listOf()
        if (jsonData != null && jsonData.isNotEmpty()) {
            try {
                // The type token keeps String as the element type, so ["a","b"] yields a
                // two-element List<String>.
                appLinks = Gson().fromJson(jsonData, AppLinkUrlsTypeToken().type)
            } catch (ex: Exception) {
                RewardDebugLog.warn("InternalSettings", "Exception while parsing open urls")
            }
        }
        return appLinks;
    }

    fun setAppLinkUrls(urls: List<String>) {
        // listOf("x") is stored as ["x"], which getAppLinkUrls parses back. An empty list stores
        // [] rather than removing the key.
        var jsonStr: String = Gson().toJson(urls)
        preferenceHelper.setStringValue("rakuten.rewardsdk.applink.url", jsonStr)
    }
}
