/*
 * Drives one banner ad slot from bid request to rendered web view and reports each step to
 * listeners and tracking. reload() sends a bid request tagged with a per-instance impression id. A
 * bid arrives through onDataReceived or bindUniFunction and reaches onBidLoaded, which builds a
 * size calculator, starts open measurement and loads the bid markup into a web view inserted at
 * child index 0. When the web view reports LOADED, onLoadSuccess shows it, drops older children
 * and starts viewability checks. Shared mutable state (loadState, bid, rendered, adSizeType) is
 * read by sizing, lifecycle and click handling. App lifecycle callbacks report leaving and
 * returning after a click, and onPause tears everything down.
 */
package com.valvilio.android.ads.runa.internal.presentation.viewmodel

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.Size
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebView
import android.content.ActivityNotFoundException
import com.valvilio.android.ads.core.http.ErrorDetail
import com.valvilio.android.ads.core.http.State
import com.valvilio.android.ads.core.logging.Logger
import com.valvilio.android.ads.core.util.ceilToInt
import com.valvilio.android.ads.runa.AdSize
import com.valvilio.android.ads.runa.AdSpotData
import com.valvilio.android.ads.runa.AdStateListener
import com.valvilio.android.ads.runa.AdView
import com.valvilio.android.ads.runa.ErrorState
import com.valvilio.android.ads.runa.internal.application.AdSpotRegistry
import com.valvilio.android.ads.runa.internal.application.AppConfig
import com.valvilio.android.ads.runa.internal.application.AppLifecycleCallbacks
import com.valvilio.android.ads.runa.internal.application.ApplicationObserver
import com.valvilio.android.ads.runa.internal.application.fragment.FragmentObserverManager
import com.valvilio.android.ads.runa.internal.application.fragment.MessageSink
import com.valvilio.android.ads.runa.internal.domain.model.AdType
import com.valvilio.android.ads.runa.internal.domain.delegate.AdSizeDelegate
import com.valvilio.android.ads.runa.internal.domain.delegate.AdViewGroupDelegate
import com.valvilio.android.ads.runa.internal.domain.model.AdSizeType
import com.valvilio.android.ads.runa.internal.domain.model.saveAdvertiserIds
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.Bid
import com.valvilio.android.ads.runa.internal.domain.usecase.adaction.EventChannel
import com.valvilio.android.ads.runa.internal.domain.usecase.om.OmSession
import com.valvilio.android.ads.runa.internal.domain.usecase.status.BannerLoadStateUpdater
import com.valvilio.android.ads.runa.internal.domain.usecase.status.toErrorState
import com.valvilio.android.ads.runa.internal.domain.usecase.status.LoadStateBase
import com.valvilio.android.ads.runa.internal.domain.usecase.status.StatusError
import com.valvilio.android.ads.runa.internal.domain.usecase.status.ViewListener
import com.valvilio.android.ads.runa.internal.presentation.view.AdWebView
import com.valvilio.android.ads.runa.internal.presentation.view.RunaAdViewGroup
import com.valvilio.android.ads.runa.internal.presentation.view.ViewEventBinder
import com.valvilio.android.ads.runa.internal.presentation.view.ViewObservable
import com.valvilio.android.ads.runa.internal.util.ValueWrapper
import com.valvilio.android.ads.runa.internal.util.adsize.AdSizeCalculator
import com.valvilio.android.ads.runa.internal.util.hasMatchingEnumExtra
import com.valvilio.android.ads.runa.key.Ad
import com.valvilio.android.ads.runa.key.AdSpotBranch
import com.valvilio.android.ads.runa.track.AdEventType
import com.valvilio.android.ads.runa.track.Track
import java.io.Serializable
import java.util.UUID
import kotlin.Result

/**
 * One object serves as view-group delegate, bid listener, lifecycle and attach listener, fragment
 * message sink and observable for the ad view. Construction registers it with the application
 * observer and the view group, so it starts receiving callbacks as soon as it exists.
 */
