package unnamed

import android.net.Uri
import android.os.Looper
import android.view.View

import androidx.arch.core.util.Function
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.media3.common.DeviceInfo
import androidx.media3.common.Metadata
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.audio.AudioCapabilities
import androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink

import com.adjust.sdk.OnDeeplinkResolvedListener
import com.android.volley.Response
import com.android.volley.VolleyError
// import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl  // not in this build
import com.google.android.datatransport.Transformer
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.scheduler.RequirementsWatcher
// import com.google.android.gms.ads.MediaContent  // not in this build
// import com.google.android.gms.ads.OnUserEarnedRewardListener  // not in this build
// import com.google.android.gms.ads.VideoController  // not in this build
// import com.google.android.gms.ads.nativead.NativeAd  // not in this build
// import com.google.android.gms.ads.rewarded.RewardItem  // not in this build
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
// import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy  // not in this build
// import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker  // not in this build
// import com.google.firebase.database.android.AndroidAppCheckTokenProvider  // not in this build
// import com.google.firebase.database.android.AndroidAuthTokenProvider  // not in this build
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
// import com.google.firebase.inappmessaging.model.TriggeredInAppMessage  // not in this build
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
// import com.google.firebase.remoteconfig.internal.ConfigContainer  // not in this build
// import com.google.firebase.remoteconfig.internal.ConfigFetchHandler  // not in this build
// import com.google.firebase.sessions.EventGDTLogger  // not in this build
// import com.google.firebase.sessions.SessionEvent  // not in this build
// import com.inmobi.media.B1  // not in this build
// import com.ironsource.Ca  // not in this build
// import com.ironsource.L2  // not in this build
// import com.ironsource.N2  // not in this build
// import com.unity3d.ads.adplayer.AndroidWebViewContainer  // not in this build
// import com.vungle.ads.internal.platform.AndroidPlatform  // not in this build
// import com.vungle.ads.internal.ui.AdActivity  // not in this build

import io.reactivex.functions.Consumer

import jp.co.valvilio.slide.common.deeplink.DeepLinkHandlerActivity
import jp.co.valvilio.slide.feature.home.banner.BannerViewModel
// import jp.tjkapp.adfurikunsdk.moviereward.AdMobNativeAd  // not in this build
// import jp.tjkapp.adfurikunsdk.moviereward.`AdMobNativeAd$setVideoLifecycleCallbacks$1$1`  // not in this build
// import jp.tjkapp.adfurikunsdk.moviereward.AdNetworkWorker_AdMob  // not in this build
import jp.tjkapp.adfurikunsdk.moviereward.LogUtil

/**
 * Forwards a callback to the captured [target]; [mode] selects the target where one
 * callback type serves several of them.
 */
