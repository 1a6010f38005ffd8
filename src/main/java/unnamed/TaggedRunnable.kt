/*
 * Runs one deferred action chosen by an integer tag, passing the four untyped slots into that
 * action after casting each one to the type the branch expects. Tags 0 through 28 each have their
 * own branch, and any other value falls through to the final call on
 * com.applovin.impl.mediation.h. The secondary constructors fix the tag at 11, 19 or 8 and place
 * their arguments into slots in a set order, which run() then reads back. A wrong pairing of tag
 * and slot types is not caught when the object is built; it shows up as a ClassCastException or
 * NullPointerException inside run(). Tag 19 runs a FutureTask and posts its outcome through a
 * Handler, and tag 23 picks an ad and waits on its resources.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.webkit.WebSettings
import android.widget.ImageView

import androidx.work.Configuration
import androidx.work.impl.Scheduler
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkGenerationalId

import com.applovin.impl.mediation.MediationServiceImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.EventServiceImpl
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.adapter.MaxAdapter
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.ump.FormError
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.Ha
import com.ironsource.L2
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter
import com.ironsource.i3
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.downloader.AssetDownloadListener
import com.vungle.ads.internal.downloader.DownloadRequest
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.load.`BaseAdLoader$assetDownloadListener$1`

import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.FutureTask

import jp.tjkapp.adfurikunsdk.moviereward.AdInfoDetail
import jp.tjkapp.adfurikunsdk.moviereward.AdNetworkWorker_Banner
import jp.tjkapp.adfurikunsdk.moviereward.`AdNetworkWorker_Banner$initWorker$2$1$1$1$1`
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunAppOpenAd
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunJSTagView
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunLightNativeAd
import jp.tjkapp.adfurikunsdk.moviereward.`AdfurikunLightNativeAd$localLoadListener$1$1`
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunLightRectangle
import jp.tjkapp.adfurikunsdk.moviereward.`AdfurikunLightRectangle$localLoadListener$1$1`
import jp.tjkapp.adfurikunsdk.moviereward.AppOpenAdWorker
import jp.tjkapp.adfurikunsdk.moviereward.FileUtil
import jp.tjkapp.adfurikunsdk.moviereward.GlossomAdsPreferencesUtil
import jp.tjkapp.adfurikunsdk.moviereward.LightAdWorker
import jp.tjkapp.adfurikunsdk.moviereward.LogUtil
import jp.tjkapp.adfurikunsdk.moviereward.Util
import jp.tjkapp.adfurikunsdk.moviereward.ViewableDefinition

import kotlin.jvm.internal.Ref

import org.json.JSONObject

/**
 * Runnable that performs one of several deferred actions, chosen by [tag];
 * the four slots hold that action's arguments.
 */
