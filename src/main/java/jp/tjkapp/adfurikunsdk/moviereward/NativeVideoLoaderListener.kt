/*
 * Receives the nend loader's result and passes it to the worker. On success it stores the video in
 * the worker's nativeVideo, applies the SDK sound setting to full-screen playback and reports an
 * AdfurikunNativeAdInfo. On failure it reports the nend error code. videoWorker holds the state,
 * and adWorker is only placed into the ad info; preload passes the same worker for both.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import net.nend.android.NendAdNativeVideo
import net.nend.android.NendAdNativeVideoLoader

class NativeVideoLoaderListener(
    private val videoWorker: NativeAdWorker_Nend,
    private val adWorker: NativeAdWorker_Nend
) : NendAdNativeVideoLoader.Callback {

    override fun onFailure(errorCode: Int) {
        LogUtil.debug(
            "adfurikun", "${videoWorker.logPrefix()}: NendAdNativeVideoLoader.Callback.onFailure errorCode: " +
                    errorCode
        )
        // Failure is reported only while no video is held, so a failed reload does not mark an
        // already prepared worker as failed.
        if (null == videoWorker.nativeVideo) {
            videoWorker.sendLoadFail(videoWorker.getAdNetworkKey(), errorCode)
            videoWorker.notifyLoadFail(AdNetworkError(videoWorker.getAdNetworkKey(), errorCode))
        }
    }

    override fun onSuccess(nativeVideo: NendAdNativeVideo) {
        LogUtil.debug("adfurikun", videoWorker.logPrefix() + ": NendAdNativeVideoLoader.Callback.onSuccess")

        // The first result is always stored; a later result replaces the held video only when
        // hasVideo is true.
        if (null == videoWorker.nativeVideo || nativeVideo.hasVideo()) {
            videoWorker.nativeVideo = nativeVideo
            videoWorker.nativeVideo?.let { video ->
                if (AdfurikunMovieOptions.getSoundStatus() == AdfurikunSdk.Sound.ENABLE) {
                    video.setMutePlayingFullscreen(false)
                } else if (AdfurikunMovieOptions.getSoundStatus() == AdfurikunSdk.Sound.DISABLE) {
                    video.setMutePlayingFullscreen(true)
                }

                // Carries adWorker, the spot id and the video's title and description text; the
                // media type is then marked as Movie.
                val adInfo = AdfurikunNativeAdInfo(
                    adWorker,
                    "6009",
                    videoWorker.adSpotId,
                    video.titleText,
                    video.descriptionText
                )
                adInfo.setMediaTypeStatus(AdNetworkWorkerCommon.MediaType.Movie.name)
                videoWorker.notifyLoadSuccess(adInfo)
            }
        }
    }
}
