/*
 * Defers one of 29 actions until a thread runs this Runnable, using only the tag and two untyped
 * values captured at construction. run() picks a branch by tag, casts first and second to the
 * types that branch expects, then either hands them to a static helper in that order or does the
 * work inline. The inline branches notify ad listeners, queue or restore tracking events as JSON,
 * and set up a single preloading ad worker on a mediator. The instance holds no state beyond its
 * three values, so each run repeats the same action.
 */
package unnamed

import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.WindowInsets
import android.widget.ImageView

import androidx.core.splashscreen.SplashScreen
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation

import com.applovin.impl.c3
import com.applovin.impl.mediation.MediationServiceImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.mediation.MaxAd
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.ImageDownload
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.J5
import com.inmobi.media.Jj
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.D5
import com.ironsource.environment.thread.IronSourceThreadManager
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError
import com.valvilio.gap.ads.mission_core.status.RakutenRewardSDKStatus
import com.unity3d.ironsourceads.internal.services.InlineStoreActivity

import java.io.BufferedReader
import java.io.FileInputStream
import java.io.InputStreamReader
import java.util.concurrent.CountDownLatch

import jp.co.valvilio.slide.MainActivity
import jp.tjkapp.adfurikunsdk.moviereward.AdInfo
import jp.tjkapp.adfurikunsdk.moviereward.AdInfoDetail
import jp.tjkapp.adfurikunsdk.moviereward.AdNetworkError
import jp.tjkapp.adfurikunsdk.moviereward.AdNetworkWorker
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunApplicationLogSender
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieError
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunNativeAdInfo
import jp.tjkapp.adfurikunsdk.moviereward.GetInfo
import jp.tjkapp.adfurikunsdk.moviereward.GlossomAdsFileBasedQueue
import jp.tjkapp.adfurikunsdk.moviereward.LightAdWorker
import jp.tjkapp.adfurikunsdk.moviereward.MediatorAuto
import jp.tjkapp.adfurikunsdk.moviereward.MediatorPassive
import jp.tjkapp.adfurikunsdk.moviereward.`MediatorPassive$workerListener$1$1`
import jp.tjkapp.adfurikunsdk.moviereward.NativeAdMediatorPassive
import jp.tjkapp.adfurikunsdk.moviereward.NativeAdWorker
import jp.tjkapp.adfurikunsdk.moviereward.tracker.event.GlossomAdsEventTracker

import kotlin.jvm.functions.Function0

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.android.HandlerContext

import org.json.JSONObject

