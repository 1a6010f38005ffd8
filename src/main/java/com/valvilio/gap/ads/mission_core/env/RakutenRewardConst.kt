/*
 * Builds the endpoint URLs the SDK calls, choosing between production constants and
 * per-environment string resources. Non-production builds read the environment setting and need
 * the app context from the service locator; production builds, or a missing context, fall back to
 * production hosts. Terms, help and privacy URLs come from a remote resource, stay cached in
 * memory once non-blank, and otherwise use built-in defaults. The server URL prefers a configured
 * custom domain and path over the computed ones.
 */
package com.valvilio.gap.ads.mission_core.env

import android.content.Context

import com.valvilio.gap.ads.mission_core.R
import com.valvilio.gap.ads.mission_core.RakutenReward
import com.valvilio.gap.ads.mission_core.RakutenRewardConfig
import com.valvilio.gap.ads.mission_core.di.ServiceLocator
import com.valvilio.gap.ads.mission_core.helpers.BuildHelper
import com.valvilio.gap.ads.mission_core.helpers.getString
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKActivityModule
import com.valvilio.gap.ads.mission_core.settings.RakutenRewardSDKInternalSettings
import com.valvilio.gap.ads.mission_core.status.RakutenRewardTokentype

internal object RakutenRewardConst {

    private var helpUrlCache = ""
    private var tcUrlCache = ""
    private var privacyUrlCache = ""

