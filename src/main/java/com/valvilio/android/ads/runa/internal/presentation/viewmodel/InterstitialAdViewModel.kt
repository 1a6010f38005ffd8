package com.valvilio.android.ads.runa.internal.presentation.viewmodel

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import com.valvilio.android.ads.core.http.Error
import com.valvilio.android.ads.core.http.Response
import com.valvilio.android.ads.core.http.State
import com.valvilio.android.ads.runa.AdSpotData
import com.valvilio.android.ads.runa.AdStateListener
import com.valvilio.android.ads.runa.AdView
import com.valvilio.android.ads.runa.ErrorState
import com.valvilio.android.ads.runa.InterstitialAdListener
import com.valvilio.android.ads.runa.InterstitialAdLoadListener
import com.valvilio.android.ads.runa.InterstitialAdSpotData
import com.valvilio.android.ads.runa.internal.domain.delegate.InterstitialAdProviderDelegate
import com.valvilio.android.ads.runa.internal.domain.delegate.InterstitialDelegate
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.Bid
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.BidResponse
import com.valvilio.android.ads.runa.internal.domain.usecase.adprovider.BidRequestSender
import com.valvilio.android.ads.runa.internal.domain.usecase.bidresponse.AdLoaderValidationResult
import com.valvilio.android.ads.runa.internal.domain.usecase.bidresponse.BidArrayHolder
import com.valvilio.android.ads.runa.internal.domain.usecase.bidresponse.BidHolder
import com.valvilio.android.ads.runa.internal.domain.usecase.status.BannerLoadStateUpdater
import com.valvilio.android.ads.runa.internal.domain.usecase.status.LoadStatusListener
import com.valvilio.android.ads.runa.internal.util.ValueWrapper
import com.valvilio.android.ads.runa.internal.util.bundleToInterstitialSpot
import java.io.Serializable
import java.lang.reflect.InvocationTargetException
import java.util.UUID

/**
 * Internal implementation for interstitial ads.
 */
