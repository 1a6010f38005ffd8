/*
 * Carries adfurikun SDK options through AdMob mediation as a Bundle of strings. A caller fills an
 * instance with the setters, then createExtrasBundle writes each value as text under an ADF_ key.
 * On the receiving side, the companion functions read that same Bundle back:
 * settingAdfurikunAdMobOptions pushes the flags into AdfurikunSdk, and the convert functions
 * return the custom params, timeout and native ad size. Both sides must use the same key names and
 * the same text formats, because a key the reader does not find is treated as not configured.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.os.Bundle
import org.json.JSONObject

/**
 * アドフリカン SDK の設定値保持クラス
 */
class AdfurikunAdMobOptions {
    /**
     * Always written to the extras Bundle, so the reader applies it even when it is false, which
     * sets SDK logging to LogLevel.NONE.
     */
    internal var mIsDebugMode = false
    /**
     * For this and the nullable flags below, null leaves the key out of the Bundle, so the reader
     * never calls the matching AdfurikunSdk setter; only true or false is sent, as text.
     */
    internal var mSoundState: Boolean? = null
    
    // ユーザーの同意状態
    internal var mHasUserConsent: Boolean? = null
    
    // COPPA対策
    internal var mIsChildDirected: Boolean? = null
    
    // Google for Families 対応
    internal var mIsGoogleFamiliesPolicy: Boolean? = null
    
    // ユーザーが未成年か
    internal var mUserIsMinor = false

    // カスタムパラメータ
    internal var mCustomParams: Map<String, String>? = null
    
    // ロードタイムアウト
    internal var mLoadTimeout: Float = 0f

    // ネイティブ広告の表示枠サイズ
    internal var mNativeAdWidth: Int = 0
    /**
     * Width and height default to 0 and are always written; the reader also returns 0 for a
     * missing or unparsable key, so 0 cannot be told apart from unset.
     */
    internal var mNativeAdHeight: Int = 0
    