// Runs the deferred action selected by tag with its two captured values.
class DispatchRunnable2(val tag : Int, val first : Any?, val second : Any?) : Runnable {
    override fun run() {
        // Tags 0 to 28 each have a branch, and any other value, negatives included, falls to else;
        // a first or second of the wrong type makes the cast throw ClassCastException when run()
        // executes.
        when (tag) {
  // The violation goes straight to the listener held by the policy.
  0 -> { val policy = first as FragmentStrictMode.Policy; val violation = second as Violation; policy.listener.onViolation(violation) }
  1 -> {
      val task = first as GetInfo.GetInfoUpdateTask
      val getInfo = second as GetInfo
      // The timeout work runs only when the task's d flag is false.
      if (!task.d) {
          task.a()
          task.d()
          val listener = getInfo.f
          // With no listener set, the failure callback is skipped, but the application log below
          // is still sent.
          listener?.updateFail(task.a, task.b, task.c)
          AdfurikunApplicationLogSender.sendApplicationLog(
              "timeout_fired",
              getInfo.appId
          )
      }
  }
  2 -> {
      val tracker = first as GlossomAdsEventTracker
      val event = second as String
      // Any exception while queuing is caught and dropped, so nothing reaches the calling thread.
      try {
          // With G null nothing is queued; otherwise the event becomes a one-key object, e.g. "x"
          // gives {"pramString":"x"}, and q() runs after the add.
          tracker.G?.also { queue ->
              val params = HashMap<String, String>()
              params["pramString"] = event
              queue.add(JSONObject(params as Map<*, *>))
              tracker.q()
          }
      } catch (e: Exception) { }
  }
  3 -> {
      val queue = first as GlossomAdsFileBasedQueue
      val listener = second as GlossomAdsFileBasedQueue.OnQueueRestoreCompleteListener?
      // Restores the queued events stored in the backing file
      try {
          val filePath = queue.filePath
          // A blank path skips reading entirely, yet the finally block still calls onComplete.
          if (filePath.isNotBlank()) {
              val inStream = FileInputStream(filePath)
              val bufferReader = BufferedReader(InputStreamReader(inStream))
              var stringBuffer = StringBuffer()
              try {
                  while (true) {
                      val line = bufferReader.readLine() ?: break
                      // readLine strips line terminators, so the lines are joined without
                      // separators and only the marker below divides the events.
                      stringBuffer = stringBuffer.append(line)
                  }
              } finally {
                  // Closing in finally releases the reader even when a read throws.
                  bufferReader.close()
              }
              val fileString = stringBuffer.toString()
              if (fileString.isNotBlank()) {
                  // For example, a file holding {"a":1}#ADFURIKUN_EVENT_QUEUE{"b":2} splits into
                  // two segments and both are offered to the queue.
                  val events = fileString.split("#ADFURIKUN_EVENT_QUEUE")
                  for (message in events) {
                      // Blank segments, such as the empty one after a trailing marker, are
                      // skipped.
                      if (!message.isBlank()) {
                          // A segment that is not valid JSON throws here, and the outer catch then
                          // ends the loop, so segments after it are not restored.
                          queue.offer(JSONObject(message))
                      }
                  }
              }
          }
      } catch (e: Exception) { } finally {
          // The listener is told the restore finished whether it succeeded, failed or read
          // nothing.
          listener?.onComplete()
      }
  }
  // Tags 4 to 16 only unpack the pair and pass it, first then second, to a static helper, so their
  // behaviour lies in those helpers.
  4 -> { val cont = first as CancellableContinuation<*>; val context = second as HandlerContext; HandlerContext.a(cont, context) }
  5 -> { val download = first as ImageDownload; val tcs = second as TaskCompletionSource<*>; ImageDownload.a(download, tcs) }
  6 -> { val imageView = first as ImageView; val bitmap = second as Bitmap; ImageViewUtils.b(imageView, bitmap) }
  7 -> { val banner = first as InMobiBanner; val retry = second as Function0<*>; InMobiBanner.a(banner, retry) }
  8 -> { val listener = first as SdkInitializationListener; val appId = second as String; InMobiSdk.b(listener, appId) }
  9 -> { val map = first as Map<*, *>; val callback = second as D5; InlineStoreActivity.b(map, callback) }
  10 -> { val r = first as Runnable; val latch = second as CountDownLatch; IronSourceThreadManager.b(r, latch) }
  11 -> { val map = first as Map<*, *>; val context = second as Context; J5.a(map, context) }
  12 -> { val value = first as Int; val context = second as Context; J5.a(value, context) }
  13 -> { val windowInsets = first as WindowInsets; val context = second as Context; J5.b(windowInsets, context) }
  14 -> { val intent = first as Intent; val context = second as Context; Jj.a(intent, context) }
  15 -> { val service = first as JobInfoSchedulerService; val params = second as JobParameters; JobInfoSchedulerService.a(service, params) }
  16 -> { val levelPlayNativeAd = first as LevelPlayNativeAd; val ironSourceError = second as IronSourceError; LevelPlayNativeAd.e(levelPlayNativeAd, ironSourceError) }
  17 -> {
      val nativeAdWorker = first as LightAdWorker
      val adfurikunNativeAdInfo = second as AdfurikunNativeAdInfo
      // Both listeners get the same success callback, F before H, and each is skipped when null.
      nativeAdWorker.F?.also {
          it.onLoadSuccess(nativeAdWorker, adfurikunNativeAdInfo)
      }
      nativeAdWorker.H?.also {
          it.onLoadSuccess(nativeAdWorker, adfurikunNativeAdInfo)
      }
  }
  18 -> {
      val nativeAdWorker = first as LightAdWorker
      val adNetworkError = second as AdNetworkError
      // Failure reaches F and then H in the same way, each only when set.
      nativeAdWorker.F?.also {
          it.onLoadFail(adNetworkError)
      }
      nativeAdWorker.H?.also {
          it.onLoadFail(adNetworkError)
      }
  }
  19 -> { val status = first as RakutenRewardSDKStatus; val mainActivity = second as MainActivity; MainActivity.handleRewardSdkStatus(status, mainActivity) }
  20 -> {
      val splash = first as SplashScreen
      val activity = second as MainActivity
      // The keep-on-screen condition is replaced before the activity's splash flag is cleared and
      // the splash is updated with false.
      splash.setKeepOnScreenCondition(TaggedCondition(5))
      activity.splashShowing = false
      activity.updateSplash(false)
  }
  // Tags 21 to 24 likewise just forward the pair to static helpers.
  21 -> { val maxFullscreenAd = first as MaxFullscreenAdImpl; val delayMillis = second as Long; MaxFullscreenAdImpl.n(maxFullscreenAd, delayMillis) }
  22 -> { val callbacks = first as MaxFullscreenAdImpl.b; val maxAd = second as MaxAd; MaxFullscreenAdImpl.b.e(callbacks, maxAd) }
  23 -> { val callbacks = first as MaxFullscreenAdImpl.b; val event = second as c3; MaxFullscreenAdImpl.b.f(callbacks, event) }
  24 -> { val callbacks = first as MediationServiceImpl.b; val ad = second as MaxAd; MediationServiceImpl.b.a(callbacks, ad) }
  25 -> {
      val adNetworkWorker = first as AdNetworkWorker
      val mediatorAuto = second as MediatorAuto
      // Order matters here: the worker is returned from loading first, then passed to k with true,
      // and only then asked to preload again.
      adNetworkWorker.returnDuringLoading()
      mediatorAuto.k(adNetworkWorker, true)
      adNetworkWorker.preload()
  }
  26 -> { val mediator = first as MediatorAuto; val adInfoDetail = second as AdInfoDetail; mediator.l(adInfoDetail) }
  27 -> {
      val adInfo = first as AdInfo?
      val mediatorPassive = second as MediatorPassive
      try {
          // Requiring t to be null makes this a one-time setup, because t is assigned only at the
          // end of a successful run.
          if (adInfo != null && mediatorPassive.t == null) {
              val priorityAdNetKey = adInfo.topPriorityLoadingAdNetworkKey
              // An empty priority key ends the branch with no worker created.
              if (priorityAdNetKey.isNotEmpty()) {
                  // Only the first detail whose network key matches is used; with no match nothing
                  // happens.
                  adInfo.adInfoDetailArray.find{
                      it.adNetworkKey == priorityAdNetKey
                  }?.also { adInfoDetail ->
                      val nextAdNetworkWorker = AdNetworkWorker.createWorker(priorityAdNetKey, adInfo.bannerKind, adInfoDetail)
                          ?.takeIf { it.isCheckParams(adInfoDetail.convertParamToBundle()) }
                          ?: return@also
                      // This is reached only when createWorker returned a worker that passed
                      // isCheckParams on the detail's bundle; otherwise return@also leaves the
                      // block and t stays null.
                      mediatorPassive.E?.also {
                          nextAdNetworkWorker.setMovieListener(it)
                      }
                      mediatorPassive.F?.also {
                          nextAdNetworkWorker.setADFListener(it)
                      }
                      // Notification is set to false on the worker before its listeners are set
                      // and before init.
                      nextAdNetworkWorker.setNotifyCallbackValid(false)
                      // The worker listener is created once and reused by any later worker of this
                      // mediator.
                      if (mediatorPassive.D == null) {
                          mediatorPassive.D = `MediatorPassive$workerListener$1$1`(mediatorPassive)
                      }
                      mediatorPassive.D?.also {
                          nextAdNetworkWorker.setAdNetworkWorkerListener(it)
                      }
                      // init runs only after every listener is attached, and is followed by
                      // resume, l with true, and preload.
                      nextAdNetworkWorker.init(adInfoDetail, mediatorPassive.mMovieMediator)
                      nextAdNetworkWorker.resume()
                      mediatorPassive.l(nextAdNetworkWorker, true)
                      nextAdNetworkWorker.preload()
                      // If any earlier step throws, the catch leaves t null, so a later dispatch
                      // can try again.
                      mediatorPassive.t = nextAdNetworkWorker
                  }
              }
          }
      } catch (e: Exception) { }
  }
  28 -> {
      val nativeAdMediatorPassive = first as NativeAdMediatorPassive
      val movieErrorType = second as AdfurikunMovieError.MovieErrorType
      nativeAdMediatorPassive.E?.also {
          // The error is built from the captured type and the mediator's v, and b goes along with
          // it, only when E is set.
          it.onNativeAdLoadError(
              AdfurikunMovieError(movieErrorType, nativeAdMediatorPassive.v),
              nativeAdMediatorPassive.b
          )
      }
  }
  else -> {
      // Every tag not matched above ends here and is treated as a NativeAdWorker load failure.
      val nativeAdWorker = first as NativeAdWorker
      val adNetworkError = second as AdNetworkError
      nativeAdWorker.C?.also {
          it.onLoadFail(adNetworkError)
      }
  }
}
    }
}
