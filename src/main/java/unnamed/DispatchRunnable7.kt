/*
 * Packs a target, an integer code and a payload into a Runnable whose mode picks one of twelve
 * branches: a countdown tick for an RTB ad, activity result delivery, a profile writer callback,
 * DRM session notices, listener-set dispatch and hand-offs to ad SDK static helpers. Each branch
 * casts target and payload to its own types, so a mode paired with the wrong objects throws
 * ClassCastException when run.
 */
package unnamed

import android.content.Intent
import android.content.IntentSender
import android.view.View

import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaSource
import androidx.profileinstaller.DeviceProfileWriter

import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdRewardListener
import com.applovin.sdk.AppLovinPostbackListener
import com.google.android.exoplayer2.util.ListenerSet

import java.util.concurrent.CopyOnWriteArraySet

import jp.tjkapp.adfurikunsdk.moviereward.AdNetworkWorker_Rtb
import jp.tjkapp.adfurikunsdk.moviereward.rtb.AdfurikunRTBAd
import jp.tjkapp.adfurikunsdk.moviereward.rtb.PlayedPoint
import jp.tjkapp.adfurikunsdk.moviereward.rtb.RtbTracking
import jp.tjkapp.adfurikunsdk.moviereward.rtb.RtbVideo

class DispatchRunnable7 : Runnable {
    /**
     * Modes 0 to 10 have their own branch; every other value falls to the postback branch.
     */
    @JvmField val mode: Int
    @JvmField val target: Any?
    @JvmField val code: Int
    @JvmField val payload: Any?

    constructor(target: Any?, code: Int, payload: Any?, mode: Int) {
        this.mode = mode
        this.target = target
        this.code = code
        this.payload = payload
    }

    /**
     * Takes payload before code but stores the same four fields as the primary constructor.
     */
    constructor(target: Any?, payload: Any?, code: Int, mode: Int) : this(target, code, payload, mode)

    override fun run() {
        when (mode) {
            0 -> {
                // One countdown second: fire due played-point trackers, show the remaining time,
                // schedule the next tick and reveal the skip button once the skip offset has passed.
                val ad = target as AdfurikunRTBAd
                // In this branch code acts as the countdown length; with code 30 and a point's sec
                // 5, that point fires on the tick that brings z to 25.
                val video = payload as RtbVideo?
                ad.z--
                if (video != null) {
                    val tracking: RtbTracking? = video.tracking
                    if (tracking != null) {
                        val playedPoints: List<PlayedPoint>? = tracking.playedPoints
                        if (playedPoints != null && !playedPoints.isEmpty()) {
                            for (point in playedPoints) {
                                val urls: Collection<*>? = point.urls
                                // Points with null or empty urls are skipped.
                                if (urls != null && !urls.isEmpty() && ad.z == code - point.sec) {
                                    // Trackers go through the static G; when it is null nothing is
                                    // sent.
                                    val rtb: AdNetworkWorker_Rtb? = AdfurikunRTBAd.G
                                    rtb?.sendTracking(point.urls)
                                }
                            }
                        }
                    }
                }
                val remaining = ad.z
                // Once z reaches 0, the text is not updated and no further tick is posted, so the
                // countdown stops.
                if (remaining > 0) {
                    ad.e?.text = remaining.toString()
                    // While t is set, the next tick is not posted and the skip button is not
                    // revealed.
                    if (!ad.t) {
                        val tick = ad.k
                        if (tick != null) {
                            // Reposts the tick runnable k on handler j after 1000 ms.
                            ad.j?.postDelayed(tick, 1000L)
                        }
                    }
                    // A null video gives skip offset 0, so the skip button is never shown.
                    val skipOffset = if (video != null) video.skipOffset else 0
                    // With code 30 and skipOffset 5, the button becomes visible once z is 25 or
                    // lower, and it is set visible again on each later tick.
                    if (skipOffset > 0 && code - skipOffset >= ad.z && !ad.t) {
                        ad.h_3?.visibility = View.VISIBLE
                    }
                }
            }
            1 -> {
                val registry = target as ActivityResultRegistry
                val result = payload as ActivityResultContract.SynchronousResult<*>
                // code is the request code; the synchronous result's value is delivered without
                // launching anything.
                registry.dispatchResult(code, result.value)
            }
            2 -> {
                val registry = target as ActivityResultRegistry
                val exception = payload as IntentSender.SendIntentException
                // Delivers result code 0, which is Activity.RESULT_CANCELED, with an intent
                // carrying the send exception.
                registry.dispatchResult(
                    code, 0,
                    Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception)
                )
            }
            3 -> (target as DeviceProfileWriter).b.a(code, payload)
            4 -> {
                val dispatcher = target as DrmSessionEventListener.EventDispatcher
                val listener = payload as DrmSessionEventListener
                val windowIndex = dispatcher.a
                val mediaPeriodId: MediaSource.MediaPeriodId? = dispatcher.b
                listener.onDrmSessionAcquired(windowIndex, mediaPeriodId)
                // Both overloads are called in order; only the second also receives code.
                listener.onDrmSessionAcquired(windowIndex, mediaPeriodId, code)
            }
            5 -> com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher.d(
                target as com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher,
                payload as com.google.android.exoplayer2.drm.DrmSessionEventListener?, code
            )
            // target is the set of listeners, and code with the event is passed to the static
            // dispatcher.
            6 -> ListenerSet.a(target as CopyOnWriteArraySet<*>, code, payload as ListenerSet.Event<*>?)
            7 -> MaxAdPlacer.b(target as MaxAdPlacer, code, payload as Collection<*>?)
            // Several helpers here take payload before code, so the argument order differs from
            // branch to branch.
            8 -> com.inmobi.media.a2.a(target as com.inmobi.media.a2, payload as com.inmobi.media.ci?, code)
            9 -> com.inmobi.media.ja.a(target as com.inmobi.media.ci, payload as com.inmobi.media.ja?, code)
            10 -> com.applovin.impl.t2.d(target as AppLovinAdRewardListener, payload as AppLovinAd?, code)
            else -> com.applovin.impl.t2.I(target as AppLovinPostbackListener, payload as String?, code)
        }
    }
}
