/*
 * Turns the ad SDK's load callbacks into worker notifications. On success it wraps the loaded slot
 * in an info object and passes it to notifyLoadSuccess. In native mode this is a native-ad info
 * object tagged with the creative's media type; otherwise it is a rectangle-ad info object. On
 * failure it both sends and notifies the SDK error code, unless the worker's current native ad
 * already reports LOADED.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import com.elvovia.ad.CreativeType
import com.elvovia.ad.FiveAdErrorCode
import com.elvovia.ad.FiveAdInterface
import com.elvovia.ad.FiveAdLoadListener
import com.elvovia.ad.FiveAdState

/**
 * The worker builds this listener with itself as both arguments: worker supplies mode, key and the
 * native ad, while adWorker is stored in the info objects.
 */
internal class NativeAdWorker6018FiveAdLoadListener(
        private val worker: NativeAdWorker_6018,
        private val adWorker: NativeAdWorker_6018) : FiveAdLoadListener {

    override fun onFiveAdLoad(adInterface: FiveAdInterface) {
        val slotId = adInterface.slotId
        LogUtil.debug("adfurikun", "${worker.logPrefix()}: FiveAdLoadListener.onFiveAdLoad slotId:$slotId")

        if (worker.isNativeAdMode()) {
            val info = AdfurikunNativeAdInfo(adWorker, worker.getAdNetworkKey(), slotId, FiveParts(
                adWorker,
                null,
                worker.fiveAdNative
            ))

            // Any creative type other than MOVIE or IMAGE is recorded as Unknown, so the media
            // type status is always set before notifying.
            when (adInterface.creativeType) {
                CreativeType.MOVIE -> { info.setMediaTypeStatus(AdNetworkWorkerCommon.MediaType.Movie.name) }
                CreativeType.IMAGE -> { info.setMediaTypeStatus(AdNetworkWorkerCommon.MediaType.Image.name) }
                else -> { info.setMediaTypeStatus(AdNetworkWorkerCommon.MediaType.Unknown.name) }
            }
            worker?.notifyLoadSuccess(info)
        } else {
            val fiveAdNative = worker.fiveAdNative
            val info = AdfurikunRectangleAdInfo(adWorker, worker.getAdNetworkKey(), slotId, FiveParts(
                adWorker,
                null,
                fiveAdNative
            ))
            worker?.notifyLoadSuccess(info)
        }
    }

    override fun onFiveAdLoadError(adInterface: FiveAdInterface, errorCode: FiveAdErrorCode) {
        LogUtil.debug("adfurikun", "${worker.logPrefix()}: FiveAdLoadListener.onFiveAdLoadError slotId:" + adInterface.slotId
                + ", errorCode: " + errorCode.value)

        // すでに LOADED な場合だけはエラーで通知しない
        if (worker.fiveAdNative?.state != FiveAdState.LOADED) {
            worker.apply {
                // Both the send and the notify use the same errorCode.value.
                sendLoadFail(getAdNetworkKey(), errorCode.value)
                notifyLoadFail(AdNetworkError(getAdNetworkKey(), errorCode.value))
            }
        }
    }
}
