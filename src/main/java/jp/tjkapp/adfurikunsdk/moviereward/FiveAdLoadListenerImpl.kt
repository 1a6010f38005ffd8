/*
 * Receives load results from the Five ad SDK for a LightAdWorker_6018 and turns them into worker
 * notifications. On success it builds either a native info or a rectangle info, and each wraps a
 * FiveParts holding workerRef and the worker's current fiveAdNative. On error it reports a failure
 * unless that ad has already reached LOADED.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import com.elvovia.ad.FiveAdErrorCode
import com.elvovia.ad.FiveAdInterface
import com.elvovia.ad.FiveAdLoadListener
import com.elvovia.ad.FiveAdState
import jp.tjkapp.adfurikunsdk.moviereward.AdNetworkWorkerCommon.MediaType

/**
 * FiveAdLoadListenerImpl
 * 広告読み込み完了リスナー
 */
class FiveAdLoadListenerImpl(private val worker: LightAdWorker_6018, private val workerRef: LightAdWorker_6018)
    : FiveAdLoadListener {

    //広告枠ごとの広告読み込み完了イベント
    override fun onFiveAdLoad(fiveAdInterface : FiveAdInterface) {
        val slotId = fiveAdInterface.slotId
        LogUtil.debug("adfurikun", "${worker.getLogTag()}: FiveAdLoadListener.onFiveAdLoad slotId:$slotId")

        // The info type follows worker.isNativeAd(), and only the native path sets
        // mediaTypeStatus: creativeType ordinal 1 gives Movie, 2 gives Image, and 0 or any other
        // ordinal gives Unknown.
        if(worker.isNativeAd()) {
            val nativeAdInfo = AdfurikunNativeAdInfo(
                    null,
                    worker.getAdNetworkKey(), slotId,
                    FiveParts(null, workerRef, worker.fiveAdNative)
            ).also {
                // クリエイティブタイプの序数でメディアタイプを判定
                when (fiveAdInterface.creativeType.ordinal) {
                    1 -> it.mediaTypeStatus = MediaType.Movie.name
                    2 -> it.mediaTypeStatus = MediaType.Image.name
                    else -> it.mediaTypeStatus = MediaType.Unknown.name
                }
            }
            worker.notifyLoadSuccess(nativeAdInfo)
        } else {
            worker.notifyLoadSuccess(AdfurikunRectangleAdInfo(
                    null,
                    worker.getAdNetworkKey(),
                    slotId,
                    FiveParts(null, workerRef, worker.fiveAdNative)
            )
            )
        }
    }

    override fun onFiveAdLoadError(fiveAdInterface : FiveAdInterface, errorCode : FiveAdErrorCode) {
        val slotId = fiveAdInterface.slotId
        LogUtil.debug("adfurikun", "${worker.getLogTag()}: FiveAdLoadListener.onFiveAdLoadError slotId:$slotId, errorCode: ${errorCode.value}")
        // 既にLOADEDの場合は無視
        if (worker.fiveAdNative?.state != FiveAdState.LOADED) {
            // A null fiveAdNative has a null state, which is not LOADED, so the failure is still
            // reported in that case.
            worker.notifyLoadFail(AdNetworkError(worker.getAdNetworkKey(), errorCode.value))
        }

    }
}
