/*
 * Runs one ad-loading round for a group of banner views and reports its progress to an outer
 * AdLoaderStateListener. load() sends a single bid request for all registered banners and passes
 * the outcome to an AdLoadStateUpdater, which receives this class as its LoadStatusListener.
 * onLoadSuccess2 and onLoadFailure2 then bind success or failure functions to each banner's
 * bindable, matching bids to views by impid. Per-view results come back through onChanged and
 * onLoadFailure, which count loads and failures until every banner has reported. loadState is
 * IdleState while a request is in flight, ActiveState once bids are bound, and ClosedState before
 * the first load or after a send failure.
 */
package com.valvilio.android.ads.runa.internal.presentation.viewmodel

import android.content.Context
import android.os.Bundle
import android.view.View

import com.valvilio.android.ads.core.http.ErrorDetail
import com.valvilio.android.ads.core.http.Response
import com.valvilio.android.ads.core.http.State
import com.valvilio.android.ads.core.logging.Logger
import com.valvilio.android.ads.runa.AdLoader
import com.valvilio.android.ads.runa.AdLoaderStateListener
import com.valvilio.android.ads.runa.AdView
import com.valvilio.android.ads.runa.ErrorState
import com.valvilio.android.ads.runa.internal.domain.delegate.AdLoaderDelegate
import com.valvilio.android.ads.runa.internal.domain.delegate.AdProviderDelegate
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.BidResponse
import com.valvilio.android.ads.runa.internal.domain.usecase.bidresponse.AdLoaderValidationResult
import com.valvilio.android.ads.runa.internal.domain.usecase.status.AdLoadStateUpdater
import com.valvilio.android.ads.runa.internal.domain.usecase.status.LoadStateBase
import com.valvilio.android.ads.runa.internal.domain.usecase.status.LoadStatusListener
import com.valvilio.android.ads.runa.internal.domain.usecase.status.StatusError
import com.valvilio.android.ads.runa.internal.presentation.view.BannerAdClient
import com.valvilio.android.ads.runa.internal.presentation.view.BaseAdView
import com.valvilio.android.ads.runa.internal.presentation.view.ViewObservable
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.Bid
import java.util.UUID
import com.valvilio.android.ads.runa.internal.util.setExtraListeners
import com.valvilio.android.ads.runa.internal.util.toAdSpotDataArray
import com.valvilio.android.ads.runa.track.Track


/**
 * Serves as its own delegate by forwarding banners, context, stateListener and property to the
 * adLoader of the AdProviderDelegate passed in.
 */