class TaggedRunnable(
    @JvmField val tag: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?
) : Runnable {

    /**
     * Builds a tag 11 action. The listener goes into the first slot and the context into the
     * second, and the tag 11 branch swaps them back so the call receives context, listener,
     * accountId and consentObject in that order.
     */
    constructor(context: Context?, listener: SdkInitializationListener?, accountId: String?, consentObject: JSONObject?) :
            this(11, listener, context, accountId, consentObject)

    // Same slots as the primary constructor, but the second and third arguments are swapped.
    constructor(first: Any?, third: Any?, second: Any?, fourth: Any?, tag: Int, reordered: Boolean) :
            this(tag, first, second, third, fourth)

    /**
     * Builds a tag 19 action with the slots in argument order: task, success block, handler,
     * failure block. The task and handler are cast without null checks, so they must be non-null
     * when run() executes.
     */
    constructor(task: FutureTask<*>?, onSuccess: Function1<*, *>?, handler: Handler?, onFailure: Function1<*, *>?) :
            this(19, task, onSuccess, handler, onFailure)

    /**
     * Builds a tag 8 action. preferencesContext goes into the first slot, context into the second,
     * listener into the third and userAgent into the fourth. The tag 8 branch reads the second
     * slot for the WebView lookup and the first slot for the preferences write.
     */
    constructor(userAgent: Ref.ObjectRef<*>?, context: Context?, preferencesContext: Context?, listener: Function1<*, *>?) :
            this(8, preferencesContext, context, listener, userAgent)

    /**
     * All casting happens here on whatever thread calls run(), so a slot of the wrong type fails
     * only now. Casts to a nullable type let a null through, while casts to a non-null type throw
     * on null.
     */
    override fun run() {
        // Each call executes exactly one branch. There are no fall-throughs and no shared state
        // between branches.
        when(tag){
            // The four slots are passed unchanged and in slot order. Each may be null.
            9 -> Ha.b(
                first as Ha?,
                second as L2?,
                third as i3?,
                fourth as Long?
            )
            // The first three casts are non-null, so an empty slot throws here before any
            // scheduler is touched.
            20 -> {
                var schedulers = first as List<Scheduler>
                var id = second as WorkGenerationalId
                var configuration = third as Configuration
                var workDatabase = fourth as WorkDatabase

                // Every scheduler cancels before schedule runs, so none still holds an entry for
                // this work when Schedulers.schedule hands work from workDatabase back out. Only
                // workSpecId is passed, so the generation inside id plays no part in the cancel.
                schedulers.forEach { it.cancel(id.workSpecId) }
                Schedulers.schedule(configuration, workDatabase, schedulers)
            }
            // The action stores the result of the user agent lookup in the shared ObjectRef,
            // writes it to preferences and then reports it to the listener.
            8 -> {
                // The caller owns this ObjectRef. Its element carries the result back and is also
                // the fallback value when the lookup throws.
                var userAgent = fourth as Ref.ObjectRef<String>
                var context = second as Context
                var context2 = first as Context?
                var listener = third as Function1<String?, Unit>?

                try {
                    // A null result becomes an empty string. If getDefaultUserAgent throws, the
                    // exception is swallowed and element keeps whatever the caller put there
                    // before.
                    userAgent.element = WebSettings.getDefaultUserAgent(context) ?: ""
                }catch (e:Exception){}

                // The value is written even when the lookup failed, so a stale or caller-supplied
                // value can be persisted under these keys.
                GlossomAdsPreferencesUtil.setString(
                    context2,
                    "GlossomAdsLibrary",
                    "userAgent",
                    userAgent.element
                )
                // The listener is optional and runs after the preferences write, receiving the
                // same value that was stored.
                listener?.invoke(userAgent.element)
            }
            // Tag 0 builds a 300 by 250 dp JS tag view for the banner worker, bracketing the work
            // with a state of INITIALIZING and then NOTHING.
            0 -> {
                var adnw = first as AdNetworkWorker_Banner
                var applicationContext = second as Context
                var adInfoDetail = third as AdInfoDetail
                var vimpDefinition = fourth as Ref.ObjectRef<ViewableDefinition>

                // This local shadows the class property tag inside this branch only. When adnw.o
                // is null the whole block is skipped: no state is saved, no view is made and the
                // initialized flag stays as it was.
                var tag = adnw.o
                tag?.run {
                    // The INITIALIZING state is saved before the view is built. If the view
                    // constructor throws, the exception leaves run() and the saved state stays
                    // INITIALIZING.
                    FileUtil.saveAdnwState(
                        adnw.d,
                        adnw.getAdNetworkKey(),
                        FileUtil.AdnwState.INITIALIZING
                    )

                    // Both sizes go through Util.convertDpToPx with the application context, so
                    // the view gets pixel sizes for 300 by 250 dp on this device.
                    val width = Util.convertDpToPx(applicationContext, 300)
                    val height = Util.convertDpToPx(applicationContext, 250)
                    val jsTagView =
                        AdfurikunJSTagView(
                            applicationContext,
                            this,
                            width,
                            height,
                            adInfoDetail,
                            vimpDefinition.element
                        )
                    // The view is stored on the worker before its listener is attached.
                    adnw.X = jsTagView
                    jsTagView.setAdfurikunJSTagViewListener(
                        `AdNetworkWorker_Banner$initWorker$2$1$1$1$1`(
                            adnw
                        )
                    )

                    // The NOTHING state is written only after the view and its listener are in
                    // place.
                    FileUtil.saveAdnwState(
                        adnw.d,
                        adnw.getAdNetworkKey(),
                        FileUtil.AdnwState.NOTHING
                    )

                    // The worker is marked initialized as the last step, so an exception anywhere
                    // earlier in the block leaves the flag unset.
                    adnw.setMIsSdkInitialized(true)
                }
            }
            // The four casts sit outside the try, so a wrong slot type escapes run(). Only
            // failures from init through logging are swallowed.
            1 -> {
                var adInfoDetail = third as AdInfoDetail
                var adfurikunAppOpenAd = second as AdfurikunAppOpenAd
                var key = fourth as String
                var lightWorker = first as AppOpenAdWorker
                try {
                    // The worker is initialized, given its listener and then preloaded in that
                    // order. Any exception along the way skips the remaining steps, including the
                    // log line, with no report.
                    lightWorker.init(
                        adInfoDetail,
                        adfurikunAppOpenAd.b,
                        adfurikunAppOpenAd.a,
                        adfurikunAppOpenAd.l,
                        27,
                        adfurikunAppOpenAd.t
                    )
                    lightWorker.setWorkerListener(adfurikunAppOpenAd.v)
                    lightWorker.preload()
                    LogUtil.i("adfurikun", "作成した: $key")
                } catch (e: Exception) {
                }
            }
            // Tag 2 follows the tag 1 pattern for a native ad: casts outside the try, then init,
            // custom events, listeners and preload inside it.
            2 -> {
                var adInfoDetail = third as AdInfoDetail
                var adfurikunLightNativeAd = second as AdfurikunLightNativeAd
                var key = fourth as String
                var lightWorker = first as LightAdWorker
                try {
                    lightWorker.init(
                        adInfoDetail,
                        adfurikunLightNativeAd.`getMGetInfo$sdk_release`(),
                        adfurikunLightNativeAd.getAppId(),
                        adfurikunLightNativeAd.`getMUserAgent$sdk_release`(),
                        adfurikunLightNativeAd.getAdType(),
                        adfurikunLightNativeAd.getWidth(),
                        adfurikunLightNativeAd.getHeight()
                    )

                    // The custom events bundle is set after init and before preload.
                    lightWorker.setAddCustomEventsBundle(adfurikunLightNativeAd.`getMAdCustomEvent$sdk_release`())

                    // The load listener is created only once and cached on the ad, so later runs
                    // for the same ad reuse the same listener object.
                    if (adfurikunLightNativeAd.x == null) {
                        adfurikunLightNativeAd.x = `AdfurikunLightNativeAd$localLoadListener$1$1`(adfurikunLightNativeAd, adfurikunLightNativeAd)
                    }

                    // Both listeners are attached before preload, so callbacks raised by the
                    // preload reach them.
                    lightWorker.setNativeAdLoadListener(adfurikunLightNativeAd.x)
                    lightWorker.setNativeAdPlayListener(adfurikunLightNativeAd.y)
                    lightWorker.preload()
                    LogUtil.i("adfurikun", "作成した: $key")
                } catch (e: Exception) {
                }
            }
            // Tag 3 repeats the tag 2 steps for a rectangle ad, using the rectangle listener
            // setters instead of the native ones.
            3 -> {
                var adInfoDetail = third as AdInfoDetail
                var adfurikunLightRectangle = second as AdfurikunLightRectangle
                var key = fourth as String
                var lightWorker = first as LightAdWorker
                try {
                    lightWorker.init(
                        adInfoDetail,
                        adfurikunLightRectangle.`getMGetInfo$sdk_release`(),
                        adfurikunLightRectangle.getAppId(),
                        adfurikunLightRectangle.`getMUserAgent$sdk_release`(),
                        adfurikunLightRectangle.getAdType(),
                        adfurikunLightRectangle.getWidth(),
                        adfurikunLightRectangle.getHeight()
                    )

                    lightWorker.setAddCustomEventsBundle(adfurikunLightRectangle.`getMAdCustomEvent$sdk_release`())

                    // As in tag 2, the cached load listener is created on first use and reused
                    // after that.
                    if (adfurikunLightRectangle.x == null) {
                        adfurikunLightRectangle.x = `AdfurikunLightRectangle$localLoadListener$1$1`(adfurikunLightRectangle, adfurikunLightRectangle)
                    }

                    lightWorker.setRectangleLoadListener(adfurikunLightRectangle.x)
                    lightWorker.setRectanglePlayListener(adfurikunLightRectangle.y)
                    // The log line runs only if preload returned without throwing.
                    lightWorker.preload()
                    LogUtil.i("adfurikun", "作成した: $key")
                } catch (e: Exception) {
                }
            }
            // The slots go in slot order to a static helper; all are nullable casts.
            4 -> `BaseAdLoader$assetDownloadListener$1`.a(
                first as File?,
                second as `BaseAdLoader$assetDownloadListener$1`?,
                third as DownloadRequest?,
                fourth as BaseAdLoader?
            )
            // Here the slot order differs from tag 4: the request comes first and the listener
            // third.
            5 -> `BaseAdLoader$assetDownloadListener$1`.c(
                first as DownloadRequest?,
                second as BaseAdLoader?,
                third as `BaseAdLoader$assetDownloadListener$1`?,
                fourth as AssetDownloadListener.DownloadError?
            )
            // The slots are passed unchanged and in slot order.
            6 -> DefaultScheduler.b(
                first as DefaultScheduler?,
                second as TransportContext?,
                third as TransportScheduleCallback?,
                fourth as EventInternal?
            )
            // Both maps are cast with star projections, so their key and value types are not
            // checked here.
            7 -> EventServiceImpl.b(
                first as EventServiceImpl?,
                second as String?,
                third as Map<*, *>?,
                fourth as Map<*, *>?
            )
            // The second slot is cast to com.applovin.impl.sdk.k and passed through without any
            // other handling.
            10 -> ImageViewUtils.e(
                first as String?,
                second as com.applovin.impl.sdk.k?,
                third as ImageView?,
                fourth as Uri?
            )
            // The slots are passed unchanged and in slot order.
            12 -> IronSourceNativeAdAdapter.a(
                first as IronSourceNativeAdAdapter?,
                second as JSONObject?,
                third as NativeAdSmashListener?,
                fourth as String?
            )
            // The slots are passed unchanged and in slot order.
            13 -> LevelPlayNativeAd.b(
                first as LevelPlayNativeAd?,
                second as AdapterNativeAdData?,
                third as AdapterNativeAdViewBinder?,
                fourth as AdInfo?
            )
            // The third slot, the Activity, is passed before the second slot, the Context, so a
            // caller filling the slots must put the Activity third.
            14 -> MaxFullscreenAdImpl.p(
                first as MaxFullscreenAdImpl?,
                third as Activity?,
                second as Context?,
                fourth as com.applovin.impl.i?
            )
            // The slots are passed unchanged and in slot order.
            15 -> MaxFullscreenAdImpl.d(
                first as MaxFullscreenAdImpl?,
                second as String?,
                third as String?,
                fourth as Activity?
            )
            // The slots are passed unchanged and in slot order.
            16 -> MediaSourceEventListener.EventDispatcher.d(
                first as MediaSourceEventListener.EventDispatcher?,
                second as MediaSourceEventListener?,
                third as MediaSource.MediaPeriodId?,
                fourth as MediaLoadData?
            )
            // Tag 17 calls the media3 listener directly instead of going through a dispatcher
            // helper. The first, second and fourth slots must be non-null; only mediaPeriodId may
            // be null.
            17 -> {
                var eventDispatcher = first as androidx.media3.exoplayer.source.MediaSourceEventListener.EventDispatcher
                var listener = second as androidx.media3.exoplayer.source.MediaSourceEventListener
                var mediaPeriodId = third as androidx.media3.exoplayer.source.MediaSource.MediaPeriodId?
                var mediaLoadData = fourth as androidx.media3.exoplayer.source.MediaLoadData
                // The window index comes from the dispatcher itself, not from the slots.
                listener.onUpstreamDiscarded(eventDispatcher.windowIndex, mediaPeriodId, mediaLoadData)
            }
            // The third slot is a boxed Long, so a null there is passed on as null.
            18 -> MediationServiceImpl.b(
                first as MediationServiceImpl?,
                second as com.applovin.impl.c3?,
                third as Long?,
                fourth as MaxAdListener?
            )
            // The slots are swapped back from the tag 11 constructor, so the call receives
            // context, listener, accountId and consentObject.
            11 -> InMobiSdk.a(
                second as Context?,
                first as SdkInitializationListener?,
                third as String?,
                fourth as JSONObject?
            )
            // Tag 19 runs the task on the current thread and posts its outcome to the handler,
            // unless the task was cancelled.
            19 -> {
                var futureTask = first as FutureTask<*>
                var successBlock = second as Function1<*, *>?
                var handler = third as Handler
                var failureBlock = fourth as Function1<*, *>?
                run{
                    try {
                        // The task runs synchronously, so get() on the next line does not block.
                        // It returns the result, throws ExecutionException if the task threw, or
                        // throws CancellationException if the task was cancelled.
                        futureTask.run()
                        var result = futureTask.get()
                        // The success block is posted even when it is null. The result is posted
                        // only when the task was not cancelled.
                        if(!futureTask.isCancelled)
                            handler.post(TaggedPairRunnable(successBlock, result))
                    }catch (e: Exception){
                        // The failure block receives the caught exception itself, which for a task
                        // that threw is the ExecutionException wrapping the cause. If the task was
                        // cancelled before run(), get() throws, isCancelled() is true and nothing
                        // is posted at all.
                        if (failureBlock != null && !futureTask.isCancelled) {
                            handler.post(TaggedPairRunnable(11, failureBlock, e))
                        }
                    }
                }
            }
            // The map and list are cast with star projections and passed through.
            21 -> UserMetadata.c(
                first as UserMetadata?,
                second as String?,
                third as Map<*, *>?,
                fourth as List<*>?
            )
            // The fourth slot is cast to Lazy with a star projection and passed through.
            22 -> VungleInitializer.a(
                first as VungleInitializer?,
                second as Context?,
                third as String?,
                fourth as Lazy<*>?
            )
            // Tag 23 walks the checks in list order and starts loading the first ad that passes.
            // If none passes, the callback and an error go to selector.a: the error from the last
            // failed check, or a win ad list empty error when checks is empty.
            23 -> {
                var selector = first as com.elvovia.ad.internal.adselector.a
                var checks = second as List<*>
                var requestContext = third as com.elvovia.ad.internal.context.i
                var callback = fourth as com.elvovia.ad.internal.adselector.b?
                var lastError: com.elvovia.ad.internal.l? = null
                // Take the first checked ad that can be loaded and start loading its resources.
                for (checkItem in checks) {
                    // Every element must be this check type, or the cast throws and ends run().
                    val check = checkItem as com.elvovia.ad.internal.ad_check.e
                    val ad = check.a
                    val slotId = requestContext.b.a.b
                    val orientation = requestContext.a
                    // The ad needs a format config that matches one of its declared formats.
                    var hasMatchingFormat = false
                    // The match is true as soon as any entry of ad.t has an a equal to the b of
                    // any entry of ad.s. Both loops then stop. If either list is empty, the ad is
                    // not loadable.
                    for (formatItem in ad.t) {
                        val formatConfig = formatItem as com.elvovia.ad.internal.ad.format_config.a
                        for (formatEntry in ad.s) {
                            if ((formatEntry as com.elvovia.ad.internal.ad.r).b == formatConfig.a) {
                                hasMatchingFormat = true
                                break
                            }
                        }
                        if (hasMatchingFormat) {
                            break
                        }
                    }
                    var loadable = false
                    if (hasMatchingFormat) {
                        // The lookup runs twice with the same arguments, and only the second
                        // result is used.
                        if (com.elvovia.ad.internal.ad.a.a(ad, slotId) != null) {
                            val formatConfig = com.elvovia.ad.internal.ad.a.a(ad, slotId)
                            if (formatConfig != null) {
                                // Ordinals 0 and 1 need formatConfig.b to be non-null, and
                                // ordinals 2 and 3 need formatConfig.c. Any other ordinal is never
                                // loadable. For example, ordinal 3 with c null and b set fails the
                                // check.
                                val ordinal = orientation.ordinal
                                loadable = if (ordinal != 0 && ordinal != 1) {
                                    (ordinal == 2 || ordinal == 3) && formatConfig.c != null
                                } else {
                                    formatConfig.b != null
                                }
                            }
                        }
                    }
                    // A failed check records the not loadable error, which becomes lastError below
                    // if no later check succeeds.
                    val result = if (loadable) {
                        com.elvovia.ad.internal.util.b(true, null, check.a)
                    } else {
                        com.elvovia.ad.internal.util.b(
                            false,
                            com.elvovia.ad.internal.l(
                                com.elvovia.ad.internal.m.AD_CHECK_ERROR_LAST_FRESH_WIN_AD_NOT_LOADABLE,
                                null,
                                null
                            ),
                            null
                        )
                    }
                    // Every path inside this branch ends with return, so the checks after the
                    // first passing one are never examined.
                    if (result.a) {
                        val winningAd = result.c as com.elvovia.ad.internal.ad.a
                        val adContext = selector.a
                        val slot = requestContext.b
                        val slotOrientation = requestContext.a
                        // The two callbacks are the same class with tags 2 and 3, built from the
                        // same selector and callback.
                        val onLoaded = AdSelectorCallback(selector, callback, 2)
                        val onError = AdSelectorCallback(selector, callback, 3)
                        // This repeats the lookup from the check for the winning ad. A null result
                        // reports the config error through onError and stops before any cache
                        // work.
                        val formatConfig = com.elvovia.ad.internal.ad.a.a(winningAd, slot.a.b)
                        if (formatConfig == null) {
                            onError.a(
                                com.elvovia.ad.internal.l(
                                    com.elvovia.ad.internal.m.LOAD_AD_ERROR_FAIL_TO_GET_CONFIG_FROM_AD_TOKEN,
                                    null,
                                    null
                                )
                            )
                            return
                        }
                        // Switch map value 1 gives NOT_MOVIE. Value 2 gives FULL_CACHE_PLAYER when
                        // winningAd.C is 1 and STREAMING_PLAYER otherwise. Any other value yields
                        // the unexpected creative type error, with winningAd.a.a in its message.
                        val playerResult = when (com.elvovia.ad.internal.context.a.`$SwitchMap$com$elvovia$ad$CreativeType`[winningAd.a.ordinal]) {
                            1 -> com.elvovia.ad.internal.util.b(true, null, com.elvovia.ad.internal.beacon.f.NOT_MOVIE)
                            2 -> if (winningAd.C == 1) {
                                com.elvovia.ad.internal.util.b(true, null, com.elvovia.ad.internal.beacon.f.FULL_CACHE_PLAYER)
                            } else {
                                com.elvovia.ad.internal.util.b(true, null, com.elvovia.ad.internal.beacon.f.STREAMING_PLAYER)
                            }
                            else -> com.elvovia.ad.internal.util.b(
                                false,
                                com.elvovia.ad.internal.l(
                                    com.elvovia.ad.internal.m.LOAD_AD_ERROR_UNEXPECTED_CREATIVE_TYPE,
                                    "CreativeType: ${winningAd.a.a}",
                                    null
                                ),
                                null
                            )
                        }
                        // An unexpected creative type is reported through onError before any
                        // snapshot is taken.
                        if (!playerResult.a) {
                            onError.a(playerResult.b)
                            return
                        }
                        val playerType = playerResult.c as com.elvovia.ad.internal.beacon.f
                        val cacheManager = adContext.a
                        val resources = winningAd.A
                        // Locks are taken in the order cacheManager, then storage.e. The map holds
                        // one entry per distinct resource in winningAd.A, each holding what
                        // storage.c returned for it.
                        val cacheSnapshot = synchronized(cacheManager) {
                            val storage = cacheManager.a
                            val map = synchronized(storage.e) {
                                val entries = HashMap<com.elvovia.ad.internal.ad.q, com.elvovia.ad.internal.cache.n>()
                                for (resourceItem in resources) {
                                    val resource = resourceItem as com.elvovia.ad.internal.ad.q
                                    entries.put(resource, storage.c(resource))
                                }
                                entries
                            }
                            val snapshot = com.elvovia.ad.internal.cache.p(map)
                            // The snapshot is registered under the cacheManager lock but only
                            // through a WeakReference, so that list alone does not keep the
                            // snapshot reachable.
                            cacheManager.b.a.add(WeakReference(snapshot))
                            snapshot
                        }
                        // The load context bundles the winning ad, slot, config, orientation, the
                        // cache snapshot and the player type.
                        val adLoadContext = com.elvovia.ad.internal.context.h(
                            winningAd,
                            slot,
                            formatConfig,
                            slotOrientation,
                            cacheSnapshot,
                            playerType
                        )
                        val auxCache = adContext.d
                        // This work is posted to auxCache.a rather than run inline, so it does not
                        // delay the resource wait set up below.
                        auxCache.a.post(com.elvovia.ad.internal.http.auxcache.a(auxCache, adLoadContext))
                        val timer = adContext.b
                        // The success callback carries adLoadContext with tag 18, and the error
                        // callback forwards to onError with tag 23.
                        val successCallback = TaggedCallback(18, onLoaded, adLoadContext)
                        val errorCallback = TaggedForwardingCallback(onError, 23)
                        // Only resources marked as required are waited for before the ad is reported loaded.
                        val requiredCaches = ArrayList<com.elvovia.ad.internal.cache.n?>()
                        // Entries are read from the snapshot map just registered, not from a new
                        // storage lookup.
                        for (resourceItem in winningAd.A) {
                            val resource = resourceItem as com.elvovia.ad.internal.ad.q
                            if (resource.e) {
                                requiredCaches.add(cacheSnapshot.a.get(resource) as com.elvovia.ad.internal.cache.n?)
                            }
                        }
                        // With no required resources, success is reported at once and no timeout
                        // is created. For example, an ad with three resources, none of which has e
                        // set, succeeds here.
                        if (requiredCaches.isEmpty()) {
                            successCallback.a()
                            return
                        }
                        // The timeout is posted with delay timeout.d before any cache is given the
                        // counter, so it is already running when the waits begin.
                        val timeoutListener = TaggedTimeoutListener(errorCallback, 1)
                        val timeout = com.elvovia.ad.internal.time.c(timer, timeoutListener)
                        timeout.a.postDelayed(TaggedDelayedRunnable(timeout, 0), timeout.d)
                        // The counter is created with the number of required entries, for example
                        // 2 for two required resources, together with both callbacks and the
                        // timeout.
                        val counter = com.elvovia.ad.internal.context.m(
                            requiredCaches.size,
                            successCallback,
                            errorCallback,
                            timeout
                        )
                        // Every required cache receives the same counter object.
                        for (cache in requiredCaches) {
                            cache!!.b(counter)
                        }
                        return
                    }
                    // Each failed check overwrites lastError, so only the last failure is
                    // reported.
                    lastError = result.b
                }
                // This point is reached only when no check passed.
                if (lastError != null) {
                    selector.a(callback, lastError)
                } else {
                    selector.a(
                        callback,
                        com.elvovia.ad.internal.l(
                            com.elvovia.ad.internal.m.AD_CHECK_ERROR_WIN_AD_LIST_EMPTY,
                            null,
                            null
                        )
                    )
                }
            }
            // The slots are reordered for the call: third, fourth, first, then second.
            24 -> {
                var cmpManager = first as com.applovin.impl.privacy.cmp.a?
                var formError = second as FormError?
                com.applovin.impl.privacy.cmp.a.d(
                    third as com.applovin.impl.k0?,
                    fourth as com.applovin.impl.privacy.cmp.a.a?,
                    cmpManager,
                    formError
                )
            }
            // The slots are passed unchanged and in slot order.
            25 -> com.applovin.impl.sdk.c.b(
                first as com.applovin.impl.sdk.c?,
                second as File?,
                third as com.applovin.impl.sdk.c.c?,
                fourth as com.applovin.impl.sdk.c.a?
            )
            // The slots are passed unchanged and in slot order.
            26 -> com.applovin.impl.e2.b(
                first as com.applovin.impl.e2?,
                second as String?,
                third as com.applovin.impl.d2?,
                fourth as JSONObject?
            )
            // The slots are passed unchanged and in slot order.
            27 -> com.applovin.impl.f1.c(
                first as com.applovin.impl.f1?,
                second as com.applovin.impl.adview.a?,
                third as Activity?,
                fourth as Uri?
            )
            // This uses the same target class as tag 27, but the second slot is a native ad
            // instead of an ad view.
            28 -> com.applovin.impl.f1.d(
                first as com.applovin.impl.f1?,
                second as AppLovinNativeAdImpl?,
                third as Activity?,
                fourth as Uri?
            )

            else -> com.applovin.impl.mediation.h.o(
                first as com.applovin.impl.mediation.h?,
                second as MaxAdapter.OnCompletionListener?,
                third as MaxAdapterInitializationParameters?,
                fourth as Activity?
            )
        }
    }
}
