/*
 * Turns the app-wide privacy options read from AdfurikunMovieOptions and a test-mode flag into the
 * settings each ad network SDK takes, and checks that a network's Bundle holds its required keys.
 * The options are the child-directed flag, the Google Families Policy flag and per-network user
 * consent. Each is a nullable Boolean, and null means not set: most setters then leave that SDK
 * setting alone, while Fyber clears its stored consent and AdMob writes -1 when neither flag is
 * set. In AdMob, InMobi, ironSource and Vungle, a true child-directed flag wins, and otherwise a
 * non-null families flag replaces it. Most setters swallow any exception, so a failing SDK call
 * skips the rest of that setter.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.content.Context
import android.os.Bundle
import com.amoad.AMoAdLogger
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.elvovia.ad.FiveAdConfig
import com.fyber.inneractive.sdk.external.InneractiveAdManager
import com.google.android.gms.ads.MobileAds
import com.inmobi.sdk.InMobiSdk
import com.mbridge.msdk.system.a
import com.unity3d.ads.UnityAds
import com.unity3d.ads.metadata.MediationMetaData
import com.unity3d.ads.metadata.MetaData
import com.unity3d.ironsourceads.IronSourceAds
import com.vungle.ads.VunglePrivacySettings
import org.json.JSONException
import org.json.JSONObject

/**
 *  各広告ネットワーク初期化時に引数として渡す為の設定クラス
 */
object AdNetworkSetting  {

    /** ApplicationID(Vungle) */
    internal const val KEY_APPLICATION_ID = "application_id"

    /** アプリID */
    internal const val KEY_APP_ID = "app_id"

    /** ゲームID(Unity-Ads) */
    internal const val KEY_GAME_ID = "game_id"

    /** メディアID */
    internal const val KEY_MEDIA_ID = "media_id"

    /** TAGID */
    internal const val KEY_TAG = "tag"

    /** SID */
    internal const val KEY_SID = "sid"

    /** ゾーンID(AppLovin) */
    internal const val KEY_ZONE_ID = "zone_id"

    /**
     * Slot ID, required together with KEY_APP_ID for FIVE in isCheckParams.
     */
    internal const val KEY_SLOT_ID = "slot_id"

    /** バナータイプ */
    internal const val KEY_BANNER_TYPE = "banner_type"

    /** フレームID */
    internal const val KEY_FRAME_ID = "frame_id"

    /** APPID(Pangle) */
    internal const val KEY_APPID = "appid"

    /** ユニットID(Pangle) */
    internal const val KEY_AD_SLOT_ID = "ad_slot_id"

    /**  App Key */
    internal const val KEY_APP_KEY = "app_key"

    /** Instance Id */
    internal const val KEY_INSTANCE_ID = "instance_id"

    /** UNITID(mintegral) */
    internal const val KEY_UNIT_ID = "unit_id"

    /** PLACEMENT id(Unity-Ads, Fyber, Mintegral, InMobi) */
    internal const val KEY_PLACEMENT_ID = "placement_id"

    /** PLACEMENT_REFERENCE id(Vungle) */
    internal const val KEY_PLACEMENT_REFERENCE_ID = "placement_reference_id"

    /** Ad Unit Id(AdMob) */
    internal const val KEY_AD_UNIT_ID = "ad_unit_id"

    /** Account Id(InMobi) */
    internal const val KEY_ACCOUNT_ID = "account_id"

    /** API Key */
    internal const val KEY_API_KEY = "api_key"

    /** Spot Id(maio) */
    internal const val KEY_SPOT_ID = "spot_id"

    /** Adspot Id */
    internal const val KEY_AD_SPOT_ID = "adspot_id"

    /** Package Name **/
    internal const val KEY_PACKAGE_NAME = "package_name"

    /** from root **/
    internal const val KEY_FROM_ROOT = "from_root"

