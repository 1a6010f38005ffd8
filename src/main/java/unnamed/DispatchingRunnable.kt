/*
 * Packs many deferred one-argument calls into a single Runnable. kind, fixed at construction,
 * picks the branch when run executes, and target and argument are cast to the types that branch
 * needs. Most branches only forward to a static helper or a listener method. Kind 4 holds a fill
 * and no-fill check that reposts itself every three seconds. Any kind outside 0 to 28 runs the
 * last branch, and a kind paired with the wrong target or argument type fails on its cast only
 * when run executes, not at construction.
 */
package unnamed

import android.content.Context
import android.os.Handler

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.DispatchQueue
import androidx.media3.exoplayer.audio.AudioSink
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.utils.CancelWorkRunnable

import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.common.base.Supplier
import com.google.common.util.concurrent.Callables
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.events.Event
import com.google.firebase.events.EventHandler
import com.google.firebase.perf.config.DeviceCacheManager
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.media.D1
import com.inmobi.media.Dk
import com.inmobi.media.V1
import com.ironsource.Fa
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.gmascar.models.BiddingSignals
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.load.`BaseAdLoader$assetDownloadListener$1`
import com.vungle.ads.internal.load.DefaultAdLoader
import com.vungle.ads.internal.load.`DefaultAdLoader$fetchAdMetadata$1`
import com.vungle.ads.internal.model.AdAsset
import com.vungle.ads.internal.persistence.FilePreferences

import java.io.IOException
import java.util.UUID

import jp.tjkapp.adfurikunsdk.moviereward.AdInfo
import jp.tjkapp.adfurikunsdk.moviereward.AdInfoEvent
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunBannerLoadListener
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieError
import jp.tjkapp.adfurikunsdk.moviereward.BannerMediatorPassive
import jp.tjkapp.adfurikunsdk.moviereward.BaseMediatorCommon
import jp.tjkapp.adfurikunsdk.moviereward.GetInfo
import jp.tjkapp.adfurikunsdk.moviereward.tracker.event.AdfurikunEventTracker

import androidx.media3.exoplayer.audio.AudioRendererEventListener as Media3AudioRendererEventListener

/** Runs one of several deferred callbacks on [target] with [argument], chosen by [kind]. */
class DispatchingRunnable(val kind: Int, val target: Any?, val argument: Any?) : Runnable {

