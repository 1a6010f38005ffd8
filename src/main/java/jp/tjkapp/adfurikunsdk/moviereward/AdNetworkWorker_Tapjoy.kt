/*
 * Connects the Tapjoy SDK to the AdNetworkWorker lifecycle of init, preload, readiness check and
 * play. initWorker checks the options, applies GDPR consent and opens a limited Tapjoy connection.
 * The placement is created once that connection succeeds, or straight away if a connection already
 * exists. preload requests content on that placement and retries every 300 ms while the placement
 * is still null. The placement listener turns Tapjoy outcomes into prepare-success, load-fail and
 * close notifications. The methods share the fields placement and retryCount and the inherited
 * flags mIsLoading and mIsPlaying.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.os.Bundle

import com.tapjoy.TJActionRequest
import com.tapjoy.TJConnectListener
import com.tapjoy.TJError
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener
import com.tapjoy.TJPlacementVideoListener
import com.tapjoy.Tapjoy

/**
 * adNetworkKey is returned by getAdNetworkKey and tags the saved network state and every
 * AdNetworkError built here.
 */
internal open class AdNetworkWorker_Tapjoy(private val adNetworkKey: String): AdNetworkWorker(){

    override fun getAdNetworkKey(): String = adNetworkKey

    override fun getAdNetworkName() = "Tapjoy"

    // Tapjoy SDK 側で、Test Mode が実装されている
    override fun isProvideTestMode() = true

    /**
     * Stays null until a limited connect succeeds and is reset to null on connect failure;
     * preload, isPrepared and play all depend on it.
     */
    private var placement: TJPlacement? = null
    /**
     * Counts the 300 ms waits for a placement; initWorker and preload reset it to 0.
     */
    private var retryCount = 0

    override fun initWorker() {

        LogUtil.debug("adfurikun", "${logPrefix()}: init")

        // Without a current activity, init stops here and sends no failure notification.
        val activity = AdfurikunSdk.currentActivity ?: return
        val sdkKey = mOptions?.getString("sdk_key")
        if (sdkKey == null) {
            val message = "${logPrefix()}: init is failed. sdk_key is empty"
            LogUtil.debug_e("adfurikun", message)
            notifyInitFailed(message)
            return
        }

        val placementId = mOptions?.getString("placement_id")
        if (placementId == null) {
            val message = "${logPrefix()}: init is failed. placement_id is empty"
            LogUtil.debug_e("adfurikun", message)
            notifyInitFailed(message)
            return
        }

        // GDPR
        AdfurikunMovieOptions.hasUserConsent?.let {
            // Runs only when hasUserConsent is set: the user is marked subject to GDPR and consent
            // is passed as "1" or "0". When it is null, no privacy call is made.
            Tapjoy.getPrivacyPolicy().setSubjectToGDPR(true)
            val consent = if (it) "1" else "0"
            Tapjoy.getPrivacyPolicy().setUserConsent(consent)
        }

        Tapjoy.setActivity(activity)


        // Only the first init connects; later calls reuse the connection and create a placement
        // only if none exists yet.
        if (!Tapjoy.isLimitedConnected()) {
            // INITIALIZING is saved while the connect is pending, and either callback sets the
            // state back to NOTHING.
            FileUtil.saveAdnwState(mAppId, adNetworkKey, FileUtil.AdnwState.INITIALIZING)

            Tapjoy.limitedConnect(activity.applicationContext, sdkKey, object : TJConnectListener {
                override fun onConnectSuccess() {
                    FileUtil.saveAdnwState(mAppId, adNetworkKey, FileUtil.AdnwState.NOTHING)
                    LogUtil.detail("adfurikun", logPrefix() + ": connect Success")
                    // The placement arrives asynchronously here, so a preload made before this
                    // point falls into the retry loop.
                    placement = createPlacement(placementId)
                }

                override fun onConnectFailure() {
                    FileUtil.saveAdnwState(mAppId, adNetworkKey, FileUtil.AdnwState.NOTHING)
                    LogUtil.detail("adfurikun", logPrefix() + ": connect Failure")
                    placement = null
                }
            })
        }else{
            if(placement==null) {
                placement = createPlacement(placementId)
            }
        }
        retryCount = 0

        // Tapjoy debug logging is on if either the global ad-network test mode or this worker's
        // test mode is set.
        Tapjoy.setDebugEnabled(AdfurikunSdk.isAdNetworkTestMode() || mIsTestMode)
        mSdkVersion = Tapjoy.getVersion()
        LogUtil.debug("adfurikun", logPrefix() + ": >>>>>> sdk_version:" + mSdkVersion)
    }

    override fun isCheckParams(options: Bundle?): Boolean {
        return try {
            // Any exception while reading the bundle counts as invalid parameters.
            options != null &&
                    isAdNetworkParamsValid(options.getString("sdk_key")) &&
                    isAdNetworkParamsValid(options.getString("placement_id"))
        }catch (e:Exception){
            false
        }
    }

    override fun isPrepared(): Boolean {
        return try {
            // Ready only if a placement exists, its content is ready and nothing is playing; a
            // null placement yields null, and the == true check turns that into false.
            val isPrepared = placement?.let { it.isContentReady && !mIsPlaying } == true
            LogUtil.debug("adfurikun", logPrefix() + ": try isPrepared: ${isPrepared}, isContentReady:" + placement?.isContentReady)
            isPrepared
        }catch (e:Exception){
            false
        }
    }

