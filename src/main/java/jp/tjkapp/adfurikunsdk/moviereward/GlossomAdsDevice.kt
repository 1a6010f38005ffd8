package jp.tjkapp.adfurikunsdk.moviereward

import android.content.Context
import android.webkit.WebSettings

/** Facts about the device the SDK reports with its requests. */
object GlossomAdsDevice {
    /**
     * Looks up the device's web user agent on the main thread ("" when there is none), keeps it in the SDK's
     * "GlossomAdsLibrary" preferences as userAgent, and hands it to [listener].
     */
    @JvmStatic
    fun loadUserAgent(context: Context?, listener: ((String?) -> Unit)?) {
        AdfurikunSdk.mainThreadHandler?.post {
            var userAgent = ""
            try {
                if (context != null) userAgent = WebSettings.getDefaultUserAgent(context) ?: ""
            } catch (e: Exception) {
            }
            GlossomAdsPreferencesUtil.setString(
                GlossomAdsPreferencesUtil.getSharedPreferences(context, "GlossomAdsLibrary"), "userAgent", userAgent)
            listener?.invoke(userAgent)
        }
    }
}