@Suppress("UNCHECKED_CAST")
class InterstitialAdViewModel internal constructor(
    iInterstitialAd: InterstitialAdProviderDelegate
) : InterstitialDelegate, BidRequestSender, LoadStatusListener<Bid> {
    private val delegate = iInterstitialAd.interstitialDelegate
    private val adProvider = iInterstitialAd.adProvider

    /**
     * Generated once per model, so every bid request sent through requestBid carries the same ID.
     */
    private val uuid: String = UUID.randomUUID().toString()
    /**
     * The updater holds this model as its LoadStatusListener, so onLoadSuccess and onLoadFailure
     * below are its callbacks.
     */
    private val bidStatus: BannerLoadStateUpdater<Bid> = BannerLoadStateUpdater(this)
    private val interstitialAd: InterstitialAdProviderDelegate = iInterstitialAd
    override val context: Context
        get() = delegate.context

    /**
     * Fire the bid request then call the callback function that has two arguments.
     */
    fun requestBid() {
        // Success goes through banner validation before anything reaches the listeners. A failure
        // hands over only the error, and the response is dropped.
        sendBidRequest(
            delegate.spotData,
            uuid,
            { bidStatus.applyBannerValidation(it) },
            { _, error -> bidStatus.onHandle(error) }
        )
    }

    override val spotData: InterstitialAdSpotData
        get() = delegate.spotData

    override fun onLoadSuccess2(data: Bid) {
        // With no load listener, the bid is discarded and no ad object is built.
        val delegateListener = delegate.loadListener
        if (delegateListener != null) {
            // The ad is built from the spot data as a Bundle plus the wrapped bid.
            val ad = InterstitialAdImpl.create(delegate.spotData.toBundle(), ValueWrapper.wrap(data))
            delegateListener.onLoadSuccess(ad)
        }
    }

    override fun onLoadFailure2(bid: Bid?, state: State) {
        // Every failure is reported as UNFILLED. The bid and the state passed in are not
        // forwarded.
        val delegateListener = delegate.loadListener
        if (delegateListener != null) {
            delegateListener.onLoadFailure(ErrorState.UNFILLED)
        }
    }

    override val loadListener: InterstitialAdLoadListener?
        get() = delegate.loadListener

    /**
     * Fire the interstitial request immediately.
     * @param adSpotData Interstitial ad spot data.
     * @param uuid       An unique ID for bid request.
     * @param success    Response callback for success.
     * @param failure    Response callback for failure.
     */
    override fun sendBidRequest(
        adSpotData: AdSpotData,
        uuid: String,
        success: ((BidHolder<Response<BidResponse>, Bid>) -> Unit)?,
        failure: ((Response<BidResponse>?, Error) -> Unit)?
    ) {
        adProvider.sendBidRequest(adSpotData, uuid, success, failure)
    }

    /**
     * Fire the interstitial request immediately.
     * @param adViewDataArray An array of [AdSpotData] to create the bid request.
     * @param uuid            An unique ID for bid request.
     * @param bundle          Optional bundle passed on with the request.
     * @param handler         Handler function for handling response.
     * @param failure         Response callback for failure.
     */
    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    override fun sendBidRequest(
        adViewDataArray: Array<AdSpotData>,
        uuid: String,
        bundle: Bundle?,
        handler: ((BidArrayHolder<Response<BidResponse>, Array<AdLoaderValidationResult>>) -> Unit)?,
        failure: ((Response<BidResponse>?, Error) -> Unit)?
    ) {
        adProvider.sendBidRequest(adViewDataArray, uuid, bundle, handler, failure)
    }

    /**
     * Interface to call interstitial ad listener function.
     */
    companion object {
        /**
         * Held in the companion, so one listener serves every interstitial in the process. Setting
         * a new one replaces the previous one.
         */
        private var adListener: InterstitialAdListener? = null

        /**
         * Apply Interstitial ad event listener.
         * @param listener The Interstitial ad event callback listener.
         */
        fun setListener(listener: InterstitialAdListener?) {
            adListener = listener
        }

        /**
         * Fetch Interstitial ad event listener.
         * @return The Interstitial ad event callback listener.
         */
        fun getListener(): InterstitialAdListener? {
            return adListener
        }

        /**
         * Show Interstitial ad in the given activity.
         */
        @Suppress("DEPRECATION")
        fun showInterstitial(activity: Activity) {
            // A missing bundle extra does not fail. Default spot data is used instead.
            val bundle: Bundle? = activity.intent.getBundleExtra("com.valvilio.android.ads.runa.RunaActivity:1")
            val spotData = bundle?.bundleToInterstitialSpot() ?: InterstitialAdSpotData("")
            // The serialized ad data is required. Without it, this throws IllegalStateException
            // before any view is set.
            val data: Serializable = checkNotNull(
                activity.getSerializableExtraCompat(
                    "com.valvilio.android.ads.runa.RunaActivity:2"
                )
            ) { "Data is lost." }

            // Each callback reads the current static listener at the time the event fires, not
            // when the view was built.
            activity.setContentView(
                createInterstitialView(
                    activity,
                    spotData,
                    object : AdStateListener {
                        override fun onLoadSuccess(view: View?) {
                            // The interstitial callbacks receive null in place of the view. Only
                            // onWebViewCrashed passes the AdView on.
                            getListener()?.onLoadSuccess(null)
                        }

                        override fun onLoadFailure(view: View?, errorState: ErrorState) {
                            getListener()?.onLoadFailure(null, errorState)
                        }

                        override fun onClick(view: View?, state: ErrorState?) {
                            getListener()?.onClick(null, state)
                        }

                        override fun onAdClosed() {
                            getListener()?.onAdClosed()
                        }

                        override fun onWebViewCrashed(view: AdView?) {
                            getListener()?.onWebViewCrashed(view)
                        }

                        override fun onLeftApplication() {
                            getListener()?.onLeftApplication()
                        }
                    },
                    data
                )
            )
        }

        /**
         * Invoke Interstitial ad closed callback listener.
         */
        fun onDismissed() {
            // The listener is notified before it is cleared. In the reverse order, getListener
            // would already return null.
            getListener()?.onDismiss()
            setListener(null)
        }
    }
}