    /**
     * Returns null instead of throwing while the container is not yet assigned, so callers fall
     * back to production hosts before setup.
     */
    internal fun getAppContext(): Context? {
        return try {
            ServiceLocator.appContainer.context
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
    }

    // Non-prod builds may switch the domain by environment; everything else uses the production domain
    fun getSdkDomain(): String = when (BuildHelper.isProdBuild()) {
        false -> {
            when (val context = getAppContext()) {
                // Without a context the environment strings can't be read, so even a
                // non-production build uses the production domain.
                null -> GAP_PROD
                else -> {
                    // Any other environment value, such as PRO, maps to the production domain.
                    when (RakutenRewardSDKInternalSettings.env) {
                        RakutenRewardEnv.LOCAL -> context.getString(R.string.server_url_local)
                        RakutenRewardEnv.INTRA -> context.getString(R.string.server_url_intra)
                        RakutenRewardEnv.INTER -> context.getString(R.string.server_url_inter)
                        else -> GAP_PROD
                    }
                }
            }
        }
        true -> GAP_PROD
    }

    internal fun pixiuUrl(): String {
        val domain = getSdkDomain()
        // RID and RAKUTEN_AUTH share one path. No separator is added, so the domain must end with
        // a slash as GAP_PROD does; in production an RAE token gives GAP_PROD followed by
        // RWDSDK/pixiu-rae/api.
        val pixiuPath = when (RakutenReward.tokenType) {
            RakutenRewardTokentype.RID,
            RakutenRewardTokentype.RAKUTEN_AUTH -> "$PIXIU_GAP_PATH_RTOKEN/${V4_GAP_API_KEYWORD}"
            RakutenRewardTokentype.RAE -> "$PIXIU_GAP_PATH_RAE/${V4_GAP_API_KEYWORD}"
        }
        return "$domain$pixiuPath"
    }

    /**
     * Same selection as getSdkDomain, but each environment resource holds a full token URL rather
     * than a domain.
     */
    internal fun apicAccessTokenUrl(): String {
        val url = when (BuildHelper.isProdBuild()) {
            false -> {
                when (val context = getAppContext()) {
                    null -> PROD_API_C_ACCESS_TOKEN
                    else -> {
                        when ( RakutenRewardSDKInternalSettings.env) {
                            RakutenRewardEnv.LOCAL -> context.getString(R.string.api_c_access_token_url_local)
                            RakutenRewardEnv.INTRA -> context.getString(R.string.api_c_access_token_url_intra)
                            RakutenRewardEnv.INTER -> context.getString(R.string.api_c_access_token_url_inter)
                            else -> PROD_API_C_ACCESS_TOKEN
                        }
                    }
                }
            }
            true -> PROD_API_C_ACCESS_TOKEN
        }

        return url
    }

    internal fun galaxyUrl(): String {
        // Production builds skip the context lookup, so they always get the production galaxy
        // host.
        val context = if (BuildHelper.isProdBuild()) null else getAppContext()
        // In a non-production build, every environment except PRO shares the one staging resource.
        val galaxyDomain = if (context != null && RakutenRewardSDKInternalSettings.env != RakutenRewardEnv.PRO) {
            context.getString(R.string.server_url_galaxy_stg)
        } else {
            GALAXY_PROD
        }
        return "${galaxyDomain}RWDSDK/reward-galaxy-web-rtoken"
    }

    internal fun loginWebFlowUrl(): String { // don't use debug env switch
        return "${rewardAuthBaseUrl()}signin"
    }


    private val tcpageDefault = "https://reward.example/tos"
    fun tcpage(): String {
        if (tcUrlCache.isBlank()) { // keep previous value and don't overwrite
            // A null resource or missing key stores an empty string, so the remote lookup is
            // retried on the next call instead of being cached.
            tcUrlCache = RewardSDKActivityModule.getRemoteResource()?.getString("common_reward_terms_url") ?: ""
        }
        // The default is returned but not stored, leaving the cache blank until a remote value
        // arrives.
        return tcUrlCache.ifBlank { tcpageDefault }
    }

    private val helpPageDefault = "https://reward-faq.example/s/"
    fun helppage(): String {
        if (helpUrlCache.isBlank()) { // keep previous value and don't overwrite
            helpUrlCache = RewardSDKActivityModule.getRemoteResource()?.getString("common_reward_help_url") ?: ""
        }
        return helpUrlCache.ifBlank { helpPageDefault }
    }

    private val privacyDefault = "https://reward.example/privacy"
    fun privacy(): String {
        if (privacyUrlCache.isBlank()) { // keep previous value and don't overwrite
            privacyUrlCache = RewardSDKActivityModule.getRemoteResource()?.getString("common_reward_privacy_url") ?: ""
        }
        return privacyUrlCache.ifBlank { privacyDefault }
    }

    fun openUrlFileUrl(): String {
        return "https://ad-proxy.reward.example/static/rewardsdk/ads/resources/openurl.json"
    }

    /**
     * A non-empty custom domain replaces the computed one, and a non-empty custom path replaces
     * the token-based path in both branches. With neither set, an RAE token gives getSdkDomain()
     * plus RWDSDK/rpg-api-rae; any other token type gets RWDSDK/rpg-api.
     */
    internal fun serverurl(): String = when (RakutenRewardConfig.customDomain.isNullOrEmpty()) {
            false -> {
                "${RakutenRewardConfig.customDomain}${RakutenRewardConfig.customPath.takeIf { !it.isNullOrEmpty() } ?: when(RakutenReward.tokenType) {
                    RakutenRewardTokentype.RAE -> "RWDSDK/rpg-api-rae"
                    else -> "RWDSDK/rpg-api"
                }}"
            }
            true -> {
                "${getSdkDomain()}${RakutenRewardConfig.customPath.takeIf { !it.isNullOrEmpty() } ?: when(RakutenReward.tokenType) {
                    RakutenRewardTokentype.RAE -> "RWDSDK/rpg-api-rae"
                    else -> "RWDSDK/rpg-api"
                }}"
            }
        }

    /**
     * The auth base and callback authority ignore both build type and environment.
     */
    internal fun rewardAuthBaseUrl(): String = PROD_AUTH

    internal fun supportedCallbackAuthority(): String = "login.reward.example"

    private const val PROD_AUTH = "https://login.reward.example/auth/api/v1/"
    private const val PROD_API_C_ACCESS_TOKEN = "https://gateway-api.example/RWDSDK/rpg-api/access_token"
    private const val GAP_PROD = "https://gateway-api.example/"
    private const val GALAXY_PROD = "https://api-catalog.example/"

    private const val PIXIU_GAP_PATH_RTOKEN = "RWDSDK/pixiu-rtoken"
    private const val PIXIU_GAP_PATH_RAE = "RWDSDK/pixiu-rae"
    private const val V4_GAP_API_KEYWORD = "api"
}
