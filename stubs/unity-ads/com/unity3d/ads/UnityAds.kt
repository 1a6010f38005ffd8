// Stand-in for Unity Ads (com.unity3d.ads.UnityAds), which Maven Central does not serve: it initializes,
// reports no fill for every load and fails every show. Only the members the built files call.
package com.unity3d.ads

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

object UnityAds {
    enum class UnityAdsInitializationError { INTERNAL_ERROR, INVALID_ARGUMENT, AD_BLOCKER_DETECTED }
    enum class UnityAdsLoadError { INITIALIZE_FAILED, INTERNAL_ERROR, INVALID_ARGUMENT, NO_FILL, TIMEOUT }
    enum class UnityAdsShowError { NOT_INITIALIZED, NOT_READY, VIDEO_PLAYER_ERROR, INVALID_ARGUMENT, NO_CONNECTION, ALREADY_SHOWING, INTERNAL_ERROR, TIMEOUT }
    enum class UnityAdsShowCompletionState { SKIPPED, COMPLETED }

    private val main = Handler(Looper.getMainLooper())

    @JvmStatic
    fun getVersion(): String = "0.0.0-stand-in"

    /** The debug logging switch; kept only, as the stand-in logs nothing of its own. */
    @JvmStatic
    var debugLogging = false
        private set

    @JvmStatic
    fun setDebugMode(enabled: Boolean) {
        debugLogging = enabled
    }

    @JvmStatic
    fun initialize(context: Context, gameId: String?, testMode: Boolean, listener: IUnityAdsInitializationListener?) {
        main.post {
            if (gameId.isNullOrBlank()) listener?.onInitializationFailed(UnityAdsInitializationError.INVALID_ARGUMENT, "no game id")
            else listener?.onInitializationComplete()
        }
    }

    @JvmStatic
    fun load(placementId: String?, listener: IUnityAdsLoadListener?) {
        main.post { listener?.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NO_FILL, "No fill for placement $placementId") }
    }

    @JvmStatic
    fun show(activity: Activity, placementId: String?, listener: IUnityAdsShowListener?) {
        main.post { listener?.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "Placement $placementId is not ready") }
    }
}