internal class AdLoaderViewModel(
    val adLoader: AdLoader,
    iAdLoader: AdProviderDelegate
) : AdLoaderStateListener(), AdLoaderDelegate,
    LoadStatusListener<Array<AdLoaderValidationResult>>, ViewObservable.ViewObserver<AdView> {

    private val adLoaderDelegate = iAdLoader.adLoader
    private val bidRequestSender = iAdLoader.adProvider
    /**
     * These are getters, so banners added to the delegate after construction are included in the
     * next load.
     */
    override val banners: Array<BannerAdClient>
        get() = adLoaderDelegate.banners
    override val context: Context
        get() = adLoaderDelegate.context
    override val stateListener: AdLoaderStateListener?
        get() = adLoaderDelegate.stateListener
    override val property: Bundle
        get() = adLoaderDelegate.property

    /**
     * Load ads for all registered AdViews with their associated load status listeners if they exist.
     * If a load is still in progress, it will NOT start another one.
     *
     */
    fun load() {
        // IdleState marks a request in flight here, so a second call during a load returns without
        // sending anything.
        if (loadState == LoadStateBase.IdleState) {
            Logger.warn("Still loading ad.")
            return
        }

        // An empty banner list is reported through the state updater as an AdViewError instead of
        // sending an empty request.
        if (adLoaderDelegate.banners.isEmpty()) {
            "Must be add one or more AdViews.".also {
                Logger.error(it)
                val ve = StatusError.AdViewError(ErrorDetail(message = it), true)
                adLoadStateUpdater.onHandle(ve)
            }
            return
        }

        // Resets the tallies used by notifyIfComplete, so results from an earlier round do not
        // count toward this one.
        loadedClients = arrayListOf()
        failureCount = 0
        // Registers this instance as an extra listener on each banner, so per-view outcomes reach
        // onLoadFailure and onLoadSuccess below.
        adLoaderDelegate.banners.setExtraListeners(this)
        try {
            loadState = LoadStateBase.IdleState
            // The same sessionId goes with every request from this instance. A successful response
            // goes to applyBidValidation, and a failure goes to onHandle.
            bidRequestSender.sendBidRequest(adLoaderDelegate.banners.toAdSpotDataArray(), sessionId,
                adLoaderDelegate.property,
                { validator -> adLoadStateUpdater.applyBidValidation(validator) },
                { _, statusError ->
                    adLoadStateUpdater.onHandle(statusError)
                }
            )
        } catch (e: Exception) {
            // Returning to ClosedState lets a later load() try again after a send failure.
            loadState = LoadStateBase.ClosedState
            // Wraps the reporting steps so that an error while building the report is dropped and
            // cannot escape load().
            kotlin.runCatching {
                val ids = adLoaderDelegate.banners.asSequence()
                    .filter { it.adSpotId.isNotBlank() }.joinToString { it.adSpotId }
                // For spot IDs "a" and "b" this gives "All included IDs are a, b". If every ID is
                // blank, the message says the AdSpotID is empty.
                val msg = ids.takeUnless { it.isBlank() }
                    ?.let { "All included IDs are $it" }
                    ?: "AdSpotID is empty."
                adLoaderDelegate.banners.first().apply {
                    Track.error(ids, sessionId, "AdLoaderModel|load", e, msg)
                }
                val error = ErrorDetail(reason = e, message = "Occurred an unknown error.")
                adLoadStateUpdater.onHandle(StatusError.OtherError(error, true))
            }
        }
    }

    override fun onAdClosed() {
        adLoaderDelegate.stateListener?.onAdClosed()
    }

    override fun onClick(view: View?, errorState: ErrorState?) {
        adLoaderDelegate.stateListener?.onClick(view, errorState)
    }

    override fun onLeftApplication() {
        adLoaderDelegate.stateListener?.onLeftApplication()
    }

    override fun onLoadFailure(view: View?, errorState: ErrorState) {
        // Exceptions from the outer listener are dropped so that failureCount still rises and
        // completion can still be detected.
        try {
            adLoaderDelegate.stateListener?.onLoadFailure(view, errorState)
        } catch (e: Exception) {
        }
        failureCount++
        notifyIfComplete()
    }

    override fun onLoadSuccess(view: View?) {
        try {
            adLoaderDelegate.stateListener?.onLoadSuccess(view)
        } catch (e: Exception) {
        }
    }

    private fun notifyIfComplete() {
        // With 3 banners, 2 loaded views and 1 failure, the sum is 3, so onAllLoadsFinished fires
        // with the 2 loaded views.
        if ((loadedClients.size + failureCount) == adLoaderDelegate.banners.size) {
            if (loadedClients.isNotEmpty()) {
                adLoaderDelegate.stateListener?.onAllLoadsFinished(adLoader, loadedClients.map { it as AdView })
            } else {
                // When every banner failed, the listener still gets a completion call, with an
                // empty list.
                adLoaderDelegate.stateListener?.onAllLoadsFinished(adLoader, emptyList())
            }
        }
    }

    private var failureCount = 0
    private var loadedClients = arrayListOf<BannerAdClient>()
    val loadedAds: List<BannerAdClient>
        get() = loadedClients

    /**
     * Created once per instance and shared by every load and error report this view model makes.
     */
    val sessionId = UUID.randomUUID().toString()
    var loadState : LoadStateBase = LoadStateBase.ClosedState
    val isLoading: Boolean
        get() = loadState == LoadStateBase.IdleState

    /**
     * Handle success or failure based on result of the View
     *
     * @param result Result<AdView>
     */
    override fun onChanged(result: Result<AdView>) {
        // A failed Result, or an exception thrown while adding or notifying, counts as a failure
        // instead of a load.
        kotlin.runCatching {
            val adView = result.getOrThrow()
            loadedClients.add(adView)
            onLoadSuccess(adView)
        }.onFailure { failureCount++ }
        // Runs after each result, so the last banner to report triggers the completion callback.
        notifyIfComplete()
    }

    /** LoadStatusListener */

    val adLoadStateUpdater = AdLoadStateUpdater<Response<BidResponse>, Array<AdLoaderValidationResult>>(this)

    override fun onLoadFailure2(bids: Array<AdLoaderValidationResult>?, errorState: State) {
        val adViewList = adLoaderDelegate.banners
        for (adView in adViewList) {
            val bindable = (adView as BaseAdView).getBindable()

            // With validation results, each banner gets one failure binding per result. Without
            // them, it gets a single binding carrying the overall errorState.
            if (bids != null) {
                bids.forEach {
                    val bid = it.bid
                    val error = it.error
                    bindable.bindBiFunction<Bid?, Any?> { _, onFail ->
                        onFail(bid, error)
                    }
                }
            } else {
                bindable.bindBiFunction<Bid?, Any?> { _, onFail ->
                    onFail(null, errorState)
                }
            }

        }

        // With no banners, no per-view callback will ever arrive. Calling this here fires
        // completion at once, since 0 + 0 equals 0.
        if (adViewList.size == 0){
            notifyIfComplete()
        }
        loadState = LoadStateBase.ActiveState
    }

    override fun onLoadSuccess2(bids: Array<AdLoaderValidationResult>) {
        for (adView in adLoaderDelegate.banners) {
            val adClient = (adView as BaseAdView).getBindable()
            var bindDone = false

            bids.forEach {
                // A valid result binds a success function, and an invalid one binds a failure
                // function. Both act only for the view session whose ID equals the bid's impid.
                if (it.isValid) {
                    val bid = it.bid
                    adClient.bindUniFunction<Bid> { viewSession, onSuccess ->
                        if (viewSession == bid.impid) {
                            viewSession.run {
                                bindDone = true
                                (adClient as? ViewObservable<AdView>)?.addObserver(this@AdLoaderViewModel)
                                onSuccess(bid)
                            }
                        }
                    }
                } else {
                    val bid = it.bid
                    val error = it.error
                    // Won a bid, but validation failed.
                    adClient.bindBiFunction<Bid?, Any?> { viewSession, onFail ->
                        if (viewSession == bid.impid) {
                            viewSession.run {
                                bindDone = true
                                onFail(bid, error)
                            }
                        }
                    }
                }
            }

            // bindDone is set only inside the bound lambdas. It is true here only if the bindable
            // has already run one of them for a matching impid.
            if (!bindDone) {
                // No winning bid or validation success.
                adView.adSpotId to adView.adSpotCode
                // A banner that matched no bid is bound to fail with NoContentError.
                adClient.bindBiFunction<Bid?, Any?> { _, onFail -> onFail(null, StatusError.NoContentError()) }
            }
        }
        // Marks the round as no longer in flight, so load() can start a new request.
        loadState = LoadStateBase.ActiveState
    }
}