    /**
     * The reading side works on a plain Bundle, so it needs no instance of this class.
     */
    companion object {
        /**
         * mediation bundle から各設定を取り出し adfurikun SDK に設定する
         * @param bundle
         * @param isTestMode
         */
        internal fun settingAdfurikunAdMobOptions(bundle: Bundle?, isTestMode: Boolean) {
            // An exception while reading one key skips every key after it, but the test-mode call
            // after this block still runs.
            try {
                bundle?.let { bundle ->

                    // adfurikun SDKのデバッグモード設定
                    if (bundle.containsKey("ADF_IS_DEBUG_MODE")) {
                        // toBoolean is true only for "true" in any case; "yes", "1" or a null
                        // value all give false here.
                        val isDebugMode: Boolean = bundle.getString("ADF_IS_DEBUG_MODE")?.toBoolean() ?: false
                        AdfurikunSdk.setLogLevel(if (isDebugMode) LogLevel.VERBOSE else LogLevel.NONE)
                        LogUtil.d("adfurikun", "AdfurikunAdMobOptions isDebugMode: $isDebugMode")
                    }

                    // adfurikun SDKの動画の音声設定
                    if (bundle.containsKey("ADF_SOUND_STATE")) {
                        val soundState = bundle.getString("ADF_SOUND_STATE")?.toBoolean() ?: false
                        AdfurikunSdk.setAdfurikunMovieSoundState(soundState)
                        LogUtil.d("adfurikun", "AdfurikunAdMobOptions soundState: $soundState")
                    }
                    
                    // ユーザーの同意状態を設定
                    if (bundle.containsKey("ADF_HAS_USER_CONSENT")) {
                        // Unlike the debug and sound keys, there is no false fallback: a present
                        // key whose value is null passes null on to the SDK.
                        val hasConsent = bundle.getString("ADF_HAS_USER_CONSENT")?.toBoolean()
                        AdfurikunSdk.setHasUserConsent(hasConsent)
                        LogUtil.d("adfurikun", "AdfurikunAdMobOptions hasUserConsent: $hasConsent")
                    }
                    
                    // COPPA対策の設定
                    if (bundle.containsKey("ADF_IS_CHILD_DIRECTED")) {
                        // Same rule as consent: a null value is passed through unchanged.
                        val isChildDirected = bundle.getString("ADF_IS_CHILD_DIRECTED")?.toBoolean()
                        AdfurikunSdk.setChildDirected(isChildDirected)
                        LogUtil.d("adfurikun", "AdfurikunAdMobOptions isChildDirected: $isChildDirected")
                    }
                    
                    // Google for Families対応の設定
                    if (bundle.containsKey("ADF_IS_GOOGLE_FAMILIES_POLICY")) {
                        val isGoogleFamiliesPolicy = bundle.getString("ADF_IS_GOOGLE_FAMILIES_POLICY")?.toBoolean()
                        AdfurikunSdk.setGoogleFamiliesPolicy(isGoogleFamiliesPolicy)
                        LogUtil.d("adfurikun", "AdfurikunAdMobOptions isGoogleFamiliesPolicy: $isGoogleFamiliesPolicy")
                    }
                    
                    // ユーザーが未成年かの設定
                    if (bundle.containsKey("ADF_USER_IS_MINOR")) {
                        val userIsMinor = bundle.getString("ADF_USER_IS_MINOR")?.toBoolean() ?: false
                        // Only true calls the SDK; "false" calls nothing, so an earlier minor
                        // setting is not reversed here.
                        if (userIsMinor) {
                            AdfurikunSdk.setUserIsMinor()
                        }
                        LogUtil.d("adfurikun", "AdfurikunAdMobOptions userIsMinor: $userIsMinor")
                    }
                }

            } catch (e: Exception) {
                // 何もしない
            }

            // アドネットワークのテストモード設定
            AdfurikunSdk.setAdNetworkTestMode(isTestMode)
            LogUtil.d("adfurikun", "AdfurikunAdMobOptions isTestMode: $isTestMode")
        }

        /**
         * カスタムパラメータを bundle から取得（JSON形式の文字列を Map<String, String> に変換）する
         * @param bundle
         * @return カスタムパラメータ
         */
        internal fun convertCustomParams(bundle: Bundle?): Map<String, String>? {
            try {
                bundle?.let {
                    // A missing key and a null or blank string both give null, so callers can tell
                    // unset apart from an empty map.
                    if (!it.containsKey("ADF_CUSTOM_PARAMS")) {
                        return null
                    }
                    
                    val customParamsStr = it.getString("ADF_CUSTOM_PARAMS")
                    if (customParamsStr.isNullOrBlank()) {
                        return null
                    }
                    
                    // Created outside the inner try so that entries read before a failure are
                    // still returned.
                    val paramsMap = HashMap<String, String>()
                    
                    try {
                        // Text that is not a JSON object, such as "[1]" or "{bad", throws here and
                        // the empty map is returned, not null.
                        val jsonObject = JSONObject(customParamsStr)
                        val keys = jsonObject.keys()
                        
                        while (keys.hasNext()) {
                            val key = keys.next()
                            // getString coerces non-string values to text, so {"level":3} yields
                            // "level" -> "3". HashMap does not keep the JSON key order.
                            val value = jsonObject.getString(key)
                            paramsMap[key] = value
                            LogUtil.d("adfurikun", "AdfurikunAdMobOptions CustomParams: $key=$value")
                        }
                        
                        return paramsMap
                    } catch (e: Exception) {
                        // 取得できた分だけ返す
                        return paramsMap
                    }
                }
            } catch (e: Exception) {
                // 何もしない
            }
            // Reached when the bundle is null or the outer block throws.
            return null
        }

        /**
         * ロードタイムアウトを bundle から取得（文字列を Float に変換）する
         * @param bundle
         * @return ロードタイムアウト
         */
        internal fun convertLoadTimeout(bundle: Bundle?): Float {
            try {
                bundle?.let {
                    if (!it.containsKey("ADF_LOAD_TIMEOUT")) {
                        return 0f
                    }

                    val loadTimeoutStr = it.getString("ADF_LOAD_TIMEOUT") ?: return 0f
                    // toFloat accepts text such as "2.5" or "0.0"; text like "abc" throws, and the
                    // catch below turns it into 0f.
                    return loadTimeoutStr.toFloat()
                }
            } catch (e: Exception) {
                // 何もしない
            }
            return 0f
        }

        /**
         * ネイティブ広告の表示枠の横幅を bundle から取得（文字列を Int に変換）する
         * @param bundle
         * @return ネイティブ広告の表示枠幅
         */
        internal fun convertNativeAdWidth(bundle: Bundle?): Int {
            try {
                bundle?.let {
                    if (!it.containsKey("ADF_NATIVE_AD_WIDTH")) {
                        return 0
                    }

                    val nativeAdWidthStr = it.getString("ADF_NATIVE_AD_WIDTH") ?: return 0
                    // toInt parses "320" to 320, but "320.0" or "320px" throw and end as 0.
                    return nativeAdWidthStr.toInt()
                }
            } catch (e: Exception) {
                // 何もしない
            }
            return 0
        }

        /**
         * ネイティブ広告の表示枠の高さを bundle から取得（文字列を Int に変換）する
         * @param bundle
         * @return ネイティブ広告の表示枠の高さ
         */
        internal fun convertNativeAdHeight(bundle: Bundle?): Int {
            try {
                bundle?.let {
                    if (!it.containsKey("ADF_NATIVE_AD_HEIGHT")) {
                        return 0
                    }

                    val nativeAdHeightStr = it.getString("ADF_NATIVE_AD_HEIGHT") ?: return 0
                    // Same parsing and fallback rules as the width.
                    return nativeAdHeightStr.toInt()
                }
            } catch (e: Exception) {
                // 何もしない
            }
            return 0
        }
    }
    
