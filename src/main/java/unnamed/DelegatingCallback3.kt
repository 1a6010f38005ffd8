/*
 * Implements many listener, factory, converter and delegate interfaces with one object that holds
 * a fixed target and kind. Most overrides cast the target to the type their call site expects and
 * forward the arguments, so a target of the wrong type fails with ClassCastException only when the
 * callback fires. Where several uses share one interface method (accept, handle, onErrorResponse,
 * onSuccess, onActivityResult, run, timeUsToTargetTime), kind picks the branch. The other
 * overrides ignore kind. The class keeps no mutable state of its own.
 */
package unnamed

import android.content.Intent
import android.graphics.Canvas
import android.provider.Settings
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.compose.ui.platform.FocusFinderCompat
import androidx.core.view.accessibility.AccessibilityManagerCompat
import androidx.lifecycle.viewmodel.compose.e
import androidx.media3.common.util.Util
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.amoad.AMoAdNativeFailureListener
import com.google.android.exoplayer2.analytics.PlayerId
import com.google.android.exoplayer2.extractor.BinarySearchSeeker
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.exoplayer2.offline.ProgressiveDownloader
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.RandomTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationView
import com.google.android.material.search.SearchBar
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.inappmessaging.internal.AnalyticsEventsManager
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager
import com.google.firebase.inappmessaging.internal.ProgramaticContextualTriggers
import com.google.firebase.inappmessaging.internal.ProxyAnalyticsConnector
import com.google.firebase.inappmessaging.internal.TestDeviceHelper
import com.google.firebase.inappmessaging.internal.injection.modules.ProgrammaticContextualTriggerFlowableModule
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.internal.firebase.inappmessaging.v1.CampaignProto
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse
import com.ironsource.A
import com.ironsource.B
import com.ironsource.D
import com.ironsource.H
import com.ironsource.L2
import com.valvilio.tech.mobile.analytics.AnalyticsException
import com.valvilio.tech.mobile.analytics.RealAnalyticsManager

import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

import jp.co.valvilio.slide.common.async.Async
import jp.co.valvilio.slide.common.async.ErrorListener
import jp.co.valvilio.slide.debug.LocalClickTestActivity
import jp.co.valvilio.slide.feature.lockscreen.LockScreenKotlinActivity
import jp.co.valvilio.slide.feature.lockscreen.LockScreenPopupsHelper
import jp.co.valvilio.slide.feature.luckycoin.LuckyCoinViewModel
import jp.co.valvilio.slide.feature.luckycoin.challenge.LuckyCoinChallengeActivity
import jp.co.valvilio.slide.feature.onboarding.tutorial.OverlayTutorialActivity
import jp.co.valvilio.slide.geo.LocationResultListener
import jp.tjkapp.adfurikunsdk.moviereward.AdNetworkError
import jp.tjkapp.adfurikunsdk.moviereward.LogUtil
import jp.tjkapp.adfurikunsdk.moviereward.NativeAdWorker_AmoAd

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