    /**
     * Several casts here cover generic types and are unchecked, so a wrong element type fails
     * later, at the point where an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                AudioRendererEventListener.EventDispatcher.c(target as AudioRendererEventListener.EventDispatcher, argument as String)
            }
            1 -> {
                val dispatcher = target as Media3AudioRendererEventListener.EventDispatcher
                val decoderName = argument as String
                // Unlike kind 0, this notifies the listener held in b directly instead of going
                // through a static helper.
                dispatcher.b.onAudioDecoderReleased(decoderName)
            }
            2 -> {
                val passive = target as BannerMediatorPassive
                val errorType = argument as AdfurikunMovieError.MovieErrorType
                // When E is null, the error is dropped. Otherwise the error is built from the
                // given type and v, and b is passed along with it.
                val listener: AdfurikunBannerLoadListener? = passive.E
                listener?.onBannerLoadError(AdfurikunMovieError(errorType, passive.v), passive.b)
            }
            3 -> {
                `BaseAdLoader$assetDownloadListener$1`.b(target as BaseAdLoader, argument as AdAsset)
            }
            4 -> {
                val common = target as BaseMediatorCommon
                // target holds all the check state. argument is only passed on to the tracker
                // calls.
                val owner = argument as BaseMediatorCommon
                val info: GetInfo? = common.D
                if (info != null) {
                    val adInfo: AdInfo? = info.adInfo
                    if (adInfo != null) {
                        val adInfoEventMap: HashMap<String, AdInfoEvent>? = adInfo.adInfoEventMap
                        if (adInfoEventMap != null) {
                            // If D, adInfo, the event map or its no-fill entry is missing, the
                            // check is skipped, but the runnable is still reposted below.
                            val event: AdInfoEvent? = adInfoEventMap[AdInfoEvent.EventType.AD_NOFILL.key]
                            if (event != null) {
                                // p is refreshed from the event interval on every run, so a
                                // changed interval applies from the next tick.
                                common.p = event.interval
                                val requested: Collection<*>? = common.x
                                // Nothing is counted or reported while x is null or empty.
                                if (requested != null && !requested.isEmpty()) {
                                    val filled: List<*>? = common.y
                                    if (filled != null && filled.isEmpty()) {
                                        // No fill yet: count the elapsed check interval and report once it is reached
                                        common.q += 3
                                        // Starting from q = 0 with p = 10, q goes 3, 6, 9, 12. The
                                        // fourth run sends 12 and resets q, so the reported value
                                        // can exceed p by up to 2.
                                        val checkedSeconds = common.q
                                        if (common.p <= checkedSeconds) {
                                            val elapsed = checkedSeconds.toLong()
                                            common.q = 0
                                            AdfurikunEventTracker.sendAdNoFill(owner, elapsed)
                                        }
                                        // Clearing w lets a later non-empty y send a fill event
                                        // again.
                                        common.w = false
                                    } else {
                                        val filledAgain: Collection<*>? = common.y
                                        // A fill is reported once per change from empty to filled,
                                        // because w stays true until an empty y clears it. A null
                                        // y also ends up in this branch but sends nothing.
                                        if (filledAgain != null && !filledAgain.isEmpty() && !common.w) {
                                            // Resetting q restarts the no-fill count after a fill.
                                            common.q = 0
                                            common.w = true
                                            AdfurikunEventTracker.sendAdFill(owner)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The runnable is reposted after 3000 ms, which matches the step of 3 added to q
                // above. If noFilledCheckToEventTrack or the handler o is null, the loop stops.
                val noFilledCheckToEventTrack: Runnable? = common.noFilledCheckToEventTrack
                if (noFilledCheckToEventTrack != null) {
                    val handler: Handler? = common.o
                    handler?.postDelayed(noFilledCheckToEventTrack, 3000L)
                }
            }
            5 -> {
                BiddingBaseManager.a(target as BiddingBaseManager, argument as BiddingSignals)
            }
            6 -> {
                BiddingBaseManager.b(target as BiddingBaseManager, argument as String)
            }
            7 -> {
                Callables.a(target as Supplier<String>, argument as Runnable)
            }
            8 -> {
                // The work id is passed as the UUID's string form.
                CancelWorkRunnable.a(target as WorkManagerImpl, (argument as UUID).toString())
            }
            9 -> {
                val activity = target as ComponentActivity
                val dispatcher = argument as OnBackPressedDispatcher
                activity.addObserverForBackInvoker(dispatcher)
            }
            10 -> {
                val listeners = target as List<ConstraintListener<Any?>>
                val tracker = argument as ConstraintTracker<*>
                // Listeners are called in list order on the thread that runs this runnable, and
                // tracker.e is read once for each listener.
                for (listener in listeners) {
                    listener.onConstraintChanged(tracker.e)
                }
            }
            11 -> {
                CrashlyticsCore.h(target as CrashlyticsCore, argument as Map<String, String>)
            }
            12 -> {
                CrashlyticsCore.c(target as CrashlyticsCore, argument as Throwable)
            }
            13 -> {
                CrashlyticsCore.d(target as CrashlyticsCore, argument as String)
            }
            14 -> {
                D1.a(target as Context, argument as D1)
            }
            15 -> {
                `DefaultAdLoader$fetchAdMetadata$1`.a(target as DefaultAdLoader, argument as Throwable)
            }
            16 -> {
                (target as AudioSink.Listener).onAudioTrackReleased(argument as AudioSink.AudioTrackConfig)
            }
            17 -> {
                DeviceCacheManager.a(target as DeviceCacheManager, argument as Context)
            }
            18 -> {
                DispatchQueue.a(target as DispatchQueue, argument as Runnable)
            }
            // Kinds 19 to 23 all call Dk.a. The compile-time type of the cast argument picks the
            // overload, so each of these kinds must be built with an argument of the matching
            // type.
            19 -> {
                Dk.a(target as Dk, argument as com.inmobi.media.gk)
            }
            20 -> {
                Dk.a(target as Dk, argument as String)
            }
            21 -> {
                Dk.a(target as Dk, argument as InMobiAdRequestStatus)
            }
            22 -> {
                Dk.a(target as Dk, argument as V1)
            }
            23 -> {
                Dk.a(target as Dk, argument as AdMetaInfo)
            }
            24 -> {
                DownloadHelper.c(target as DownloadHelper, argument as IOException)
            }
            25 -> {
                DownloadHelper.f(target as DownloadHelper, argument as DownloadHelper.Callback)
            }
            26 -> {
                // target is a map entry whose key is the handler. The entry's value is not used.
                val entry = target as Map.Entry<*, *>
                val event = argument as Event<Any?>
                (entry.key as EventHandler<Any?>).handle(event)
            }
            27 -> {
                // The order is reversed compared with kind 28: here target is the error and
                // argument is the Fa.
                Fa.p(target as LevelPlayAdError, argument as Fa)
            }
            28 -> {
                Fa.n(target as Fa, argument as LevelPlayBannerAdViewListener)
            }
            else -> {
                // All kinds not listed above end up here.
                FilePreferences.a(target as FilePreferences, argument as HashMap<String, Any>)
            }
        }
    }
}
