/*
 * AppOpenAdWorker subclass that serves app-open ads through the Google Mobile Ads SDK. initWorker
 * reads ad_unit_id from the options and marks the worker initialized. load requests an AppOpenAd
 * with a LoadListener, which stores the ad and reports success or failure. play shows the stored
 * ad on the current activity with a PlayListener. That listener maps the full-screen callbacks
 * onto the base class's play success, failure, finish and close notifications. The held ad is
 * cleared once it is dismissed or fails to show, so isPrepared turns false after each show ends.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.os.Bundle
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import jp.tjkapp.adfurikunsdk.moviereward.tracker.event.AdfurikunEventTracker

class AppOpenAdWorker_AdMob(override val adNetworkKey: String) : AppOpenAdWorker() {
    // region member variable

    // 広告
    var ad: AppOpenAd? = null
    /**
     * Each listener is created once, reused across loads and shows, and released in destroy.
     */
    private var loadListener: LoadListener? = null
    private var playListener: PlayListener? = null
    var adUnitId: String? = null

    // endregion

    // region adfurikun function

    /**
     * AppOpenAdWorkerの初期化
     */
    override fun initWorker() {
        LogUtil.d("adfurikun", "${logPrefix()}: init")

        // 広告ID取得
        adUnitId = mOptions?.getString("ad_unit_id")

        // The stored state goes from INITIALIZING to NOTHING within this one call.
        FileUtil.saveAdnwState(appId, getAdNetworkKey(), FileUtil.AdnwState.INITIALIZING)
        AdNetworkSetting.setAdMob()
        // A blank ad_unit_id is reported as a severe error but does not stop setup. The worker
        // still becomes initialized, and load then passes an empty unit id.
        if (adUnitId.isNullOrBlank()) {
            val message = "${logPrefix()}: init is failed. ad_unit_id is empty"
            LogUtil.d("adfurikun", message)
            AdfurikunEventTracker.sendSevereError(null, message, mGetInfo)
        }
        mSdkVersion = AdNetworkSetting.getAdMobVersion()
        FileUtil.saveAdnwState(appId, getAdNetworkKey(), FileUtil.AdnwState.NOTHING)

        // 初期化状態を変更
        mIsSdkInitialized = true
    }

    /**
     * 広告ロード処理
     */
    override fun load() {
        // Without an application context, load returns before super.load(), so no start time or
        // lookup event is recorded.
        val context = AdfurikunSdk.appContext ?: return

        // The listener is non-null after this line, so the let block always runs.
        loadListener = loadListener ?: LoadListener(this)
        loadListener?.let { listener ->
            super.load()

            // 1. AdRequestの生成
            val adRequest = AdRequest.Builder().build()

            // 2. 広告の読み込み
            AppOpenAd.load(context, adUnitId ?: "", adRequest, listener)
        }
    }

    /**
     * 広告表示処理
     */
    override fun play() {
        // super.play() runs first, so the close guard and fullscreen status time are reset even
        // when no ad or activity is available and nothing is shown.
        super.play()
        val ad = this.ad ?: return
        val activity = AdfurikunSdk.currentActivity ?: return

        // 変数初期化
        mIsPlaying = true
        // Cleared so a failure from an earlier show does not suppress notifyPlayFinish when this
        // show is dismissed.
        mIsFailedPlaying = false

        // 4. AppOpenAd オブジェクトを表示
        playListener = playListener ?: PlayListener(this)
        // The callback is set before show so the impression, dismissal and failure events reach
        // this worker.
        ad.fullScreenContentCallback = playListener
        ad.show(activity)
    }

    /**
     * リソース破棄
     */
    override fun destroy() {
        super.destroy()

        ad = null
        loadListener = null
        playListener = null
    }

    /**
     * AdNetwork Name取得
     */
    override val adNetworkName: String get() {
        // Keys 6060 and 6220 get their own display names; every other key, including 6019, is
        // reported as AdMob.
        return when (getAdNetworkKey()) {
            "6060" -> "Google Ads Manager"
            "6220" -> {
                "AdMob For MCM"
            }

            else -> {
                "AdMob"
            }
        }
    }

    /**
     * adnw_paramsの設定項目を検査
     *
     * @param options adnw_paramsのBundle
     * @return true:必要項目が含まれている, false:不足している
     */
    override fun isCheckParams(options: Bundle?): Boolean {
        return AdNetworkSetting.isCheckParams(options, AdfurikunAdNetwork.AdNetwork.ADMOB)
    }

    /**
     * True exactly while a loaded ad is held. onAdLoaded sets the ad; load failure, dismissal,
     * show failure and destroy clear it.
     */
    override fun isPrepared(): Boolean {
        // 広告準備完了
        val isPrepared = ad != null
        LogUtil.d("adfurikun", "${logPrefix()}: try isPrepared: $isPrepared")
        return isPrepared
    }

    /**
     * テストモード切り替え対応かどうか
     *
     * @return true:対応, false:未対応
     */
    override fun isProvideTestMode(): Boolean {
        return false
    }

    // endregion

    // region internal class

    /**
     * ロード処理
     */
    private class LoadListener(private val worker: AppOpenAdWorker_AdMob) :
        AppOpenAd.AppOpenAdLoadCallback() {

        override fun onAdLoaded(ad: AppOpenAd) {
            LogUtil.d(
                "adfurikun",
                "${worker.logPrefix()}: AppOpenAdLoadCallback.onAdLoaded"
            )
            // Stored before notifying, so a listener that checks isPrepared or calls play in
            // onLoadSuccess finds the ad.
            worker.ad = ad
            worker.notifyLoadSuccess()
        }

        override fun onAdFailedToLoad(error: LoadAdError) {
            LogUtil.d(
                "adfurikun",
                "${worker.logPrefix()}: AppOpenAdLoadCallback.onAdFailedToLoad code: ${error.code}"
            )
            worker.notifyLoadError(error.code, error.message)
            // A failed load also drops any earlier ad, so isPrepared turns false.
            worker.ad = null
        }
    }

    /**
     * 再生処理
     */
    private class PlayListener(private val worker: AppOpenAdWorker_AdMob) :
        FullScreenContentCallback() {

        override fun onAdClicked() {
            LogUtil.d(
                "adfurikun",
                "${worker.logPrefix()}: FullScreenContentCallback.onAdClicked"
            )
        }

        override fun onAdDismissedFullScreenContent() {
            // Called when fullscreen content is dismissed.
            LogUtil.d(
                "adfurikun",
                "${worker.logPrefix()}: FullScreenContentCallback.onAdDismissedFullScreenContent"
            )
            // Dismissal always leads to notifyAdClose, and notifyPlayFinish is skipped when this
            // show already failed. The close guard in the base class keeps the close from being
            // reported twice.
            worker.ad = null

            // クリア時処理
            if (!worker.mIsFailedPlaying) {
                worker.notifyPlayFinish()
            }
            worker.notifyAdClose()
        }

        override fun onAdFailedToShowFullScreenContent(error: AdError) {
            // Called when fullscreen content failed to show.
            LogUtil.d(
                "adfurikun",
                "${worker.logPrefix()}: FullScreenContentCallback.onAdFailedToShowFullScreenContent code: ${error.code}"
            )
            // A failed show reports play failure but no close. mIsFailedPlaying stays set until
            // the next play.
            worker.ad = null
            worker.notifyPlayFail(error.code, error.message, AdfurikunMovieError.MovieErrorType.INTERNAL_ERROR)
        }

        override fun onAdImpression() {
            // Called when an impression is recorded for an ad.
            LogUtil.d(
                "adfurikun",
                "${worker.logPrefix()}: FullScreenContentCallback.onAdImpression"
            )
            // Play start is reported on the impression callback, not when the content is shown.
            worker.notifyPlaySuccess()
        }

        override fun onAdShowedFullScreenContent() {
            // Called when fullscreen content is shown.
            LogUtil.d(
                "adfurikun",
                "${worker.logPrefix()}: FullScreenContentCallback.onAdShowedFullScreenContent"
            )
        }
    }

    // endregion
}
