/*
 * Receives nend's ad callbacks for a BannerWorker_Nend and passes them on to it. A click becomes
 * notifyClick, and a failed load is sent as a load failure using nend's error message. A received
 * ad becomes banner or rectangle ad info, is announced through notifyLoadSuccess, and then sets
 * the worker's mIsLoading, which isPrepared depends on.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import net.nend.android.NendAdInformationListener
import net.nend.android.NendAdView

internal class BannerWorker_NendBannerListener(
    val worker: BannerWorker_Nend,
    val bannerWorker: BannerWorker_Nend
) :
    NendAdInformationListener {

    // 広告バナー押下時
    override fun onClick(nendAdView: NendAdView) {
        LogUtil.debug("adfurikun", "${worker.logPrefix()}: NendAdInformationListener.onClick")
        worker.notifyClick()
    }

    // 広告画面閉じた時
    override fun onDismissScreen(nendAdView: NendAdView) {
        LogUtil.debug("adfurikun", "${worker.logPrefix()}: NendAdInformationListener.onDismissScreen")
    }

    // 広告読み込み失敗時
    override fun onFailedToReceiveAd(nendAdView: NendAdView) {
        // The nend error message is reported twice, to sendLoadFail and to notifyLoadFail, and
        // then logged.
        val nendError = nendAdView.nendError

        worker.sendLoadFail(
            worker.getAdNetworkKey(),
            errorMessage = nendError.message
        )
        worker.notifyLoadFail(
            AdNetworkError(
                worker.getAdNetworkKey(),
                errorMessage = nendError.message
            )
        )

        LogUtil.debug(
            "adfurikun",
            "${worker.logPrefix()}: NendAdInformationListener.onFailedToReceiveAd errorMessage=${nendError.message}"
        )
    }

    // info押下時
    override fun onInformationButtonClick(nendAdView: NendAdView) {
        LogUtil.debug(
            "adfurikun",
            "${worker.logPrefix()}: NendAdInformationListener.onInformationButtonClick"
        )
    }

    // 広告読み込み成功時
    override fun onReceiveAd(nendAdView: NendAdView) {
        LogUtil.debug("adfurikun", "${worker.logPrefix()}: NendAdInformationListener.onReceiveAd")

        // worker_type 21 or 0 produces banner info; any other value produces rectangle info.
        val ad = if ((worker.worker_type == 21) ||
            (worker.worker_type == 0)
        ) {
            AdfurikunBannerAdInfo(
                worker = bannerWorker,
                adNetworkKey = worker.getAdNetworkKey(),
                impressionId = "",
            )
        } else {
            AdfurikunRectangleAdInfo(
                worker = bannerWorker,
                adNetworkKey = worker.getAdNetworkKey(),
                impressionId = "",
            )
        }
        // nend ads are always marked as image media.
        ad.mediaTypeStatus = AdNetworkWorkerCommon.MediaType.Image.name
        worker.notifyLoadSuccess(ad)
        // Set after success is notified; this is what makes the worker's isPrepared return true.
        worker.mIsLoading = true
    }
}