// NativeAd.OnNativeAdLoadedListener, OnUserEarnedRewardListener (Google Mobile Ads native/rewarded) and ironSource N2
// are left off: those SDK parts are not in this build, and their users (AdMobNativeAd, AdNetworkWorker_AdMob) are out.
class CallbackAdapter(@JvmField val target: Any?, @JvmField val mode: Int) : OnApplyWindowInsetsListener,
    /* NativeAd.OnNativeAdLoadedListener, OnUserEarnedRewardListener, */ Deferred.DeferredHandler<Any?>,
    OnSuccessListener<Any?>, Response.ErrorListener, Function<Any?, Any?>, Response.Listener<Any?>,
    AccessibilityViewCommand, /* N2, */ SuccessContinuation<Any?, Any?>, Continuation<Any?, Any?>,
    OnDeeplinkResolvedListener, AudioCapabilitiesReceiver.Listener, RequirementsWatcher.Listener,
    Transformer<Any?, Any?>, ListenerSet.Event<Any?>, com.google.android.exoplayer2.util.ListenerSet.Event<Any?>,
    Consumer<Any?> {

    /* ironSource N2 (not in this build):
    override fun a(enabled: Boolean): L2 = Ca.b(target as Ca, enabled)
    */

    override fun accept(t: Any?) {
        FirebaseInAppMessaging.a(target as FirebaseInAppMessaging, t as TriggeredInAppMessage?)
    }

    /**
     * Mode 8 routes to the AppLovin handler, and every other mode to EventGDTLogger. A mode that
     * doesn't match the captured target fails with ClassCastException at the cast.
     */
    override fun apply(input: Any?): Any? = when (mode) {
        8 -> AppLovinNativeAdImpl.h(target as NativeAdMapper2, input as com.applovin.impl.h5?)
        else -> EventGDTLogger.a(target as EventGDTLogger, input as SessionEvent?)
    }

    /**
     * Modes 3 and 4 select the token providers, and every other mode is treated as the Crashlytics
     * deferred proxy.
     */
    override fun handle(provider: Provider<Any?>) {
        when (mode) {
            3 -> AndroidAppCheckTokenProvider.b(target as AndroidAppCheckTokenProvider, provider)
            4 -> AndroidAuthTokenProvider.d(target as AndroidAuthTokenProvider, provider)
            else -> CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy, provider)
        }
    }

    /**
     * Here target is the event value and listener is the one being notified. Modes 20, 22, 24 and
     * 25 use media3 types, while 21, 23, 26 and any other mode use exoplayer2 types.
     */
    override fun invoke(listener: Any) {
        when (mode) {
            20 -> (listener as Player.Listener).onCues(target as CueGroup)
            21 -> (listener as com.google.android.exoplayer2.Player.Listener).onCues(target as com.google.android.exoplayer2.text.CueGroup)
            22 -> (listener as Player.Listener).onMetadata(target as Metadata)
            23 -> (listener as com.google.android.exoplayer2.Player.Listener).onMetadata(target as com.google.android.exoplayer2.metadata.Metadata)
            24 -> (listener as Player.Listener).onVideoSizeChanged(target as VideoSize)
            25 -> (listener as Player.Listener).onDeviceInfoChanged(target as DeviceInfo)
            26 -> (listener as com.google.android.exoplayer2.Player.Listener).onDeviceInfoChanged(target as com.google.android.exoplayer2.DeviceInfo)
            else -> (listener as com.google.android.exoplayer2.Player.Listener).onVideoSizeChanged(target as com.google.android.exoplayer2.video.VideoSize)
        }
    }

    /**
     * Mode 0 targets AdActivity, and any other mode targets the WebView container.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat = when (mode) {
        0 -> AdActivity.a(target as AdActivity, view, insets)
        else -> AndroidWebViewContainer.b(target as AndroidWebViewContainer, view, insets)
    }

    override fun onAudioCapabilitiesChanged(audioCapabilities: AudioCapabilities) {
        val sink = target as DefaultAudioSink
        val myLooper = Looper.myLooper()
        // The check compares the loopers by identity, not equality. A sink whose playback looper
        // is null only passes when called from a thread that has no looper either.
        val playbackLooper = sink.i0
        // Capability changes must arrive on the playback thread.
        if (playbackLooper !== myLooper) {
            // Each name falls back to "null", so the message can still be built when either thread
            // lacks a looper.
            val playbackLooperName = if (playbackLooper == null) "null" else playbackLooper.thread.name
            val myLooperName = if (myLooper != null) myLooper.thread.name else "null"
            throw IllegalStateException(
                Strings.concat("Current looper (", myLooperName, ") is not the playback looper (", playbackLooperName, ")")
            )
        }
        // The new capabilities are stored and reported only when they differ by equals, so
        // repeated equal broadcasts never reach the sink listener.
        if (audioCapabilities != sink.x) {
            sink.x = audioCapabilities
            // With no listener set, the new capabilities are stored silently.
            val listener: AudioSink.Listener? = sink.s
            listener?.onAudioCapabilitiesChanged()
        }
    }

    override fun onDeeplinkResolved(deeplink: String) {
        val activity = target as DeepLinkHandlerActivity
        // A null deeplink throws NullPointerException here.
        val uri = Uri.parse(deeplink!!)
        val pathSegments = uri.pathSegments
        // Rebuild the link under the app's own scheme; the first path segment (or else the host) becomes the authority.
        val authority: String? = if (!pathSegments.isEmpty()) pathSegments[0] else uri.host ?: ""
        val builder = Uri.Builder().scheme("superpointscreen").authority(authority)
        // queryParameterNames holds each name once and getQueryParameter returns the first value,
        // so only the first value of a repeated parameter survives.
        for (name in uri.queryParameterNames) {
            builder.appendQueryParameter(name, uri.getQueryParameter(name))
        }
        activity.openDeepLink(builder.build())
    }

    override fun onErrorResponse(error: VolleyError) {
        (target as AnnouncementUpdateListener).onErrorResponse(error)
    }

    /* Google Mobile Ads native (not in this build; AdMobNativeAd is out, mediation2.txt):
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val ad = target as AdMobNativeAd
        // The ad is stored before the listener is told, so code reacting to onLoadSuccess can
        // already read it.
        ad.e = nativeAd
        val mediaContent: MediaContent? = nativeAd.mediaContent
        if (mediaContent != null) {
            val videoController: VideoController? = mediaContent.videoController
            // Lifecycle callbacks are attached only when a video controller exists and reports
            // video content.
            if (videoController != null && videoController.hasVideoContent()) {
                videoController.setVideoLifecycleCallbacks(`AdMobNativeAd$setVideoLifecycleCallbacks$1$1`(ad))
            }
        }
        val listener = ad.d
        if (listener != null) {
            val content: MediaContent? = nativeAd.mediaContent
            // The flag is true only when media content exists and has video.
            listener.onLoadSuccess(nativeAd, content != null && content.hasVideoContent())
        }
    }
    */

    override fun onRequirementsStateChanged(requirementsWatcher: RequirementsWatcher, notMetRequirements: Int) {
        DownloadManager.b(target as DownloadManager, requirementsWatcher, notMetRequirements)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onResponse(response: Any?) {
        // BannerViewModel's fetch callback: posts the fetched banners to the list it exposes.
        ((target as BannerViewModel).getBannerListLiveData() as androidx.lifecycle.MutableLiveData<List<Any?>>).postValue(response as List<Any?>)
    }

    /**
     * Mode 5 expects an AppSetIdInfo result; any other mode passes the result on uncast.
     */
    override fun onSuccess(result: Any?) {
        when (mode) {
            5 -> AndroidPlatform.b(target as AndroidPlatform, result as AppSetIdInfo?)
            else -> B1.a(target as InMobiSuccessCallback, result)
        }
    }

    /* Google Mobile Ads rewarded (not in this build; AdNetworkWorker_AdMob is not in this tree):
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        val worker = target as AdNetworkWorker_AdMob
        LogUtil.Companion.d("adfurikun", worker.e() + ": OnUserEarnedRewardListener.onUserEarnedReward")
        worker.notifyFinishPlaying()
    }
    */

    @Suppress("UNCHECKED_CAST")
    override fun then(result: Any?): Task<Any?> =
        ConfigFetchHandler.b(target as ConfigFetchHandler.FetchResponse, result as ConfigContainer?) as Task<Any?>

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean =
        BottomSheetDragHandleView.a(target as BottomSheetDragHandleView, view, arguments)

    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Any? = when (mode) {
        15 -> CrashlyticsWorker.e(target as SuccessContinuation<Any?, Any?>, task)
        else -> FirebaseRemoteConfig.e(target as Task<Any?>, task)
    }
}
