/*
 * Builds an ad request URL by wrapping a RequestQueryBuilder and adding common query parameters
 * read from SDK singletons at call time. Each add method returns the same builder for chaining and
 * skips a parameter whose source value is empty. The order of the add calls sets the order of the
 * parameters, and build returns the final string.
 */
package com.valvilio.gap.ads.mission_core.helpers

import com.valvilio.gap.ads.mission_core.RakutenRewardConfig
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKApiInfoModule
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKModule

/// This class is responsible for generating ad URL text with common query parameters.
class AdUrlBuilder(baseUrl: String) {

    /**
     * Holds every parameter added so far; adding the same key twice keeps the later value.
     */
    private val queryBuilder: RequestQueryBuilder = RequestQueryBuilder(baseUrl)

    fun addAdId(): AdUrlBuilder {
        val adId = RewardSDKApiInfoModule.adid
        if (adId.isNotEmpty()) {
            queryBuilder.addQueryParameter("adid", adId)
        }
        return this
    }

    fun addAppCode(): AdUrlBuilder {
        val code = RewardSDKApiInfoModule.appCode
        if (code.isNotEmpty()) {
            // The app code and app name are URL-encoded here, but the ad id is passed on
            // unchanged.
            queryBuilder.addQueryParameter("appcode", StringHelpers.urlEncode(code))
        }
        return this
    }

    fun addAppName(key: String = "app"): AdUrlBuilder {
        val name = RewardSDKApiInfoModule.appName
        if (name.isNotEmpty()) {
            queryBuilder.addQueryParameter(key, StringHelpers.urlEncode(name))
        }
        return this
    }

    fun addIchibaAppStatus(): AdUrlBuilder {
        if (RakutenRewardConfig.isIchibaApp()) {
            queryBuilder.addQueryParameter("ichiba", "true")
        }
        return this
    }

    fun addSdkVersion(): AdUrlBuilder {
        val sdkVersion = StringHelpers.urlEncode("7.6.2")
        queryBuilder.addQueryParameter("sdkversion", sdkVersion)
        return this
    }

    fun addSignInStatus(): AdUrlBuilder {
        val signin = RewardSDKModule.user.signin.toString()
        queryBuilder.addQueryParameter("signin", signin)
        return this
    }

    fun build(): String {
        return queryBuilder.build()
    }
}
