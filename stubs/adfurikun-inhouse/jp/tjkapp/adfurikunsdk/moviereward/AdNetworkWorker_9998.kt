// Stand-in for the Adfurikun SDK's in-house network worker (ad network key 9998), which the tree does not hold: preload
// writes a local placeholder image (one solid colour) into the SDK's cache as the prepared ad, and play shows it in the
// SDK's own player AdfurikunRewardAd. It grants nothing by itself: the player's countdown and close button decide when
// the play has finished. The in-house ad's landing page, privacy page and beacon URLs come with the network's ad, which
// no stand-in serves, so they stay empty and the player's events are only logged.
package jp.tjkapp.adfurikunsdk.moviereward

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import java.io.File

internal class AdNetworkWorker_9998(private val adNetworkKey: String) : AdNetworkWorker() {

    enum class ClickValidTiming { ALWAYS, FINISH }

    var lpUrl: String? = null
    var privacyPolicyUrl: String? = null
    var adCloseBeforeTransition = 0
    var clickValidTiming = ClickValidTiming.ALWAYS
    private val adFiles = ArrayList<File>()

    override fun getAdNetworkKey(): String = adNetworkKey
    override fun getAdNetworkName(): String = "Adfurikun"
    override fun initWorker() {}
    override fun isProvideTestMode(): Boolean = false
    override fun isPrepared(): Boolean = !mIsPlaying && adFiles.isNotEmpty() && adFiles.all { it.isFile }

    override fun preload() {
        super.preload()
        val dir = AdfurikunSdk.getAppInfo()?.cachePath ?: return notifyInitFailed("no app context")
        try {
            val file = File(dir, "adfurikun/$adNetworkKey/placeholder.png")
            file.parentFile?.mkdirs()
            val bitmap = Bitmap.createBitmap(PLACEHOLDER_WIDTH, PLACEHOLDER_HEIGHT, Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(Color.rgb(0x3F, 0x51, 0xB5))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            adFiles.clear()
            adFiles += file
            notifyPrepareSuccess()
        } catch (e: java.io.IOException) {
            notifyLoadFail(AdNetworkError(adNetworkKey, null, e.toString()))
        }
    }

    override fun play() {
        super.play()
        val activity = AdfurikunSdk.currentActivity
        if (activity == null || !isPrepared()) {
            notifyFailedPlaying(0, "no activity or ad to play")
            AdfurikunSdk.releaseAdPlaying()
            return
        }
        mIsPlaying = true
        AdfurikunRewardAd.sAdNetworkWorker = this
        activity.startActivity(Intent(activity, AdfurikunRewardAd::class.java))
    }

    /** The prepared ad's files: images, or a video and its end card; the player takes the images out. */
    fun preparedAdList(): ArrayList<File> = adFiles

    /** 1: the ad is images (the placeholder), shown for [getCloseSec] seconds. */
    fun isImageContents(): Int = 1
    fun getCloseSec(): Int = CLOSE_SEC
    fun getSkipSec(): Int = 0
    fun isSkipEnable(): Boolean = false
    fun getPlayedEventInterval(): Int = 0

    fun startPlaying() {
        if (mIsStartNotified) return
        mIsStartNotified = true
        notifyStartPlaying()
    }

    /** The player's end of a play: the first call after a start reports the finished play. */
    override fun finishPlaying() {
        if (mIsPlaying) notifyPlayComplete()
        super.finishPlaying()
    }

    fun failedPlaying(errorCode: Int, errorMessage: String) {
        mIsPlaying = false
        notifyFailedPlaying(errorCode, errorMessage)
    }

    fun adClose() {
        mIsPlaying = false
        notifyAdClose()
    }

    fun adClick() = LogUtil.debug("adfurikun", "${logPrefix()}: click")
    fun sendDisplayedCloseButtonEvent() = LogUtil.debug("adfurikun", "${logPrefix()}: close button shown")
    fun sendApplicationStateEvent(foreground: Boolean) = LogUtil.debug("adfurikun", "${logPrefix()}: foreground $foreground")
    fun sendPlayedIntervalEvent(seconds: Int) = LogUtil.debug("adfurikun", "${logPrefix()}: played $seconds s")

    override fun destroy() {
        super.destroy()
        if (AdfurikunRewardAd.sAdNetworkWorker === this) AdfurikunRewardAd.sAdNetworkWorker = null
    }

    companion object {
        const val CLOSE_SEC = 5
        private const val PLACEHOLDER_WIDTH = 320
        private const val PLACEHOLDER_HEIGHT = 480
    }
}