@Suppress("MoveVariableDeclarationIntoWhen", "PrivatePropertyName")
internal class BannerAdViewModel(private val iBannerAd: AdSizeDelegate) :
    DefaultAdViewCallbacks(),
    AdViewGroupDelegate,
    ViewListener<Bid>, AppLifecycleCallbacks, View.OnAttachStateChangeListener, ViewEventBinder, MessageSink,
    ViewObservable<AdView> {
    /**
     * Source of spot ids, sizing mode, view group, contexts and listeners; nearly every overridden
     * property below reads through it.
     */
    private val adContext = iBannerAd.viewDelegate
    /**
     * Lazy, so the tracker is fetched from the delegate only on first use rather than during
     * construction.
     */
    val omSession: OmSession by lazy { iBannerAd.omidTracker }
    val adActionQueue: EventChannel<String> by lazy { iBannerAd.adActionSource }
    /**
     * Set in init from the public AdSize, replaced by CUSTOM in onSizeChanged, and read by reload
     * validation, calculateAdSize, applyInitialScale and getPreferredSize.
     */
    private var adSizeType: AdSizeType
    /**
     * Most recent bid from onBidLoaded; null until the first bid, so error tracking passes a null
     * id and getMaximumSize returns 0 x 0.
     */
    private var bid: Bid? = null
    /**
     * Closed at start and after a failure, Active from reload until a result, Idle after
     * onLoadSuccess or setLoading(false); isLoading is true only in Active.
     */
    var loadState: LoadStateBase = LoadStateBase.ClosedState
    /**
     * Becomes true during onLoadSuccess and false in onLoadFailure; hasError returns its inverse,
     * so it reports an error before any ad has rendered.
     */
    private var rendered = false
    /**
     * Built in onBidLoaded; while null, measureAdSize falls back to the measure-spec sizes and
     * onLayoutChanged does nothing.
     */
    private var sizeAdjuster: AdSizeCalculator? = null
    /**
     * Receives this model and is registered as the web view callback in createBannerWebView; every
     * error path here is routed through its onHandle.
     */
    private val statusReporter: BannerLoadStateUpdater<Bid> = BannerLoadStateUpdater(this)
    /**
     * Registered with this model as sink on attach and after each onLoadSuccess, and unregistered
     * in onPause.
     */
    private val fragmentRegistrar = FragmentObserverManager(adContext.appContext)
    /**
     * Second listener set through setAdStateListener; most events reach it right after
     * adContext.adStateListener.
     */
    private var stateListener: AdStateListener? = null
    /**
     * Single observer; addObserver overwrites any earlier one, and onLoadSuccess sends it a
     * success or failure result.
     */
    private var reservation: ViewObservable.ViewObserver<AdView>? = null

    /**
     * Random per model instance; used as impression id in the request and bundle, as the id for
     * every Track.adView call, as the state name and as the key handed to the bind functions.
     */
    private val uuId = UUID.randomUUID().toString()

    init {
        // Registers for app lifecycle callbacks, which onPause later detaches.
        ApplicationObserver.register(adContext.appContext, this)
        adContext.viewGroup.apply {
            // Removing first keeps this listener from being attached twice to the same view group.
            removeOnAttachStateChangeListener(this@BannerAdViewModel)
            addOnAttachStateChangeListener(this@BannerAdViewModel)
        }
        // CUSTOM and UNSAFE_CUSTOM capture the delegate's width and height at construction, for
        // example width 320 and height 50 give Size(320, 50).
        adSizeType = when (adContext.adSize) {
            AdSize.DEFAULT -> AdSizeType.DEFAULT
            AdSize.ASPECT_FIT -> AdSizeType.ASPECT_FIT
            AdSize.CUSTOM -> AdSizeType.CUSTOM(Size(adContext.width, adContext.height))
            AdSize.UNSAFE_CUSTOM -> AdSizeType.UNSAFE_CUSTOM(Size(adContext.width, adContext.height))
        }
    }

    /**
     * Keeps child 0, the newest web view, and removes children from index 1 while each is an
     * AdWebView and the group is visible. Children [new, old1, old2] become [new] after two
     * passes, since each removal shifts the next one to index 1. A hidden group, a non-AdWebView
     * at index 1 or an exception stops the loop.
     */
    fun removeOldChildViews(): RunaAdViewGroup {
        adContext.viewGroup.let {
            it.childCount
            while (1 < it.childCount) {
                val view = it.getChildAt(1)
                try {
                    if (view is AdWebView && it.visibility == View.VISIBLE) {
                        // Each old web view is killed before it is detached from the group.
                        view.kill()
                        it.removeViewAtInternal(1)
                        continue
                    }
                } catch (e: Throwable) {
                    // After tracking the failure the loop reaches the break below, so no further
                    // children are removed.
                    Track.error(adContext.adSpotId, bid?.id, "AdViewModel|removeOldChildView", e)
                }
                break
            }
            return it
        }
    }

    /**
     * The spot is registered only by onAdClick, so listeners hear onLeftApplication only after a
     * click; listener exceptions are logged and tracked and do not stop the web view from
     * resuming.
     */
    override fun onStart() {
        with(AdSpotRegistry.instance()) {
            adContext.adSpotId.let { adSpotId ->
                if (isRegistered(adSpotId)) {
                    try {
                        adContext.adStateListener?.onLeftApplication()
                        stateListener?.onLeftApplication()
                    } catch (e: Exception) {
                        Logger.error("You got the error in onLeftApplication.", e)
                        Track.error(adContext.adSpotId, bid?.id, "AdViewModel|onLeftApplication", e)
                    }
                }
            }
        }
        resumeWebView()
    }

    /**
     * unregister returning true marks a return after a click: CLOSE_AD is tracked and both
     * listeners get onAdClosed. A later onResume without a new click reports nothing.
     */
    override fun onResume() {
        adContext.adSpotId.let { adSpotId ->
            if (AdSpotRegistry.instance().unregister(adSpotId)) {
                Track.adView(uuId, adContext.adSpotId, AdEventType.CLOSE_AD)
                try {
                    adContext.adStateListener?.onAdClosed()
                    stateListener?.onAdClosed()
                } catch (e: Exception) {
                    Logger.error("You got the error in onAdClosed.", e)
                    Track.error(adContext.adSpotId, bid?.id, "AdViewModel|onResumeApplication", e)
                }
            }
        }
        resumeWebView()
    }

    /**
     * Full teardown: registry, application observer, fragment listener and attach listener are
     * released, then all child views are killed and removed. A fragment unregister failure is
     * logged and does not stop the rest.
     */
    override fun onPause() {
        AdSpotRegistry.instance().unregister(adContext.adSpotId)
        ApplicationObserver.detachListener(adContext.viewGroup.context, this)
        try {
            fragmentRegistrar.unregisterListener()
        } catch (e: Exception) {
            Logger.error("Cannot call un-register listener properly", e)
        }
        adContext.viewGroup.removeOnAttachStateChangeListener(this)
        killAllViews()
    }

    /**
     * Ends the open measurement session; a new one starts through activate and start on the next
     * bid and render.
     */
    override fun onStop() {
        omSession.finish()
    }

    override fun onViewDetachedFromWindow(v: View) {
        findBannerWebView()?.tag.toString()
    }

    /**
     * Re-registers the fragment listener on every attach; failures are only logged.
     */
    override fun onViewAttachedToWindow(v: View) {
        findBannerWebView()?.tag.toString()
        try {
            fragmentRegistrar.registerListener(adContext.viewGroup, this@BannerAdViewModel)
        } catch (e: Exception) {
            Logger.error("Cannot call register listener properly", e)
        }
    }

    /**
     * These properties read through adContext on each access, so they reflect its current values
     * rather than a copy taken at construction.
     */
    override val adSpotCode: String get() = adContext.adSpotCode

    override val adSpotId: String get() = adContext.adSpotId

    override val adSpotBranchId: AdSpotBranch get() = adContext.adSpotBranchId

    override val width: Int get() = adContext.width

    override val height: Int get() = adContext.height

    /**
     * Any later size switches the mode to CUSTOM, even from DEFAULT or ASPECT_FIT, so the next
     * reload applies the small-size check to it.
     */
    override fun onSizeChanged(width: Int, height: Int) {
        adSizeType = AdSizeType.CUSTOM(Size(width, height))
    }

    override val property: Bundle get() = adContext.property

    override val adSessionProperty: Bundle? get() = adContext.adSessionProperty

    override fun isLoading(): Boolean = loadState == LoadStateBase.ActiveState

    /**
     * false moves to Idle, not Closed, which reload treats the same way since it only blocks
     * Active.
     */
    override fun setLoading(value: Boolean) {
        loadState = if (value) LoadStateBase.ActiveState else LoadStateBase.IdleState
    }

    override fun hasError(): Boolean = !rendered

    override val motionInformer: ((MotionEvent) -> Unit)? get() = adContext.motionInformer

    override val adSize: AdSize get() = adContext.adSize

    override val viewGroup: RunaAdViewGroup get() = adContext.viewGroup

    override val attributes: AttributeSet? get() = adContext.attributes

    override val appContext: Context get() = adContext.appContext

    override val viewLayout: AdWebView get() = adContext.viewLayout

    override val adStateListener: AdStateListener? get() = adContext.adStateListener

    override val listener: AdType get() = adContext.listener

    /**
     * Blocks overlapping loads, checks ids and size, marks the slot Active before sending the
     * request so a second call is rejected, and records START_LOADING once sendBidRequest returns.
     */
    override fun reload() {
        if (loadState == LoadStateBase.ActiveState) {
            Logger.warn("Still loading ad. Too many calls to show()")
            return
        }
        val adSpotId = adContext.adSpotId
        val adSpotCode = adContext.adSpotCode
        val adSpotBranchId = adContext.adSpotBranchId.id
        when {
            // Only the case where both are blank is rejected; either id alone is enough to load.
            adSpotId.isBlank() && adSpotCode.isBlank() -> {
                statusReporter.onHandle(
                    StatusError.AdViewError(
                        ErrorDetail(
                            message = "AdSpotId and AdSpotCode are empty!! Either is required."
                        ),
                        true
                    )
                )
                return
            }
            // Only CUSTOM sizes are checked here; UNSAFE_CUSTOM and the other modes skip this
            // check.
            adSizeType is AdSizeType.CUSTOM && (AdSizeCalculator.isSmallWidth((adSizeType as AdSizeType.CUSTOM).size) || AdSizeCalculator.isSmallHeight((adSizeType as AdSizeType.CUSTOM).size)) -> {
                statusReporter.onHandle(
                    StatusError.AdViewError(
                        ErrorDetail(
                            message = "The specified size to AdView is invalid."
                        ),
                        true
                    )
                )
                return
            }
        }
        Logger.info("Start Loading ads : $adSpotId")
        try {
            loadState = LoadStateBase.ActiveState
            iBannerAd.adProvider.sendBidRequest(
                adSpotData = AdSpotData(
                    adSpotId = adSpotId,
                    adSpotCode = adSpotCode,
                    adSpotBranchId = adSpotBranchId,
                    property = adContext.property.apply {
                        // Writes the impression id into the bundle returned by property before it
                        // is sent.
                        putString(Ad.Ad_IMP_ID.key, uuId)
                    }
                ),
                impressionId = uuId,
                onSuccess = { holder ->
                    Track.adView(uuId, adSpotId, AdEventType.LOADED) // loading success
                    statusReporter.applyBannerValidation(holder)
                },
                onError = { _, error ->
                    Track.adView(uuId, adSpotId, AdEventType.LOADED) // loading error
                    statusReporter.onHandle(error)
                }
            )
            // Track start loading
            Track.adView(uuId, adSpotId, AdEventType.START_LOADING)
            return
        } catch (ex: Exception) {
            statusReporter.onHandle(
                StatusError.OtherError(
                    ErrorDetail(
                        message = "Occurred an error when load ads.",
                        reason = ex
                    ),
                    true
                )
            )
            // An empty bid id is passed because no bid exists yet at this point.
            Track.error(adSpotId, "", "AdViewModel|loadAd", ex)
        }
    }

    /**
     * When hasMatchingEnumExtra is true no navigation is performed and the URL is stored as the
     * view tag instead. The spot is registered so the lifecycle callbacks can report leaving and
     * closing. eventError stays null on success, becomes TRANSITION_ERROR when no activity can
     * handle the URL, and INTERNAL_ERROR on any other exception; the finally block passes it to
     * both listeners.
     */
    override fun onAdClick(adView: View?, clickUrl: String, bid: Bid?) {
        var eventError: ErrorState? = null
        val enumExtra = adContext.property.hasMatchingEnumExtra()
        try {
            with(adContext) {
                Logger.info("Clicked ad : $adSpotId ")
                AdSpotRegistry.instance().register(adSpotId)
                if (!enumExtra) {
                    iBannerAd.adActionLogger
                        .performClick(adContext.viewContext, clickUrl) { exception, _ ->
                            if (exception is ActivityNotFoundException) {
                                eventError = ErrorState.TRANSITION_ERROR
                                Logger.error("Failed click ad.", exception)
                            }
                        }
                }
                Track.adView(uuId, adContext.adSpotId, AdEventType.CLICK)
            }
        } catch (e: Exception) {
            eventError = ErrorState.INTERNAL_ERROR
            Logger.error("Occurred an error on onAdClick.", e)
            Track.error(adContext.adSpotId, this.bid?.id, "AdViewModel|onAdClick", e)
        } finally {
            try {
                (adContext.viewGroup as AdView).apply {
                    if (enumExtra) tag = clickUrl
                    this.clickUrl = clickUrl
                    adContext.adStateListener?.onClick(this, eventError)
                    stateListener?.onClick(this, eventError)
                }
            } catch (e: Exception) {
                Logger.error("You got the error in onClick of AdView.", e)
            }
        }
    }

    /**
     * Visibility is set before removeOldChildViews and startViewabilityValidation because both do
     * nothing while the view group is not visible. Failures in the inner block are only logged;
     * failures elsewhere send a failure to the observer and a RenderingError to the status
     * reporter.
     */
    override fun onLoadSuccess(view: View) {
        try {
            adContext.run {
                this.adSpotId.let {
                    view.tag.toString()
                }
                if (view is WebView) {
                    omSession.start(view)
                    omSession.loadedAd()
                }
                view.visibility = View.VISIBLE
                viewGroup.visibility = View.VISIBLE
                removeOldChildViews()
                // perform viewable impression validation
                startViewabilityValidation()
                rendered = true
                // Validate whether successful impression occurs
                omSession.occurredImp()
                try {
                    // The ad view takes the bid's own size when a bid is present.
                    bid?.let { (viewGroup as AdView).setAdSpotSize(it.toSize()) }
                    view.viewTreeObserver.addOnGlobalLayoutListener(
                        object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                // Removing itself on the first callback makes this listener run
                                // for one layout pass only.
                                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                val displayMetrics: DisplayMetrics =
                                    view.context.resources.displayMetrics
                                val width: Float = view.width / displayMetrics.density
                                val height: Float = view.height / displayMetrics.density
                            }
                        }
                    )
                    adStateListener?.onLoadSuccess(viewGroup as AdView)
                } catch (e: Exception) {
                    Logger.error("You made an error in onLoadSuccess(View).", e)
                }
                reservation?.onChanged(Result.success(viewGroup as AdView))
            }
        } catch (e: Exception) {
            reservation?.onChanged(Result.failure<AdView>(e))
            Track.error(adContext.adSpotId, bid?.id, "AdViewModel|onCompletedRenderPrepare", e)
            statusReporter.onHandle(
                StatusError.RenderingError(
                    ErrorDetail(
                        message = "Failed to prepare the rendering.",
                        reason = e
                    ),
                    true
                )
            )
        } finally {
            // Runs whether or not preparation succeeded: the fragment listener is registered, the
            // slot goes Idle so reload works again, and IMPRESSION is tracked.
            fragmentRegistrar.registerListener(adContext.viewGroup, this)
            loadState = LoadStateBase.IdleState
            Track.adView(uuId, adContext.adSpotId, AdEventType.IMPRESSION)
        }
    }

    /**
     * For an Unfilled state with a bid, that bid's markup is still loaded into a web view using
     * AppConfig.baseUrl. Any failure then closes the slot, hides the view group (INVISIBLE keeps
     * its layout space), clears pending viewability actions and passes the converted ErrorState to
     * both listeners.
     */
    override fun onLoadFailure(data: Bid?, state: State) {
        data?.takeIf {
            state == StatusError.Unfilled
        }?.also { bidData ->
            createBannerWebView().also { webView ->
                val adm = bidData.adm
                addWebView(webView)
                webView.loadDataWithBaseURL(
                    AppConfig.baseUrl,
                    adm,
                    "text/html; charset=utf-8",
                    "utf-8",
                    null
                )
            }
        }
        loadState = LoadStateBase.ClosedState
        adContext.viewGroup.visibility = View.INVISIBLE
        adActionQueue.clear()
        Track.adView(uuId, adContext.adSpotId, AdEventType.RESPONSE_FAILED)
        try {
            rendered = false
            val errorState = state.toErrorState()
            adContext.adStateListener?.onLoadFailure(adContext.viewGroup as AdView, errorState)
            stateListener?.onLoadFailure(adContext.viewGroup as AdView, errorState)
        } catch (e: Exception) {
            Logger.error("You got the error in onLoadFailure", e)
        }
    }

    /**
     * Three independent try blocks, so an open measurement failure does not stop rendering and a
     * rendering failure does not stop the measured-URL send. The size calculator is built from the
     * ad view, the bid size and the current adSizeType before anything is rendered.
     */
    override fun onBidLoaded(bid: Bid) {
        this.bid = bid
        Track.adView(uuId, adContext.adSpotId, AdEventType.RESPONSE_SUCCESS)
        adContext.adSessionProperty?.saveAdvertiserIds(bid)
        sizeAdjuster = iBannerAd.calculateAdSize(
            adContext.viewGroup as AdView,
            bid.toSize(),
            adSizeType
        )
        try {
            omSession.activate(adContext.viewContext)
            bid.ext?.also { ext ->
                // set whether the viewability validation is valid or not
                omSession.setEnabled(!ext.viewabilityProviderUrl.isNullOrBlank())

                if (!ext.viewabilityProviderUrl.isNullOrBlank()) {
                    // set viewability provider
                    omSession.setVersion(ext.viewabilityProviderUrl)
                } else {
                    Logger.warn("Viewability provider url is blank.")
                }
            }
        } catch (e: Exception) {
            Track.error(adContext.adSpotId, bid.id, "AdViewModel|onLoadSuccess|openMeasurement", e)
        }

        try {
            // Configures the web view from viewLayout; if the bid has no markup it is configured
            // and tagged but neither added nor loaded.
            createBannerWebView().also { webView ->
                webView.applyInitialScale(adSizeType, bid.toSize())
                webView.tag = bid.id
                bid.adm?.also { adm ->
                    addWebView(webView)
                    if (adContext.viewGroup is AdView) {
                        (adContext.viewGroup as AdView).apply {
                            // The group stays hidden until onLoadSuccess makes it visible once the
                            // markup reports LOADED.
                            visibility = View.INVISIBLE
                        }
                    }
                    webView.loadWithExtraJs(
                        baseUrl = null,
                        extra = omSession.version,
                        data = AppConfig.extraJavaScript() + adm,
                        mimeType = "text/html; charset=utf-8",
                        encoding = "utf-8",
                        historyUrl = null
                    )
                }
            }
        } catch (e: Exception) {
            statusReporter.onHandle(
                StatusError.WebViewError(ErrorDetail(message = "Occurred an error in internal WebView.", reason = e), true)
            )
            Track.error(adContext.adSpotId, bid.id, "AdViewModel|onLoadSuccess|BannerWebView|launch", e)
        }
        try {
            bid.ext?.also { ext ->
                if (!ext.measuredUrl.isNullOrBlank()) {
                    // send measured-url.
                    iBannerAd.adAction
                        .send(ext.measuredUrl, null, null)
                }
            }
        } catch (e: Exception) {
            Track.error(adContext.adSpotId, bid.id, "AdViewModel|sendImpression", e)
        }
    }

    /**
     * Accepts a Bid directly or inside a ValueWrapper; a failed unwrap or any other type is
     * dropped without reporting.
     */
    override fun onDataReceived(data: Serializable) {
        val bid: Bid? = when(data) {
            is ValueWrapper<*> -> try {
                ValueWrapper.unwrap(data) as Bid?
            } catch (e: Exception) {
                null
            }
            is Bid -> data
            else -> null
        }
        bid?.let { onBidLoaded(it) }
    }

    /**
     * Each dimension follows View.getDefaultSize: an UNSPECIFIED spec keeps the suggested value,
     * AT_MOST or EXACTLY use the spec size, so suggested 0 with EXACTLY 640 gives 640. When a
     * child exists and the calculator has a positive original size and measures a positive size,
     * child 0 is laid out at that rounded size and that size is returned instead.
     */
    override fun measureAdSize(widthMeasureSpec: Int, suggestedWidth: Int, heightMeasureSpec: Int, suggestedHeight: Int): Size {
        val runaSize = Size(
            View.getDefaultSize(suggestedWidth, widthMeasureSpec),
            View.getDefaultSize(suggestedHeight, heightMeasureSpec)
        )
        adContext.viewGroup.getChildAt(0)?.let { childAt ->
            sizeAdjuster?.takeIf {
                0 < it.originalAdSize.width && 0 < it.originalAdSize.height
            }?.measure(widthMeasureSpec, heightMeasureSpec)?.takeIf { size ->
                0f < size.width && 0f < size.height
            }?.let { size ->
                return childAt.layoutView(
                    width = size.width.ceilToInt(),
                    height = size.height.ceilToInt()
                )
            }
        }
        return runaSize
    }

    override fun onLayoutChanged(changed: Boolean, oldWidth: Int, oldHeight: Int, left: Int, top: Int) {
        // No-op until onBidLoaded has created the calculator.
        sizeAdjuster?.layout(changed, oldWidth, oldHeight, left, top)
    }

    override fun warn(fragmentName: String) {
        // The warn, error and info messages pause, resume, or clear the queue and finish
        // measurement, respectively.
        pauseWebView()
    }

    override fun error(fragmentName: String) {
        resumeWebView()
    }

    override fun info(fragmentName: String) {
        adActionQueue.clear()
        omSession.finish()
    }

    /**
     * Only LOADED leads to onLoadSuccess; any other state is ignored here.
     */
    override fun onViewReady(view: View, videoState: ViewListener.VideoState) {
        when (videoState) {
            ViewListener.VideoState.LOADED -> onLoadSuccess(view)
            else -> {}
        }
    }

    override val viewContext: Context get() = adContext.viewContext

    override fun getStateName(): String = uuId

    /**
     * Only ASPECT_FIT asks for full width; height is WRAP_CONTENT in every mode, so ASPECT_FIT
     * gives Size(MATCH_PARENT, WRAP_CONTENT), which is Size(-1, -2).
     */
    override fun getPreferredSize(): Size {
        val w = when (adSizeType) {
            AdSizeType.DEFAULT -> ViewGroup.LayoutParams.WRAP_CONTENT
            AdSizeType.ASPECT_FIT -> ViewGroup.LayoutParams.MATCH_PARENT
            is AdSizeType.CUSTOM -> ViewGroup.LayoutParams.WRAP_CONTENT
            is AdSizeType.UNSAFE_CUSTOM -> ViewGroup.LayoutParams.WRAP_CONTENT
        }
        val h = ViewGroup.LayoutParams.WRAP_CONTENT
        return Size(w, h)
    }

    override fun getMaximumSize(): Size {
        // Bid width and height, or 0 for each while no bid has arrived.
        return Size(bid?.w ?: 0, bid?.h ?: 0)
    }

    override fun addObserver(reservation: ViewObservable.ViewObserver<AdView>) {
        this.reservation = reservation
    }

    override fun setAdStateListener(
        listener: AdStateListener
    ) {
        this.stateListener = listener
    }

    /**
     * Hands the impression id and a callback to the caller; only Bid values reach onBidLoaded,
     * anything else is ignored.
     */
    override fun <T> bindUniFunction(onSuccess: (String, (T) -> Unit) -> Unit) {
        onSuccess.invoke(uuId) { data ->
            when (val value = data) {
                is Bid -> onBidLoaded(value)
            }
        }
    }

    override fun <T, R> bindBiFunction(onFailure: (String, (T, R) -> Unit) -> Unit) {
        onFailure.invoke(uuId) { value, error ->
            when {
                // Only errors that are both RuntimeException and State are handled; the value is
                // passed on as a bid only when it is a Bid.
                error is RuntimeException && error is State -> when (value) {
                    is Bid -> onLoadFailure(value, error)
                    else -> onLoadFailure(null, error)
                }
            }
        }
    }

    /**
     * Runs when a viewability subscription fires: tracks VIMPRESSION and sends the bid's inview
     * URL if it is non-empty, tracking any send failure.
     */
    private val viewabilityCallback: ((sessionId: String) -> Unit) = {
        Track.adView(uuId, adContext.adSpotId, AdEventType.VIMPRESSION)
        bid?.ext?.inviewUrl?.also {
            if (it.isNotEmpty()) {
                iBannerAd.adAction
                    .send(it, {
                        adContext.adSpotId
                    }, { _, error ->
                        Track.error(
                            adContext.adSpotId,
                            bid?.id,
                            "AdViewModel|Viewability|send",
                            error,
                            "Send viewability failed."
                        )
                    })
            }
        }
    }

    fun getAdSizeType(): AdSizeType = adSizeType

    /**
     * Validation starts only when the current bid has a non-blank id.
     */
    private fun startViewabilityValidation() = bid?.id?.let {
        if (it.isNotBlank()) {
            performViewabilityValidation(
                adViewId = it,
                doCallback = viewabilityCallback
            )
        }
    }

    /**
     * The web view starts hidden and non-focusable, fills its parent and reports through the
     * status reporter.
     */
    fun createBannerWebView(): AdWebView {
        return adContext.viewLayout.apply {
            visibility = View.GONE
            clearFocus()
            isFocusable = false
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            registerCallback(statusReporter)
        }
    }

    /**
     * The action queue is cleared and the web view at child 0 killed before all children are
     * removed.
     */
    private fun killAllViews() {
        adActionQueue.clear()
        findBannerWebView()?.kill()
        adContext.viewGroup.removeAllViewsInternal()
    }

    /**
     * Looks only at child 0, where addWebView puts the newest web view, and returns null if that
     * child is not an AdWebView.
     */
    fun findBannerWebView(): AdWebView? {
        if (adContext.viewGroup.getChildCount() > 0) {
            val webView = adContext.viewGroup.getChildAtInternal(0)
            if (webView is AdWebView) {
                return webView
            }
        }
        return null
    }

    /**
     * Inserting at index 0 pushes older web views to index 1 and beyond, where removeOldChildViews
     * clears them.
     */
    private fun addWebView(webView: WebView): RunaAdViewGroup =
        adContext.viewGroup.apply {
            addViewInternal(
                child = webView,
                index = 0,
                params = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        }

    /**
     * Pause and resume are skipped unless a web view is at child 0 and its state equals 2.
     */
    private fun pauseWebView() = findBannerWebView()?.let {
        if (it.state == 2) it.onPause()
    }

    private fun resumeWebView() = findBannerWebView()?.let {
        if (it.state == 2) it.onResume()
    }

    /**
     * Subscribes the callback for this ad id only when the group is visible, the id is non-blank
     * and not already subscribed. If the queue is closed and holds a different non-empty event
     * name, the id is unsubscribed instead. Errors are logged and tracked.
     */
    private fun performViewabilityValidation(adViewId: String, doCallback: ((sessionId: String) -> Unit)) {
        if (adContext.viewGroup.visibility == View.VISIBLE &&
            adViewId.isNotBlank() &&
            !adActionQueue.isSubscribed(adViewId)
        ) {
            try {
                val currentEventId: String = adActionQueue.eventName
                if (adActionQueue.isClosed && currentEventId.isNotEmpty() &&
                    adViewId != currentEventId
                ) {
                    adActionQueue.unsubscribe(adViewId, doCallback)
                    return
                }
                adActionQueue.subscribe(adViewId, doCallback)
            } catch (throwable: Exception) {
                Logger.error("Occurred an error on viewableValidation", throwable)
                Track.error(adContext.adSpotId, bid?.id, "AdViewModel|performViewabilityValidation", throwable)
            }
        }
    }

    companion object {
        /**
         * Same View.getDefaultSize rule as measureAdSize, applied without any child or calculator.
         */
        internal fun measureSize(
            width: Int,
            widthMeasureSpec: Int,
            height: Int,
            heightMeasureSpec: Int
        ) = Size(View.getDefaultSize(width, widthMeasureSpec), View.getDefaultSize(height, heightMeasureSpec))

        /**
         * Lays the view out at the origin with the given size and returns that size.
         */
        internal fun View.layoutView(width: Int, height: Int) = Size(width, height).also {
            layout(0, 0, it.width, it.height)
        }
    }
}
