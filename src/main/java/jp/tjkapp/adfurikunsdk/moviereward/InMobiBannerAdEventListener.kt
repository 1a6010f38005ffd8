/*
 * Receives InMobi banner callbacks for one BannerWorker_InMobi and forwards only clicks, load
 * failures and load successes to it; every other callback only logs. On success it builds banner
 * or rectangle info from the worker's placementId, records the creative id, notifies success and
 * then sets isAdLoaded. Because of that order, isPrepared is still false while notifyLoadSuccess
 * runs.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiBanner
import com.inmobi.ads.listeners.BannerAdEventListener

class InMobiBannerAdEventListener(private val worker: BannerWorker_InMobi): BannerAdEventListener() {

    override fun onAdClicked(inMobiBanner: InMobiBanner, map: Map<Any, Any>?) {
        LogUtil.d("adfurikun", "${worker.logPrefix()}: BannerAdEventListener.onAdClicked")

        // A null map is skipped; otherwise each entry is logged at verbose level before the click
        // is forwarded.
        map?.let {
            val keySet = it.keys
            for (key in keySet) {
                val getValue = map[key]
                LogUtil.v("adfurikun", "Clicked $getValue $key")
            }
        }

        worker.notifyClick()
    }

    override fun onAdFetchSuccessful(inMobiBanner: InMobiBanner, info: AdMetaInfo) {
        LogUtil.d("adfurikun", "${worker.logPrefix()}: BannerAdEventListener.onAdFetchSuccessful")
    }

    override fun onAdImpression(inMobiBanner: InMobiBanner) {
        LogUtil.d("adfurikun", "${worker.logPrefix()}: BannerAdEventListener.onAdImpression")
    }

    override fun onAdLoadFailed(inMobiBanner: InMobiBanner, status: InMobiAdRequestStatus) {
        LogUtil.d("adfurikun", "${worker.logPrefix()}: BannerAdEventListener.onAdLoadFailed")
        // The status message becomes the error text passed to the worker.
        worker.notifyLoadFail(AdNetworkError(adnwKey = worker.adNetworkKey, message = status.message))
    }

    override fun onAdLoadSucceeded(inMobiBanner: InMobiBanner, info: AdMetaInfo) {
        LogUtil.d("adfurikun", "${worker.logPrefix()}: BannerAdEventListener.onAdLoadSucceeded")
        // The Long id is turned into text for the info object, so a placementId of 12345 is passed
        // as "12345".
        val nativeAdInfo: AdfurikunNativeAdInfo = if(worker.isBanner()){
            AdfurikunBannerAdInfo(worker, worker.adNetworkKey, worker.placementId.toString())
        } else {
            AdfurikunRectangleAdInfo(
                worker,
                worker.adNetworkKey,
                worker.placementId.toString()
            )
        }

        // The creative id is stored before notifyLoadSuccess, so it is already set when the
        // success notice goes out.
        worker.mCreativeId = info.creativeID

        nativeAdInfo.setMediaTypeStatus("Image")
        worker.notifyLoadSuccess(nativeAdInfo)

        // This is set last, after the success notice has been sent.
        worker.isAdLoaded = true
    }

    override fun onAdDismissed(inMobiBanner: InMobiBanner) {
        LogUtil.d("adfurikun", "${worker.logPrefix()}: BannerAdEventListener.onAdDismissed")
    }

    override fun onAdDisplayed(inMobiBanner: InMobiBanner) {
        LogUtil.d("adfurikun", "${worker.logPrefix()}: BannerAdEventListener.onAdDisplayed")
    }

    /**
     * This callback only logs; the worker's failure path runs from onAdLoadFailed alone.
     */
    override fun onAdFetchFailed(inMobiBanner: InMobiBanner, status: InMobiAdRequestStatus) {
        LogUtil.d("adfurikun", "${worker.logPrefix()}: BannerAdEventListener.onAdFetchFailed")
    }

    override fun onRequestPayloadCreated(inMobiBanner: ByteArray?) {
        LogUtil.d("adfurikun", "${worker.logPrefix()}: BannerAdEventListener.onRequestPayloadCreated")
    }

    override fun onRequestPayloadCreationFailed(inMobiBanner: InMobiAdRequestStatus) {
        LogUtil.d("adfurikun", "${worker.logPrefix()}: BannerAdEventListener.onRequestPayloadCreationFailed")
    }

    override fun onRewardsUnlocked(inMobiBanner: InMobiBanner, map: Map<Any, Any>) {
        LogUtil.d("adfurikun", "Ad rewards unlocked!")
        // The reward returned as a param
        val keySet = map.keys
        // Reward entries are only logged; nothing is forwarded to the worker.
        for (key in keySet) {
            val getValue = map[key]
            LogUtil.v("adfurikun", "Unlocked $getValue $key")
        }
    }

    override fun onUserLeftApplication(inMobiBanner: InMobiBanner) {
        LogUtil.d("adfurikun", "${worker.logPrefix()}: BannerAdEventListener.onUserLeftApplication")
    }
}
