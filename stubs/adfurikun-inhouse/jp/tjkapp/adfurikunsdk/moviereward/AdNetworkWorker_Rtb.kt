// Stand-in for the Adfurikun SDK's RTB network worker, which the tree does not hold (nor the RTB network's ad network
// key, so no key of AdNetworkWorker.createWorker maps to it). Preload writes a local placeholder into the SDK's "rtb"
// download area as the won bid: a video file with no frames (no encoder to make a real clip here) and a one-colour
// end card image; play shows them in the SDK's own player AdfurikunRTBAd. It grants nothing by itself: the player's
// completion decides when the play has finished. The bid's beacons come with the network's ad, which no stand-in
// serves, so the player's tracking events are only logged.
package jp.tjkapp.adfurikunsdk.moviereward

import android.graphics.Color
import java.io.File
import jp.tjkapp.adfurikunsdk.moviereward.rtb.AdfurikunRTBAd
import jp.tjkapp.adfurikunsdk.moviereward.rtb.RtbContent
import jp.tjkapp.adfurikunsdk.moviereward.rtb.RtbEndCard
import jp.tjkapp.adfurikunsdk.moviereward.rtb.RtbExtOptOut
import jp.tjkapp.adfurikunsdk.moviereward.rtb.RtbTrackingEventType
import jp.tjkapp.adfurikunsdk.moviereward.rtb.RtbVideo

class AdNetworkWorker_Rtb(private val adNetworkKey: String) : PlaceholderAdWorker(adNetworkKey) {

    var rtbContent: RtbContent? = null
    var playedEventInterval = 0

    override fun getAdNetworkName(): String = "RTB"
    override fun isPrepared(): Boolean = !mIsPlaying && rtbContent?.video?.dlVideoPath?.isFile == true

    override fun preload() {
        super.preload()
        if (AdfurikunSdk.getAppContext() == null) return notifyInitFailed("no app context")
        try {
            val dir = File(AdfurikunAdDownloadManager.getAdDownloadPath("rtb"), adNetworkKey).apply { mkdirs() }
            val video = File(dir, "placeholder.mp4").apply { writeBytes(ByteArray(0)) }
            val endCard = File(dir, "endcard.png")
            writePlaceholder(endCard, Color.rgb(0x00, 0x96, 0x88))
            rtbContent = RtbContent(RtbVideo(video, null, DURATION_SEC), RtbEndCard(endCard), RtbExtOptOut(null, null))
            notifyPrepareSuccess()
        } catch (e: java.io.IOException) {
            notifyLoadFail(AdNetworkError(adNetworkKey, null, e.toString()))
        }
    }

    override fun attachToPlayer() = AdfurikunRTBAd::class.java.also { AdfurikunRTBAd.sAdNetworkWorker = this }

    fun sendTracking(type: RtbTrackingEventType) = LogUtil.debug("adfurikun", "${logPrefix()}: tracking $type")

    override fun destroy() {
        super.destroy()
        if (AdfurikunRTBAd.sAdNetworkWorker === this) AdfurikunRTBAd.sAdNetworkWorker = null
    }

    companion object {
        const val DURATION_SEC = 5
    }
}
