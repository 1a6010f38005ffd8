/*
 * Passes load results from a FiveAdNative back to its NativeAdWorker_FiveCustom. On success it
 * wraps the slot in an info object and hands it to notifyLoadSuccess. The object is a native info
 * or a rectangle info, depending on isNativeAdType. On a load error it reports the failure through
 * both sendLoadFail and notifyLoadFail, unless the ad has already reached LOADED.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import com.elvovia.ad.CreativeType
import com.elvovia.ad.FiveAdErrorCode
import com.elvovia.ad.FiveAdInterface
import com.elvovia.ad.FiveAdLoadListener
import com.elvovia.ad.FiveAdState

internal class NativeAdWorkerFiveAdLoadListener constructor(
    private val worker: NativeAdWorker_FiveCustom,
    private val workerRef: NativeAdWorker_FiveCustom
): FiveAdLoadListener {

    override fun onFiveAdLoad(fiveAdInterface: FiveAdInterface) {
        val slotId: String = fiveAdInterface.slotId

        LogUtil.d("adfurikun", "${worker.logPrefix()}: FiveAdLoadListener.onFiveAdLoad slotId:$slotId")

        if (worker.isNativeAdType()) {
            val adInfo = AdfurikunNativeAdInfo(
                workerRef,
                worker.getAdNetworkKey(),
                slotId,
                FiveParts(workerRef, fiveAdNative = worker.fiveAdNative))
            // Sets the media type label from the creative type, and any CreativeType other than
            // IMAGE or MOVIE gives "Unknown".
            adInfo.setMediaTypeStatus(when(fiveAdInterface.creativeType) {
                CreativeType.IMAGE -> "Image"
                CreativeType.MOVIE -> "Movie"
                else -> "Unknown"
            })
            worker.notifyLoadSuccess(adInfo)
        } else {
            // The rectangle info gets the same FiveParts, but no media type label is set on it.
            val adInfo = AdfurikunRectangleAdInfo(
                workerRef,
                worker.getAdNetworkKey(),
                slotId,
                FiveParts(workerRef, fiveAdNative = worker.fiveAdNative))
            worker.notifyLoadSuccess(adInfo)
        }
    }

    override fun onFiveAdLoadError(fiveAdInterface: FiveAdInterface, fiveAdErrorCode: FiveAdErrorCode) {
        val slotId = fiveAdInterface.slotId
        val errorKey = fiveAdErrorCode.value
        LogUtil.d("adfurikun", "${worker.logPrefix()}: FiveAdLoadListener.onFiveAdLoadError slotId:$slotId, errorCode: $errorKey")

        // 既にロード済みの場合はエラーを通知しない
        if (worker.fiveAdNative?.state == FiveAdState.LOADED) {
            return
        }

        // Both the failure record and the AdNetworkError use the worker's network key together
        // with the value of the error code.
        worker.sendLoadFail(worker.getAdNetworkKey(), errorKey)
        worker.notifyLoadFail(AdNetworkError(worker.getAdNetworkKey(), errorKey))
    }
}