    /**
     * AdMob の設定をする
     */
    @JvmStatic
    fun setAdMob() {
        // Any exception here is swallowed before setRequestConfiguration runs, so the previous
        // AdMob request configuration stays in effect.
        try {
            // Starts from the current global configuration, so fields not touched here keep their
            // current values.
            val config = MobileAds.getRequestConfiguration().toBuilder()
            // 値が未設定の場合は、-1を設定。
            if (AdfurikunMovieOptions.isChildDirected().let {
                    it?.takeIf {
                        config.setTagForChildDirectedTreatment(
                            if (it) 1 else 0
                        ) != null
                    }
                } == null) {
                config.setTagForChildDirectedTreatment(-1)
            }
            // A Families Policy flag of true maps to tag 1 and content rating "G"; false maps to
            // tag 0 and an empty rating.
            AdfurikunMovieOptions.isGoogleFamiliesPolicy()?.let {
                val isEducation = if (it) 1 else 0
                // A true child-directed tag is never overwritten. With child=false and
                // families=true the tag goes from 0 to 1; with child=true and families=false it
                // stays 1.
                if (AdfurikunMovieOptions.isChildDirected() != true) {
                    config.setTagForChildDirectedTreatment(isEducation)
                }
                config.setMaxAdContentRating(if (it) "G" else "")
            } ?: run {
                // With neither flag set the tag ends at -1, and the rating is cleared to an empty
                // string.
                if (AdfurikunMovieOptions.isChildDirected() == null) {
                    config.setTagForChildDirectedTreatment(-1)
                }
                config.setMaxAdContentRating("")
            }
            // None of the builder changes take effect until the built configuration is pushed back
            // to MobileAds.
            MobileAds.setRequestConfiguration(config.build())
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * AMoAd の設定をする
     * @param isTestMode テストモードかどうか
     */
    @JvmStatic
    fun setAmoAd(isTestMode:Boolean)  {
        // AMoAd log output follows isTestMode, and errors are ignored.
        try {
            // 広告ネットワークのログ出力を有効化
            AMoAdLogger.getInstance().setEnabled(isTestMode)
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * AppLovin の設定をする
     * @param sdk AppLovinSdk
     * @param isTestMode テストモードかどうか
     */
    @JvmStatic
    fun setAppLovin(sdk: AppLovinSdk, isTestMode:Boolean) {
        try {
            // GDPR の設定
            val consent = AdfurikunMovieOptions.hasUserConsentAdNetwork(AdfurikunAdNetwork.AdNetwork.APPLOVIN)
            // Consent is only pushed when the app has set it for APPLOVIN; null leaves the SDK's
            // own consent state untouched.
            if (consent != null) {
                AppLovinPrivacySettings.setHasUserConsent(consent)
            }

            // クリエイティブデバッガーの有効化
            sdk.settings?.isCreativeDebuggerEnabled = isTestMode

            // ログ出力を有効化
            sdk.settings?.setVerboseLogging(isTestMode)

        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * FiveAd の設定をする
     * @param config FiveAdConfig
     * @param isTestMode テストモードかどうか
     */
    @JvmStatic
    fun setFive(config: FiveAdConfig, isTestMode:Boolean) {
        try {
            // Only the passed config object changes here; no SDK call is made.
            config.isTest = (isTestMode)
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Fyber の設定をする
     */
    @JvmStatic
    fun setFyber() {
        try {
            // takeIf { it } turns false into null, so the COPPA call happens only when the flag is
            // true; false and unset both do nothing.
            if (AdfurikunMovieOptions.isChildDirected()?.takeIf { it } != null) {
                InneractiveAdManager.currentAudienceAppliesToCoppa()
            }
            // Likewise, the child-audience call is made only for a true Families Policy flag.
            if (AdfurikunMovieOptions.isGoogleFamiliesPolicy()?.takeIf { it } != null) {
                InneractiveAdManager.currentAudienceIsAChild()
            }

            // GDPR の設定
            val consent: Boolean? =
                AdfurikunMovieOptions.hasUserConsentAdNetwork(AdfurikunAdNetwork.AdNetwork.FYBER)
            // Unset consent here actively clears any GDPR consent data Fyber holds, rather than
            // leaving it alone.
            if (consent != null) {
                InneractiveAdManager.setGdprConsent(consent)
            } else {
                InneractiveAdManager.clearGdprConsentData()
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * InMobi の設定をする
     * @param isTestMode テストモードかどうか
     */
    @JvmStatic
    fun setInMobi(isTestMode:Boolean) {
        try {
            // COPPA/Families Policy の設定
            var isAgeRestricted: Boolean? = AdfurikunMovieOptions.isChildDirected()
            val isGoogleFamiliesPolicy = AdfurikunMovieOptions.isGoogleFamiliesPolicy()
            // A non-null families flag overrides unless child-directed is already true.
            // child=false with families=true gives true; child=true with families=false stays
            // true; both null makes no call.
            if (isGoogleFamiliesPolicy != null && isAgeRestricted != true) {
                isAgeRestricted = isGoogleFamiliesPolicy
            }
            if (isAgeRestricted != null) {
                InMobiSdk.setIsAgeRestricted(isAgeRestricted)
            }

            // GDPR の設定
            val hasUserConsent =
                AdfurikunMovieOptions.hasUserConsentAdNetwork(AdfurikunAdNetwork.AdNetwork.INMOBI)
            if (hasUserConsent != null) {
                val consent: Boolean = hasUserConsent
                // Consent is sent as a JSON object carrying both the SDK's consent-available key
                // and a "gdpr" string of "1" or "0".
                val consentObject = JSONObject()
                // This inner catch handles only JSONException, so a JSON failure is printed and
                // the log level step below still runs.
                try {
                    consentObject.put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, consent)
                    consentObject.put("gdpr", if (consent) "1" else "0")
                    InMobiSdk.updateGDPRConsent(consentObject)
                } catch (exception: JSONException) {
                    exception.printStackTrace()
                }
            }

            // テストモード、デバッグモード時に相応のログ出力
            InMobiSdk.setLogLevel(if (isTestMode) InMobiSdk.LogLevel.DEBUG else InMobiSdk.LogLevel.NONE)

        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * ironSource の設定をする
     */
    @JvmStatic
    fun setIronSource() {
        try {
            // is_child_directed is first set from the child-directed flag as the string "true" or
            // "false".
            AdfurikunMovieOptions.isChildDirected()?.let {
                IronSourceAds.setMetaData("is_child_directed", it.toString())
            }
            // The families flag sets is_deviceid_optout and, unless child-directed is true,
            // rewrites is_child_directed. For example, child=false with families=true ends with
            // "true".
            AdfurikunMovieOptions.isGoogleFamiliesPolicy()?.let {
                IronSourceAds.setMetaData("is_deviceid_optout", it.toString())
                if (AdfurikunMovieOptions.isChildDirected() != true) {
                    // COPPAの設定が優先されるので上書きされない
                    IronSourceAds.setMetaData("is_child_directed", it.toString())
                }
            }

            // GDPR の設定
            AdfurikunMovieOptions.hasUserConsentAdNetwork(AdfurikunAdNetwork.AdNetwork.IRONSOURCE)?.let {
                // Consent is forwarded only when it is set for IRONSOURCE.
                IronSourceAds.setConsent(it)
            }

        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * mintegral の設定をする
     * @param context Context
     * @param sdk mintegral SDK
     */
    @JvmStatic
    fun setMintegral(context: Context, sdk: a) {

        try {
            // COPPA の設定
            // 未設定の場合は何もしない
            AdfurikunMovieOptions.isChildDirected().let{
                // setCoppaStatus is called with the context only for a non-null flag; the takeIf
                // result is discarded, so the check only gates the call.
                it?.takeIf{ sdk.setCoppaStatus(context, it) != null}
            }


            // GDPR の設定
            AdfurikunMovieOptions.hasUserConsentAdNetwork(AdfurikunAdNetwork.AdNetwork.MINTEGRAL).let{
                // Consent maps true to 1 and false to 0; unset consent makes no call.
                it?.takeIf{sdk.setConsentStatus(context, if (it) 1 else 0) != null }
            }

        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Pangle の設定をする
     * @param config PAGConfig.Builder
     * @param isTestMode テストモードかどうか
     */
    @JvmStatic
    fun setPangle(config: PAGConfig.Builder, isTestMode: Boolean) {
        // All settings go into the passed builder, and debug logging at the end follows
        // isTestMode.
        try {
            // COPPA の設定
            AdfurikunMovieOptions.isChildDirected().let{
                // The child-directed flag is inverted here: true passes 0 and false passes 1 to
                // setPAConsent, while null skips the call.
                it?.takeIf{config.setPAConsent(if (it) 0 else 1) != null }
            }


            // GDPR の設定
            AdfurikunMovieOptions.hasUserConsentAdNetwork(AdfurikunAdNetwork.AdNetwork.PANGLE).let{
                // GDPR consent uses the opposite mapping, true to 1 and false to 0.
                it?.takeIf{config.setGDPRConsent(if (it) 1 else 0) != null }
            }

            // テストモード、デバッグモード時に相応のログ出力
            config.debugLog(isTestMode)
        } catch (e: java.lang.Exception) {
        }
    }


    /**
     * Unity-Ads の設定をする
     * @param context Context
     * @param isTestMode Test Mode Flag(true or false)
     */
    @JvmStatic
    fun setUnityAds(context: Context, isTestMode: Boolean) {

        // Only NoSuchMethodError is caught here, so other exceptions from the metadata calls reach
        // the caller. After a NoSuchMethodError, UnityAds.setDebugMode below still runs.
        try {

            // GDPR の設定
            val meta: MetaData = MediationMetaData(context)
            // This is true only for an explicit true Families Policy flag; false and null both
            // give false.
            val isPrivacyMode =  AdfurikunMovieOptions.isGoogleFamiliesPolicy()?.takeIf{it} ?: false
            // privacy.mode becomes "app" under the families policy, otherwise "none".
            meta["privacy.mode"] = if (isPrivacyMode)  "app" else "none"
            // user.nonbehavioral is true only when child-directed is true and privacy mode is off,
            // so with both flags true it is false.
            meta["user.nonbehavioral"] = AdfurikunMovieOptions.isChildDirected()?.takeIf{it && !isPrivacyMode} ?: false
            // gdpr.consent is written only when consent is set for UNITY_ADS.
            AdfurikunMovieOptions.hasUserConsentAdNetwork(AdfurikunAdNetwork.AdNetwork.UNITY_ADS).let{
                it?.let{ meta["gdpr.consent"] = it }
            }

            // Values put on the metadata object are handed to Unity Ads only on commit.
            meta.commit()
        } catch (e: NoSuchMethodError) {
            // SDKのバージョンが古い場合はNoSuchMethodErrorが発生し、
            // 本メソッドは未サポートとなる
        }

        // デバッグモードの設定
        UnityAds.setDebugMode(isTestMode)
    }

    /**
     * VungleのCOPPA/Families Policyの設定をする
     */
    @JvmStatic
    fun setVungle() {
        try {
            // COPPA/Families Policy の設定
            var isAgeRestricted = AdfurikunMovieOptions.isChildDirected()
            val isGoogleFamiliesPolicy = AdfurikunMovieOptions.isGoogleFamiliesPolicy()
            // This is the same merge as in setInMobi: a true child-directed flag wins, and
            // otherwise a non-null families flag replaces it.
            if(isGoogleFamiliesPolicy != null && isAgeRestricted != true){
                isAgeRestricted = isGoogleFamiliesPolicy
            }
            if (isAgeRestricted != null) {
                VunglePrivacySettings.setCOPPAStatus(isAgeRestricted)
            }

            // GDPR の設定
            AdfurikunMovieOptions.hasUserConsentAdNetwork(AdfurikunAdNetwork.AdNetwork.VUNGLE).let{
                // Consent is passed along with a fixed string as the second argument, and null
                // consent skips the call.
                it?.takeIf{VunglePrivacySettings.setGDPRStatus(it,"4.3.0") != null }
            }

        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * AdMob SDKのバージョンを返す
     * @return バージョン名
     */
    fun getAdMobVersion(): String {
        try {
            // getVersion is looked up by reflection and invoked with a null receiver, as a static
            // method; the result's toString is returned.
            val version = MobileAds::class.java.getMethod("getVersion").invoke(null)
            version?.toString()?.let { return it }
        } catch (e: Exception) {
        }
        // Returned when the method is missing, throws, or yields null.
        return "unknown"
    }

    /**
     * Accepts only text that is non-null, not blank and not the literal "null". The check is
     * case-sensitive: "abc" and "NULL" pass, while "  " and "null" fail.
     */
    fun isAdNetworkParamsValid(text: String?): Boolean {
        return text?.takeIf{it.isNotBlank() && it != "null" } != null
    }

    /**
     * Returns true only when the Bundle holds every key the network requires, each passing
     * isAdNetworkParamsValid. A null Bundle, an unlisted network or any exception gives false.
     */
    fun isCheckParams(options: Bundle?, adNetwork: AdfurikunAdNetwork.AdNetwork): Boolean {
        try {
            when (adNetwork) {
                AdfurikunAdNetwork.AdNetwork.APPLOVIN -> {
                    // A null Bundle yields a null string here, which the validator rejects.
                    return options?.getString(KEY_ZONE_ID).let{
                        isAdNetworkParamsValid(it)
                    }
                }
                AdfurikunAdNetwork.AdNetwork.UNITY_ADS -> {
                    return options?.let {
                        isAdNetworkParamsValid(it.getString(KEY_GAME_ID)) && isAdNetworkParamsValid(
                            it.getString(
                                KEY_PLACEMENT_ID
                            )
                        )
                    } ?: false
                }
                AdfurikunAdNetwork.AdNetwork.AMOAD -> {
                    // Same outcome as the validator alone: a missing or invalid sid gives false.
                    return options?.getString(KEY_SID)?.takeIf{isAdNetworkParamsValid(it)} != null
                }
                AdfurikunAdNetwork.AdNetwork.ADMOB -> {
                    return options?.getString(KEY_AD_UNIT_ID).let{
                        isAdNetworkParamsValid(it)
                    }
                }
                AdfurikunAdNetwork.AdNetwork.IRONSOURCE -> {
                    return options?.let {
                        isAdNetworkParamsValid(it.getString(KEY_APP_KEY)) && isAdNetworkParamsValid(
                            it.getString(
                                KEY_INSTANCE_ID
                            )
                        )
                    } ?: false
                }
                AdfurikunAdNetwork.AdNetwork.FYBER -> {
                    return options?.let {
                        isAdNetworkParamsValid(it.getString(KEY_APP_ID)) && isAdNetworkParamsValid(
                            it.getString(
                                KEY_PLACEMENT_ID
                            )
                        )
                    } ?: false
                }
                AdfurikunAdNetwork.AdNetwork.FIVE -> {
                    return options?.let {
                        isAdNetworkParamsValid(it.getString(KEY_APP_ID)) && isAdNetworkParamsValid(
                            it.getString(
                                KEY_SLOT_ID
                            )
                        )
                    } ?: false
                }
                AdfurikunAdNetwork.AdNetwork.PANGLE -> {
                    return options?.let {
                        isAdNetworkParamsValid(it.getString(KEY_APPID)) && isAdNetworkParamsValid(
                            it.getString(
                                KEY_AD_SLOT_ID
                            )
                        )
                    } ?: false
                }
                // Mintegral needs four keys: app key, app id, placement id and unit id.
                AdfurikunAdNetwork.AdNetwork.MINTEGRAL -> {
                    return options?.let {
                        isAdNetworkParamsValid(it.getString(KEY_APP_KEY)) && isAdNetworkParamsValid(
                            it.getString(KEY_APP_ID)
                        ) && isAdNetworkParamsValid(it.getString(KEY_PLACEMENT_ID)) && isAdNetworkParamsValid(
                            it.getString(
                                KEY_UNIT_ID
                            )
                        )
                    } ?: false
                }
                AdfurikunAdNetwork.AdNetwork.INMOBI -> {
                    return options?.let {
                        isAdNetworkParamsValid(
                            it.getString(
                                KEY_ACCOUNT_ID
                            )
                        ) && isAdNetworkParamsValid(
                            it.getString(
                                KEY_PLACEMENT_ID
                            )
                        )
                    } ?: false
                }
                AdfurikunAdNetwork.AdNetwork.MAIO -> {
                    return options?.let {
                        isAdNetworkParamsValid(it.getString(KEY_MEDIA_ID)) && isAdNetworkParamsValid(
                            it.getString(
                                KEY_SPOT_ID
                            )
                        )
                    } ?: false
                }
                AdfurikunAdNetwork.AdNetwork.VUNGLE -> {
                    return options?.let {
                        isAdNetworkParamsValid(it.getString(KEY_APPLICATION_ID)) && isAdNetworkParamsValid(
                            it.getString(
                                KEY_PLACEMENT_REFERENCE_ID
                            )
                        )
                    } ?: false
                }
                else -> {
                }
            }
        } catch (e: Exception) {
            return false
        }
        // Reached only by networks that fall into the else branch.
        return false
    }
}