// One callback object shared by many call sites; where several uses share a method, [kind] selects the behaviour.
class DelegatingCallback3(
  val target: Any,
  val kind: Int,
): BinarySearchSeeker.SeekTimestampConverter, androidx.media3.extractor.BinarySearchSeeker.SeekTimestampConverter, FocusFinderCompat.UserSpecifiedFocusComparator.NextFocusGetter, Consumer<Any?>, Predicate<Any?>, OnSuccessListener<Any?>, D, SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback<ActivityResult>, ErrorListener, Async.ErrorListener, CanvasCompat.CanvasOperation, AMoAdNativeFailureListener, FlowableOnSubscribe<Any?>, ProgramaticContextualTriggers.Listener, CacheWriter.ProgressListener, ProgressiveMediaExtractor.Factory, androidx.media3.exoplayer.source.ProgressiveMediaExtractor.Factory, Deferred.DeferredHandler<Any>, TrackSelectionUtil.AdaptiveTrackSelectionFactory, OnCompleteListener<Any?>, ReadOnlyProperty<Any?, Any?>, AccessibilityManagerCompat.TouchExplorationStateChangeListener {
  /**
   * Forwards the target, cast to L2, together with both arguments to the static L2.l, and returns
   * its result unchanged.
   */
  override fun a(b: B, h: H): A {
    return L2.l((this.target as L2), b, h)
  }

  /**
   * Kind 3 sends the campaign response to AnalyticsEventsManager and any other kind to
   * TestDeviceHelper. Both branches cast t to FetchEligibleCampaignsResponse, so any other element
   * type throws.
   */
  override fun accept(t: Any?) {
    when (this.kind) {
      3 -> (this.target as AnalyticsEventsManager).updateContextualTriggers((t as FetchEligibleCampaignsResponse))
      else -> (this.target as TestDeviceHelper).processCampaignFetch((t as FetchEligibleCampaignsResponse))
    }
  }

  override fun subscribe(emitter: FlowableEmitter<Any?>) {
    ProgrammaticContextualTriggerFlowableModule.b((this.target as ProgrammaticContextualTriggerFlowableModule), emitter)
  }

  /**
   * The target must be a RandomTrackSelection.Factory, and the static helper on that class builds
   * the selection.
   */
  override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection {
    return RandomTrackSelection.Factory.a((this.target as RandomTrackSelection.Factory), definition)
  }

  override fun createProgressiveMediaExtractor(playerId: PlayerId): ProgressiveMediaExtractor {
    // The target is cast to ExtractorsFactory even though the helper lives on
    // ProgressiveMediaSource.Factory.
    return ProgressiveMediaSource.Factory.a((this.target as ExtractorsFactory), playerId)
  }

  /**
   * The media3 variant ignores playerId and builds a new BundledExtractorsAdapter around the
   * target factory on every call.
   */
  override fun createProgressiveMediaExtractor(playerId: androidx.media3.exoplayer.analytics.PlayerId): androidx.media3.exoplayer.source.ProgressiveMediaExtractor {
    return androidx.media3.exoplayer.source.BundledExtractorsAdapter((this.target as androidx.media3.extractor.ExtractorsFactory))
  }

  override fun get(view: View?, otherView: View?): View? {
    return FocusFinderCompat.a((this.target as FocusFinderCompat), view, otherView)
  }

  /**
   * Unlike the other overrides, this one passes the target to e without a cast.
   */
  override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
    return e(this.target, thisRef, property)
  }

  /**
   * Kind 24 routes the provider to ProxyAnalyticsConnector. Any other kind requires a
   * CrashlyticsRemoteConfigListener target.
   */
  override fun handle(provider: Provider<Any>) {
    when (this.kind) {
      24 -> ProxyAnalyticsConnector.a((this.target as ProxyAnalyticsConnector), provider)
      else -> RemoteConfigDeferredProxy.a((this.target as CrashlyticsRemoteConfigListener), provider)
    }
  }

  /**
   * Handles completion of the App Set ID request on a RealAnalyticsManager target.
   */
  override fun onComplete(task: Task<Any?>) {
    val manager: RealAnalyticsManager = (this.target as RealAnalyticsManager)
    if (task.isSuccessful) {
      // This is read only after isSuccessful is checked, so the cast to AppSetIdInfo sees a real
      // result.
      manager.n = (task.result as AppSetIdInfo).id
    } else {
      // On failure the error goes to manager.f, and also to the static callback y when one is
      // registered, wrapped in an AnalyticsException that keeps the task's exception as cause.
      manager.f.a(task.exception, "Retrieving Google App Set ID failed")
      val callback = RealAnalyticsManager.y
      if (callback != null) {
        callback.invoke(AnalyticsException("Retrieving Google App Set ID failed", task.exception))
      }
    }

    // Runs after both branches, so the follow-up work is queued on manager.d whether or not the ID
    // was obtained.
    manager.d.submit(ReleaseRunnable(manager, 5))
  }

  /**
   * Kind 13 records the error and a failure flag on the challenge activity. Any other kind updates
   * LuckyCoinViewModel instead.
   */
  override fun onErrorResponse(exception: Exception?) {
    when (this.kind) {
      13 -> {
        val activity = this.target as LuckyCoinChallengeActivity
        activity.loadError = exception
        activity.loadFailed = true
      }
      else -> {
        val viewModel = this.target as LuckyCoinViewModel
        // Loading is cleared before the error is published, and errorOccurred is set last.
        viewModel.isLoading.value = false
        viewModel.error.value = exception
        viewModel.errorOccurred.set(true)
      }
    }
  }

  override fun onEventTrigger(trigger: String?) {
    // Here the target is the emitter itself, not the module, and the trigger is passed through
    // even when null.
    ProgrammaticContextualTriggerFlowableModule.a((this.target as FlowableEmitter<*>), trigger)
  }

  /**
   * slotId, tag and view are not used. The worker's name is logged, then a load failure keyed by
   * its adNetworkKey is reported.
   */
  override fun onFailure(slotId: String?, tag: String?, view: View?) {
    val worker = this.target as NativeAdWorker_AmoAd
    LogUtil.d("adfurikun", worker.e() + ": AMoAdNativeFailureListener.onFailure")
    worker.notifyLoadFail(AdNetworkError(worker.adNetworkKey))
  }

  override fun onProgress(requestLength: Long, bytesCached: Long, newBytesCached: Long) {
    return ProgressiveDownloader.a((this.target as ProgressiveDownloader), requestLength, bytesCached, newBytesCached)
  }

  override fun onRefresh() {
    LocalClickTestActivity.refreshAds((this.target as LocalClickTestActivity))
  }

  /**
   * Passes the result unchanged to one of four callable targets chosen by kind: 6 is a plain
   * function, 7 is DispatchingLambda, 10 is SwitchedFunction1, and any other kind is
   * LocationResultListener. Their return values are discarded.
   */
  override fun onSuccess(result: Any?) {
    when (this.kind) {
      6 -> (this.target as (Any?) -> Any?).invoke(result)
      7 -> {
        val dispatchingLambda = this.target as DispatchingLambda
        dispatchingLambda.invoke(result)
      }

      10 -> (this.target as SwitchedFunction1).invoke(result)
      else -> (this.target as LocationResultListener).invoke(result)
    }
  }

  /**
   * Ignores the result's contents and checks the overlay permission again through Settings. Kind
   * 12 uses LockScreenPopupsHelper and any other kind uses OverlayTutorialActivity. Both branches
   * enable the lock screen, record the start time and open LockScreenKotlinActivity only when the
   * permission is granted.
   */
  override fun onActivityResult(result: ActivityResult) {
    if (this.kind != 12) {
      val activity = this.target as OverlayTutorialActivity
      if (Settings.canDrawOverlays(activity)) {
        activity.mLockPrefs.setLockscreen(true)
        activity.mLockPrefs.setStartTime(System.currentTimeMillis())
        activity.startActivity(Intent(activity, LockScreenKotlinActivity::class.java))
      }

      // The tutorial completes even when the permission was refused. The helper branch has no
      // matching completion step.
      activity.completeTutorial()
    } else {
      val helper = this.target as LockScreenPopupsHelper
      val context = helper.context
      val settingsPref = helper.settingsPref
      if (Settings.canDrawOverlays(context)) {
        settingsPref.setLockscreen(true)
        settingsPref.setStartTime(System.currentTimeMillis())
        context.startActivity(Intent(context, LockScreenKotlinActivity::class.java))
      }
    }
  }

  override fun onTouchExplorationStateChanged(enabled: Boolean) {
    return SearchBar.a((this.target as SearchBar), enabled)
  }

  override fun run(canvas: Canvas) {
    // Kind 15 draws through MaskableFrameLayout.b and any other kind through NavigationView.a.
    if (this.kind != 15) {
      NavigationView.a((this.target as NavigationView), canvas)
    } else {
      MaskableFrameLayout.b((this.target as MaskableFrameLayout), canvas)
    }
  }

  override fun test(t: Any?): Boolean {
    // The target is a String that is handed to InAppMessageStreamManager.j together with the
    // campaign. t must be CampaignProto.ThickContent.
    return InAppMessageStreamManager.j((this.target as String), (t as CampaignProto.ThickContent))
  }

  /**
   * Kind 0 uses the exoplayer2 metadata's getSampleNumber. Any other kind computes the value for
   * media3 metadata.
   */
  override fun timeUsToTargetTime(timeUs: Long): Long {
    if (this.kind == 0) {
      return (this.target as FlacStreamMetadata).getSampleNumber(timeUs)
    } else {
      val metadata: androidx.media3.extractor.FlacStreamMetadata = this.target as androidx.media3.extractor.FlacStreamMetadata
      // The code multiplies before dividing by 1,000,000 so that integer division does not drop
      // the fraction too early. For example, timeUs 2,500,000 with e of 44,100 gives 110,250,
      // which is passed to Util.k with bounds 0 and j - 1.
      return Util.k(timeUs * metadata.e / 1000000L, 0L, metadata.j - 1L)
    }
  }
}
