package jp.lorlevik.fluctsdk

import android.app.Activity
import android.content.Context
import android.os.Looper
import com.tapjoy.Tapjoy
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import jp.lorlevik.fluctsdk.shared.AdnetworkStatus
import jp.lorlevik.fluctsdk.shared.fullscreenads.FullscreenVideoSettings
import jp.lorlevik.fluctsdk.shared.logevent.FullscreenVideoLogEventBuilder
import jp.lorlevik.mediation.LorlevikRewardedVideoUnityAds
import jp.lorlevik.mediation.UnityAdsInitializationStatusManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LorlevikRewardedVideoTest {
    private val events = mutableListOf<String>()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private val listener = object : LorlevikRewardedVideo.Listener {
        override fun onLoaded(groupId: String?, unitId: String?) { events += "loaded" }
        override fun onFailedToLoad(groupId: String?, unitId: String?, errorCode: LorlevikErrorCode?) { events += "failedToLoad:$errorCode" }
        override fun onOpened(groupId: String?, unitId: String?) { events += "opened" }
        override fun onStarted(groupId: String?, unitId: String?) { events += "started" }
        override fun onShouldReward(groupId: String?, unitId: String?) { events += "reward" }
        override fun onClosed(groupId: String?, unitId: String?) { events += "closed" }
        override fun onFailedToPlay(groupId: String?, unitId: String?, errorCode: LorlevikErrorCode?) { events += "failedToPlay:$errorCode" }
    }

    @Test
    fun loadWithNoFillReportsNoAdsAndShowFails() {
        val settings = LorlevikRewardedVideoSettings.Builder().testMode(false).debugMode(false).build()
        val video = LorlevikRewardedVideo.getInstance("1000", "2000", activity, settings).apply { setListener(listener) }
        assertSame(video, LorlevikRewardedVideo.getInstance("1000", "2000", activity, settings))

        video.loadAd()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("failedToLoad:NO_ADS"), events)
        assertFalse(video.isAdLoaded)
        // The waterfall went past Pangle's no fill to Tapjoy, the last network, which connected and had no content.
        assertTrue(Tapjoy.isLimitedConnected())

        video.show()
        clearLorlevikCache()
        assertEquals("failedToPlay:ILLEGAL_STATE", events.last())
    }

    /** A network fake that fills and ends its play in [completion]. */
    private fun adapter(completion: UnityAds.UnityAdsShowCompletionState, calls: MutableList<String>) =
        LorlevikRewardedVideoUnityAds(emptyMap(), activity, false, false, object : LorlevikRewardedVideoCustomEvent.Listener {
            override fun onLoaded(customEvent: LorlevikRewardedVideoCustomEvent) { calls += "loaded" }
            override fun onFailedToLoad(customEvent: LorlevikRewardedVideoCustomEvent, errorCode: LorlevikErrorCode, adnetworkErrorCode: String?,
                                        extraCreativeInfo: FullscreenVideoLogEventBuilder.ExtraCreativeInfo) { calls += "failed:$errorCode" }
            override fun onOpened(customEvent: LorlevikRewardedVideoCustomEvent) { calls += "opened" }
            override fun onStarted(customEvent: LorlevikRewardedVideoCustomEvent) { calls += "started" }
            override fun onShouledReward(customEvent: LorlevikRewardedVideoCustomEvent) { calls += "reward" }
            override fun onClicked(customEvent: LorlevikRewardedVideoCustomEvent) { calls += "clicked" }
            override fun onClosed(customEvent: LorlevikRewardedVideoCustomEvent) { calls += "closed" }
            override fun onFailedToPlay(customEvent: LorlevikRewardedVideoCustomEvent, errorCode: LorlevikErrorCode, adnetworkErrorCode: String?,
                                        extraCreativeInfo: FullscreenVideoLogEventBuilder.ExtraCreativeInfo) { calls += "failedToPlay" }
        }, null, FullscreenVideoSettings(), UnityAdsInitializationStatusManager(), object : LorlevikRewardedVideoUnityAds.IUnityAds {
            override fun initialize(context: Context, gameId: String, testMode: Boolean, listener: IUnityAdsInitializationListener) {
                android.os.Handler(Looper.getMainLooper()).post { listener.onInitializationComplete() }
            }
            override fun load(placementId: String, listener: IUnityAdsLoadListener) = listener.onUnityAdsAdLoaded(placementId)
            override fun show(activity: Activity, placementId: String, listener: IUnityAdsShowListener) {
                listener.onUnityAdsShowStart(placementId)
                listener.onUnityAdsShowComplete(placementId, completion)
            }
        }, { it.run() })

    @Test
    fun rewardOnlyForACompletedPlay() {
        for ((state, expected) in listOf(
            UnityAds.UnityAdsShowCompletionState.COMPLETED to listOf("loaded", "opened", "started", "reward", "closed"),
            UnityAds.UnityAdsShowCompletionState.SKIPPED to listOf("loaded", "opened", "started", "closed"),
        )) {
            val calls = mutableListOf<String>()
            val ad = adapter(state, calls)
            ad.load(mapOf("game_id" to "g", "placement_id" to "p"), activity)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(AdnetworkStatus.LOADED, ad.loadStatus())
            ad.show(activity)
            assertEquals(expected, calls)
        }
    }
}
