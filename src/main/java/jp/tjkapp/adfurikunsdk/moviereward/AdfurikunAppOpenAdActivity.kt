/*
 * Shows a Mintegral splash (app-open) ad full screen for the worker placed in the static sAdWorker
 * before this activity starts. onCreate checks that the worker's splash handler is ready, then
 * shows the ad in a new FrameLayout with playListener attached, which reports success, failure and
 * close to the worker. A dismiss or a failed show ends in destroyAd, which tears down once and
 * finishes the activity.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.widget.FrameLayout
import com.mbridge.msdk.out.MBSplashShowListener
import com.mbridge.msdk.out.MBridgeIds

class AdfurikunAppOpenAdActivity : Activity() {

    /**
     * Forwards splash events to the worker; click and zoom-out events are only logged and ticks
     * are ignored.
     */
    private val playListener: MBSplashShowListener = object : MBSplashShowListener {
        override fun onAdClicked(ids: MBridgeIds) {
            LogUtil.d("adfurikun", "$LOG_TAG: MBSplashShowListener.onAdClicked")
        }
        override fun onAdTick(ids: MBridgeIds?, tick: Long) {
        }
        override fun onZoomOutPlayFinish(ids: MBridgeIds) {
            LogUtil.d("adfurikun", "$LOG_TAG: MBSplashShowListener.onZoomOutPlayFinish")
        }
        override fun onZoomOutPlayStart(ids: MBridgeIds) {
            LogUtil.d("adfurikun", "$LOG_TAG: MBSplashShowListener.onZoomOutPlayStart")
        }
        override fun onDismiss(ids: MBridgeIds, dismissType: Int) {
            LogUtil.d("adfurikun", "$LOG_TAG: MBSplashShowListener.onDismiss")
            // Close is reported before destroyAd, because destroyAd sets sAdWorker to null.
            sAdWorker?.onAdClose()
            destroyAd()
        }
        override fun onShowFailed(ids: MBridgeIds?, message: String?) {
            LogUtil.d("adfurikun", "$LOG_TAG: MBSplashShowListener.onShowFailed")
            // The failure is reported before destroyAd for the same reason; the SDK's message may
            // be null.
            sAdWorker?.notifyPlayFail(
                errorMessage = message,
                errorType = AdfurikunMovieError.MovieErrorType.INTERNAL_ERROR
            )
            destroyAd()
        }
        override fun onShowSuccessed(ids: MBridgeIds) {
            LogUtil.d("adfurikun", "$LOG_TAG: MBSplashShowListener.onShowSuccessed")
            sAdWorker?.notifyPlaySuccess()
        }
    }

    private var hasLost = false
    private var splashContainer: FrameLayout? = null

    private fun destroyAd() { // named apart from the android-all Context.destroy() it would hide
        // hasLost makes the teardown run once, even if several callbacks reach it.
        if (!hasLost) {
            hasLost = true
            sAdWorker?.let {
                it.mbSplashHandler?.setSplashShowListener(null)
            }
            sAdWorker = null

            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 初期化失敗
        if (sAdWorker?.mbSplashHandler?.isReady != true) {
            sAdWorker?.notifyPlayFail(
                errorType = AdfurikunMovieError.MovieErrorType.INTERNAL_ERROR
            )
            finish()
            return
        }
        // 広告表示開始
        splashContainer = FrameLayout(this)
        setContentView(splashContainer)
        sAdWorker?.mbSplashHandler?.let {
            it.setSplashShowListener(playListener)
            it.show(splashContainer)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            // Returning false without calling super keeps the back key out of the default Activity
            // handling while the ad is up.
            KeyEvent.KEYCODE_BACK  -> false
            else -> super.onKeyDown(keyCode, event)
        }
    }

    companion object {
        private const val LOG_TAG: String = "AdfurikunAppOpenAdActivity"
        /**
         * The worker must be set before this activity starts; destroyAd() clears it.
         */
        internal var sAdWorker: AppOpenAdWorker_Mintegral? = null
    }

}
