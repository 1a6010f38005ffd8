/*
 * Wraps a Google Mobile Ads interstitial so that it can be loaded, shown and released, and reports
 * each stage to one AdMobHighFullScreenListener. Call init with an ad unit ID first, then load. A
 * LoadCallback stores the loaded ad in interstitialAd, which is the only state isPrepared checks.
 * play attaches a PlaybackCallback, and that callback clears the ad after it is dismissed or fails
 * to show, so the next load can run.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.app.Activity
import android.os.Bundle

import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class AdMobHighInterstitial {
    private var adUnitId: String = ""
    private var interstitialAd: InterstitialAd? = null
    private var loadCallback: LoadCallback? = null
    private var listener: AdMobHighFullScreenListener? = null

    /**
     * 広告リクエストを生成および送信します。
     * 広告ロードが成功した場合onPrepareSuccessが呼び出されます
     * 広告ロードが失敗した場合onPrepareFailureが呼び出されます
     * @param activity
     * 停止または破棄されず、ユーザにとって有益な Activity
     * ダイアログを表示したり、リスナーを呼び出す前にnullチェックをしてください
     * @param userConsent
     * CMPのコンセント情報を渡します
     */
    fun load(activity: Activity?, userConsent: Boolean?) {
        // Load stops here when init was never called or destroy has run, since either leaves
        // adUnitId blank. It also stops while an ad is already held, so a held ad must be shown or
        // destroyed before a new request is sent.
        if (activity == null || adUnitId.isBlank() || isPrepared()) {
            return
        }

        // AdRequest を作成します
        val adRequest = AdRequest.Builder()

        // コンセント情報を設定します
        userConsent?.let { consent ->
            val bundle = Bundle()
            // A consent of true puts "0" and false puts "1". A null consent adds no extras bundle
            // at all.
            bundle.putString("npa", if (consent) "0" else "1")
            adRequest.addNetworkExtrasBundle(AdMobAdapter::class.java, bundle)
        }

        // One LoadCallback is reused across loads. destroy nulls it, so the next load after init
        // makes a new one.
        if (loadCallback == null) {
            // 読み込み終了コールバックを生成します
            loadCallback = LoadCallback(this)
        }

        loadCallback?.let {
            InterstitialAd.load(
                activity,
                adUnitId,
                adRequest.build(),
                it
            )
        }
    }

    /**
     * 動画再生を開始します。
     * この後再生準備が完了された場合にonStartPlayingが呼ばれますが、何かのエラーの場合onFailedPlayingが呼ばれます
     * このメソッドは戻り値がありません。同期的に動画再生が可能かどうかは
     * AdMobHighInterstitial#isPreparedメソッドで取得してください
     * @param activity 動画再生を開始する Activity
     * Activity がnullの場合、何も実行されません（onStartPlaying, onFailedPlayingは呼ばれません）
     * 動画再生の完了はsetListenerで登録されたAdMobHighFullScreenListener#onFinishPlayingで通知されます
     * またロードしていない場合動画再生が開始されないこともあります
     */
    fun play(activity: Activity?) {
        if (activity == null) {
            return
        }
        // With no ad loaded, nothing is shown and no listener method is called.
        interstitialAd?.let {
            it.fullScreenContentCallback = PlaybackCallback(this)
            it.show(activity)
        }
    }

    /**
     * 開放します
     */
    fun destroy() {
        // Because adUnitId becomes blank, load returns early until init is called again.
        interstitialAd = null
        loadCallback = null
        listener = null
        adUnitId = ""
    }

    /**
     * インスタンスを初期化します
     * @param adUnitId 広告ID
     */
    fun init(adUnitId: String?) {
        this.adUnitId = adUnitId ?: ""
    }

    /**
     * 動画再生準備が完了しているかどうかを返します
     * @return true: 完了している, false: まだ準備できていない
     */
    fun isPrepared(): Boolean {
        return (interstitialAd != null)
    }

    /**
     * 通知を受ける Listener を登録します。
     * @param listener 通知を受けるリスナー
     */
    fun setListener(listener: AdMobHighFullScreenListener?) {
        this.listener = listener
    }

    /**
     * このクラスが利用する広告ロードのコールバック
     */
    class LoadCallback constructor(private val interstitial: AdMobHighInterstitial) :
        InterstitialAdLoadCallback() {
        override fun onAdLoaded(interstitialAd: InterstitialAd) {
            // Holding the ad makes isPrepared return true, which also blocks further load calls.
            interstitial.interstitialAd = interstitialAd
            interstitial.listener?.onPrepareSuccess()
        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            // Clearing the ad lets a later load retry.
            interstitial.interstitialAd = null
            interstitial.listener?.onPrepareFailure(adError.code, adError.message)
        }
    }

    /**
     * このクラスが利用する広告再生のコールバック
     */
    class PlaybackCallback constructor(private val interstitial: AdMobHighInterstitial) : FullScreenContentCallback() {

        override fun onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent()
            // The listener receives onFinishPlaying and then onAdClose before the ad is dropped.
            interstitial.listener?.onFinishPlaying()
            interstitial.listener?.onAdClose()
            // The ad is dropped after dismissal, so isPrepared returns false and load is allowed
            // again.
            interstitial.interstitialAd = null
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            super.onAdFailedToShowFullScreenContent(adError)
            interstitial.listener?.onFailedPlaying(adError.code, adError.message)
            // A failed show also drops the ad, so the caller has to load again before playing.
            interstitial.interstitialAd = null
        }

        override fun onAdImpression() {
            super.onAdImpression()
        }

        override fun onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent()
            interstitial.listener?.onStartPlaying()
        }
    }
}