    override fun play() {
        // If placement is null, super.play still runs but nothing is shown.
        super.play()
        placement?.let { placement ->
            placement.videoListener = object : TJPlacementVideoListener {
                override fun onVideoStart(placement: TJPlacement) {
                    LogUtil.debug("adfurikun", logPrefix() + ": Video Start: " + placement.name)
                    notifyStartPlaying()
                }

                override fun onVideoError(placement: TJPlacement, message: String) {
                    LogUtil.debug("adfurikun", logPrefix() + ": Video Error: Message=$message")
                    // Tapjoy gives only a message here, so 0 is passed as the error code.
                    notifyFailedPlaying(0, message)
                }

                override fun onVideoComplete(placement: TJPlacement) {
                    LogUtil.debug("adfurikun", logPrefix() + ": Video Complete: " + placement.name)
                    notifyPlayComplete()
                }
            }

            placement.showContent()
            // Because mIsPlaying is set here, isPrepared reports false from this point on.
            mIsPlaying = true
        }
    }

    override fun preload() {
        // Each preload starts a fresh retry budget.
        retryCount = 0
        requestContentWithRetry()
    }

    private fun requestContentWithRetry(){
        val currentPlacement = placement
        if (currentPlacement!=null) {
            // While a request is in flight, this call is skipped, so only one requestContent is
            // outstanding at a time.
            if (!mIsLoading) {
                super.preload()
                currentPlacement.requestContent()
                LogUtil.detail("adfurikun", logPrefix() + ": Request Content")
            } else {
                LogUtil.detail("adfurikun", logPrefix() + ": content already loading... skip")
            }
        } else if (retryCount.toLong() * 300L < adnwTimeout * 1000L){
            retryCount++
            AdfurikunSdk.mainThreadHandler?.postDelayed({
                // mIsLoading is cleared before retrying so that the retried call is not skipped as
                // already loading.
                mIsLoading = false
                requestContentWithRetry()
            }, 300L)
            LogUtil.detail("adfurikun", logPrefix() + ": mPlacement is null. Retry")
        }else{
            LogUtil.detail("adfurikun", logPrefix() + ": Retry Time Out")
        }
    }

    /**
     * Returns the placement from getLimitedPlacement, or null if none is returned. The mediation
     * settings are applied only when a placement is returned.
     */
    private fun createPlacement(placementName:String):TJPlacement?{
        return Tapjoy.getLimitedPlacement(placementName, object : TJPlacementListener {
            override fun onRequestSuccess(placement: TJPlacement) {
                // Every request outcome clears mIsLoading so that the next preload can request
                // again.
                mIsLoading = false
                // Available content is not yet downloaded, so success is reported only later, from
                // onContentReady.
                if (placement.isContentAvailable) {
                    LogUtil.detail(
                        "adfurikun",
                        logPrefix() + ": onRequestSuccess: placement request success. ad available for placement. stand-by wait for requestContent..."
                    )
                } else {
                    LogUtil.detail(
                        "adfurikun",
                        logPrefix() + ": onRequestSuccess: placement request success. but no ad available for this placement"
                    )
                    // When no ad is available, only sendLoadFail is called; notifyLoadFail is not.
                    sendLoadFail(adNetworkKey, 0, null, true)
                }
            }

            override fun onRequestFailure(placement: TJPlacement, error: TJError) {
                mIsLoading = false
                LogUtil.detail(
                    "adfurikun",
                    logPrefix() + ": onRequestFailure: placement request failed. Message: " + error.message
                )
                // The failure carries Tapjoy's own error code and message.
                notifyLoadFail(AdNetworkError(adNetworkKey, error.code, error.message))
            }

            override fun onContentReady(placement: TJPlacement) {
                try {
                    mIsLoading = false
                    // Only a placement whose content is really ready reports prepare success.
                    if (placement.isContentReady) {
                        LogUtil.detail(
                            "adfurikun",
                            logPrefix() + ": onContentReady: ad download success. isContentReady=true " + placement.name
                        )
                        notifyPrepareSuccess()
                    } else {
                    LogUtil.detail(
                        "adfurikun",
                        logPrefix() + ": onContentReady: ad download failed. isContentReady=false " + placement.name
                    )
                    sendLoadFail(adNetworkKey, 0, null, true)
                        // Unlike the no-ad case above, this path calls both sendLoadFail and
                        // notifyLoadFail, the latter with no code or message.
                        notifyLoadFail(AdNetworkError(adNetworkKey))
                    }
                }catch (e:Exception){

                }
            }

            override fun onContentShow(placement: TJPlacement) {
                LogUtil.detail("adfurikun", logPrefix() + ": Content Show: " + placement.name)
            }

            /**
             * Called when the content is dismissed.
             */
            override fun onContentDismiss(placement: TJPlacement) {
                LogUtil.detail("adfurikun", logPrefix() + ": Content Dismiss: " + placement.name)
                // The close is notified before finishPlaying ends the play state.
                notifyAdClose()
                finishPlaying()
            }

            override fun onPurchaseRequest(
                placement: TJPlacement,
                request: TJActionRequest,
                productId: String
            ) {
                LogUtil.detail("adfurikun", logPrefix() + ": Content Purchase Request: " + placement.name)
            }

            override fun onRewardRequest(
                placement: TJPlacement,
                request: TJActionRequest,
                itemId: String,
                quantity: Int
            ) {
                LogUtil.detail("adfurikun", logPrefix() + ": Content Reward Request: " + placement.name)
            }

            override fun onClick(placement: TJPlacement?) {
                LogUtil.detail("adfurikun", logPrefix() + ": Content onClick: " + TJPlacement.dismissContent())
            }
        })?.apply {
            // Every placement created here carries the same mediation name and adapter version.
            setMediationName("adfully")
            setAdapterVersion("1.0.0")
        }
    }

    companion object
}