    /**
     * 設定値からAdMob用のExtras Bundleを作成する
     * @return 設定値を含むBundle
     */
    fun createExtrasBundle(): Bundle {
        // Created before the try so that a partly filled Bundle is still returned if a put throws.
        val bundle = Bundle()
        try {
            // mIsDebugMode is non-null Boolean; store explicitly
            bundle.putString("ADF_IS_DEBUG_MODE", mIsDebugMode.toString())
            
            mSoundState?.let {
                bundle.putString("ADF_SOUND_STATE", it.toString())
            }
            
            mHasUserConsent?.let {
                bundle.putString("ADF_HAS_USER_CONSENT", it.toString())
            }
            
            mIsChildDirected?.let {
                bundle.putString("ADF_IS_CHILD_DIRECTED", it.toString())
            }
            
            mIsGoogleFamiliesPolicy?.let {
                bundle.putString("ADF_IS_GOOGLE_FAMILIES_POLICY", it.toString())
            }
            
            // mUserIsMinor is non-null Boolean; always put
            bundle.putString("ADF_USER_IS_MINOR", mUserIsMinor.toString())
            
            // A null or empty map writes no key, so convertCustomParams returns null for both.
            mCustomParams?.let { params ->
                if (params.isNotEmpty()) {
                    val jsonObject = JSONObject()
                    for ((key, value) in params) {
                        jsonObject.put(key, value)
                    }
                    // Values are stored as JSON strings, which convertCustomParams reads back with
                    // getString, so {"a":"1"} round-trips to the same pair.
                    bundle.putString("ADF_CUSTOM_PARAMS", jsonObject.toString())
                }
            }
            
            // mLoadTimeout is non-null Float; always put
            bundle.putString("ADF_LOAD_TIMEOUT", mLoadTimeout.toString())

            // Ints are written as plain digits and the timeout as Float text such as "0.0"; the
            // convert functions parse both back with toInt and toFloat, so every value written
            // here round-trips.
            bundle.putString("ADF_NATIVE_AD_WIDTH", mNativeAdWidth.toString())
            bundle.putString("ADF_NATIVE_AD_HEIGHT", mNativeAdHeight.toString())
        } catch (e: Exception) {
            // 何もしない
        }
        return bundle
    }

    fun setDebugMode(isDebugMode: Boolean) {
        mIsDebugMode = isDebugMode
    }

    fun setSoundState(soundState: Boolean) {
        mSoundState = soundState
    }

    fun setHasUserConsent(hasUserConsent: Boolean) {
        mHasUserConsent = hasUserConsent
    }

    fun setChildDirected(isChildDirected: Boolean) {
        mIsChildDirected = isChildDirected
    }

    fun setGoogleFamiliesPolicy(isGoogleFamiliesPolicy: Boolean) {
        mIsGoogleFamiliesPolicy = isGoogleFamiliesPolicy
    }

    fun setUserIsMinor(userIsMinor: Boolean) {
        mUserIsMinor = userIsMinor
    }

    /**
     * Passing null or an empty map leaves ADF_CUSTOM_PARAMS out of the extras.
     */
    fun setCustomParams(customParams: Map<String, String>?) {
        mCustomParams = customParams
    }

    fun setLoadTimeout(timeout: Float) {
        mLoadTimeout = timeout
    }

    /**
     * ネイティブ広告の表示枠のサイズを設定する
     * @param width 幅
     * @param height 高さ
     */
    fun setNativeAdSize(width: Int, height: Int) {
        // Values are stored as given; a negative size is written and parsed back unchanged.
        mNativeAdWidth = width
        mNativeAdHeight = height
    }
}
