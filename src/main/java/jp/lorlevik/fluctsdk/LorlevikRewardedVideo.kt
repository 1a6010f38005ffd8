package jp.lorlevik.fluctsdk

import android.app.Activity
import jp.lorlevik.fluctsdk.shared.AdnetworkStatus
import jp.lorlevik.fluctsdk.shared.logevent.FullscreenVideoLogEventBuilder
import jp.lorlevik.mediation.LorlevikRewardedVideoFive
import jp.lorlevik.mediation.LorlevikRewardedVideoPangle
import jp.lorlevik.mediation.LorlevikRewardedVideoTapjoy
import jp.lorlevik.mediation.LorlevikRewardedVideoUnityAds

/**
 * The rewarded video of one ad unit (groupId + unitId). loadAd runs the mediation waterfall over the ad network
 * adapters until one loads; show plays the loaded ad and forwards the adapter's events to the [Listener].
 */
class LorlevikRewardedVideo private constructor(
    private val groupId: String,
    private val unitId: String,
    private var activity: Activity,
    private var settings: LorlevikRewardedVideoSettings,
) {
    interface Listener {
        fun onLoaded(groupId: String?, unitId: String?)
        fun onFailedToLoad(groupId: String?, unitId: String?, errorCode: LorlevikErrorCode?)
        fun onOpened(groupId: String?, unitId: String?)
        fun onStarted(groupId: String?, unitId: String?)
        fun onShouldReward(groupId: String?, unitId: String?)
        fun onClosed(groupId: String?, unitId: String?)
        fun onFailedToPlay(groupId: String?, unitId: String?, errorCode: LorlevikErrorCode?)
    }

    private var listener: Listener? = null
    private var waterfall: ArrayDeque<LorlevikRewardedVideoCustomEvent>? = null
    private var loadedAd: LorlevikRewardedVideoCustomEvent? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    val isAdLoaded: Boolean
        get() = loadedAd?.loadStatus() == AdnetworkStatus.LOADED

    /** Ignored while a load is running or an ad is loaded. */
    fun loadAd() {
        if (waterfall != null || isAdLoaded) return
        // The unit's ids are the placement of each network adapter.
        val serverExtras = serverExtras()
        waterfall = ArrayDeque(listOf<LorlevikRewardedVideoCustomEvent>(
            LorlevikRewardedVideoUnityAds(serverExtras, activity, settings.isDebugMode, settings.isTestMode, adapterListener,
                null, settings.fullscreenVideoSettings),
            LorlevikRewardedVideoFive(serverExtras, activity, settings.isTestMode, settings.isDebugMode, adapterListener,
                null, settings.fullscreenVideoSettings),
            LorlevikRewardedVideoPangle(serverExtras, activity, settings.isDebugMode, settings.isTestMode, adapterListener,
                null, settings.fullscreenVideoSettings),
            LorlevikRewardedVideoTapjoy(serverExtras, activity, settings.isTestMode, settings.isDebugMode, adapterListener,
                LorlevikAdRequestTargeting()),
        ))
        loadNext(serverExtras)
    }

    private fun serverExtras() = mapOf("game_id" to groupId, "placement_id" to unitId, "app_id" to groupId, "slot_id" to unitId,
        "ad_placement_id" to unitId, "use_texture_view" to "false", "sdk_key" to groupId, "placement_name" to unitId)

    private fun loadNext(serverExtras: Map<String, String>) {
        val next = waterfall?.firstOrNull()
        if (next == null) {
            // Every network of the waterfall failed.
            waterfall = null
            listener?.onFailedToLoad(groupId, unitId, LorlevikErrorCode.NO_ADS)
        } else {
            next.load(serverExtras, activity)
        }
    }

    fun show() {
        val ad = loadedAd
        if (ad == null || !isAdLoaded) {
            listener?.onFailedToPlay(groupId, unitId, LorlevikErrorCode.ILLEGAL_STATE)
            return
        }
        ad.show(activity)
    }

    private fun finishPlay(ad: LorlevikRewardedVideoCustomEvent) {
        if (loadedAd === ad) loadedAd = null
        ad.destroy()
    }

    private val adapterListener = object : LorlevikRewardedVideoCustomEvent.Listener {
        override fun onLoaded(customEvent: LorlevikRewardedVideoCustomEvent) {
            waterfall = null
            loadedAd = customEvent
            listener?.onLoaded(groupId, unitId)
        }

        override fun onFailedToLoad(customEvent: LorlevikRewardedVideoCustomEvent, errorCode: LorlevikErrorCode,
                                    adnetworkErrorCode: String?, extraCreativeInfo: FullscreenVideoLogEventBuilder.ExtraCreativeInfo) {
            val queue = waterfall ?: return
            customEvent.destroy()
            queue.remove(customEvent)
            loadNext(serverExtras())
        }

        override fun onOpened(customEvent: LorlevikRewardedVideoCustomEvent) {
            listener?.onOpened(groupId, unitId)
        }

        override fun onStarted(customEvent: LorlevikRewardedVideoCustomEvent) {
            listener?.onStarted(groupId, unitId)
        }

        override fun onShouledReward(customEvent: LorlevikRewardedVideoCustomEvent) {
            listener?.onShouldReward(groupId, unitId)
        }

        override fun onClicked(customEvent: LorlevikRewardedVideoCustomEvent) {
        }

        override fun onClosed(customEvent: LorlevikRewardedVideoCustomEvent) {
            finishPlay(customEvent)
            listener?.onClosed(groupId, unitId)
        }

        override fun onFailedToPlay(customEvent: LorlevikRewardedVideoCustomEvent, errorCode: LorlevikErrorCode,
                                    adnetworkErrorCode: String?, extraCreativeInfo: FullscreenVideoLogEventBuilder.ExtraCreativeInfo) {
            finishPlay(customEvent)
            listener?.onFailedToPlay(groupId, unitId, errorCode)
        }
    }

    companion object {
        private val cache = HashMap<String, LorlevikRewardedVideo>()

        /** One instance per ad unit; a later call hands the same instance the new activity and settings. */
        @JvmStatic
        fun getInstance(groupId: String, unitId: String, activity: Activity, settings: LorlevikRewardedVideoSettings): LorlevikRewardedVideo =
            cache.getOrPut("$groupId-$unitId") { LorlevikRewardedVideo(groupId, unitId, activity, settings) }.also {
                it.activity = activity
                it.settings = settings
            }

        /** Forgets the cached instances; an instance still held by the app keeps working. */
        @JvmStatic
        fun clearCache() {
            cache.clear()
        }
    }
}
