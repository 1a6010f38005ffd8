// Stand-in base of the two in-house network workers that the tree does not hold (AdNetworkWorker_9998 and
// AdNetworkWorker_Rtb): what their plays share. Play hands the worker to the SDK's own player and starts it; the
// player reports start, finish, failure and close back through these calls, and the worker grants nothing by itself.
// The events that would go to the network's beacons are only logged (no stand-in serves the network's ad).
package jp.tjkapp.adfurikunsdk.moviereward

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import java.io.File

abstract class PlaceholderAdWorker(private val adNetworkKey: String) : AdNetworkWorker() {

    override fun getAdNetworkKey(): String = adNetworkKey
    override fun initWorker() {}
    override fun isProvideTestMode(): Boolean = false

    /** Hands this worker to its player; returns the player's activity class. */
    protected abstract fun attachToPlayer(): Class<out Activity>

    /** Writes a one-colour placeholder image of [color] to [file] (PNG). */
    protected fun writePlaceholder(file: File, color: Int) {
        val bitmap = Bitmap.createBitmap(PLACEHOLDER_WIDTH, PLACEHOLDER_HEIGHT, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(color)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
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
        activity.startActivity(Intent(activity, attachToPlayer()))
    }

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

    fun failedPlaying(errorCode: Int = 0, errorMessage: String) {
        mIsPlaying = false
        notifyFailedPlaying(errorCode, errorMessage)
    }

    fun adClose() {
        mIsPlaying = false
        notifyAdClose()
    }

    fun sendDisplayedCloseButtonEvent() = LogUtil.debug("adfurikun", "${logPrefix()}: close button shown")
    fun sendApplicationStateEvent(foreground: Boolean) = LogUtil.debug("adfurikun", "${logPrefix()}: foreground $foreground")
    fun sendPlayedIntervalEvent(seconds: Int) = LogUtil.debug("adfurikun", "${logPrefix()}: played $seconds s")

    private companion object {
        const val PLACEHOLDER_WIDTH = 320
        const val PLACEHOLDER_HEIGHT = 480
    }
}
