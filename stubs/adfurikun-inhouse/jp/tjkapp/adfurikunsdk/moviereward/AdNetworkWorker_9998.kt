// Stand-in for the Adfurikun SDK's in-house network worker (ad network key 9998), which the tree does not hold: preload
// writes a local placeholder image (one solid colour) into the SDK's cache as the prepared ad, and play shows it in the
// SDK's own player AdfurikunRewardAd. It grants nothing by itself: the player's countdown and close button decide when
// the play has finished. The in-house ad's landing page, privacy page and beacon URLs come with the network's ad, which
// no stand-in serves, so they stay empty and the player's events are only logged.
package jp.tjkapp.adfurikunsdk.moviereward

import android.graphics.Color
import java.io.File

internal class AdNetworkWorker_9998(private val adNetworkKey: String) : PlaceholderAdWorker(adNetworkKey) {

    enum class ClickValidTiming { ALWAYS, FINISH }

    var lpUrl: String? = null
    var privacyPolicyUrl: String? = null
    var adCloseBeforeTransition = 0
    var clickValidTiming = ClickValidTiming.ALWAYS
    private val adFiles = ArrayList<File>()

    override fun getAdNetworkName(): String = "Adfurikun"
    override fun isPrepared(): Boolean = !mIsPlaying && adFiles.isNotEmpty() && adFiles.all { it.isFile }

    override fun preload() {
        super.preload()
        val dir = AdfurikunSdk.getAppInfo()?.cachePath ?: return notifyInitFailed("no app context")
        try {
            val file = File(dir, "adfurikun/$adNetworkKey/placeholder.png")
            file.parentFile?.mkdirs()
            writePlaceholder(file, Color.rgb(0x3F, 0x51, 0xB5))
            adFiles.clear()
            adFiles += file
            notifyPrepareSuccess()
        } catch (e: java.io.IOException) {
            notifyLoadFail(AdNetworkError(adNetworkKey, null, e.toString()))
        }
    }

    override fun attachToPlayer() = AdfurikunRewardAd::class.java.also { AdfurikunRewardAd.sAdNetworkWorker = this }

    /** The prepared ad's files: images, or a video and its end card; the player takes the images out. */
    fun preparedAdList(): ArrayList<File> = adFiles

    /** 1: the ad is images (the placeholder), shown for [getCloseSec] seconds. */
    fun isImageContents(): Int = 1
    fun getCloseSec(): Int = CLOSE_SEC
    fun getSkipSec(): Int = 0
    fun isSkipEnable(): Boolean = false
    fun getPlayedEventInterval(): Int = 0

    fun adClick() = LogUtil.debug("adfurikun", "${logPrefix()}: click")

    override fun destroy() {
        super.destroy()
        if (AdfurikunRewardAd.sAdNetworkWorker === this) AdfurikunRewardAd.sAdNetworkWorker = null
    }

    companion object {
        const val CLOSE_SEC = 5
    }
}
