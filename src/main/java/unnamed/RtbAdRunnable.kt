/*
 * Does one of two jobs for an AdfurikunRTBAd. Selector 0 reports elapsed playback time and reposts
 * l on handler j. Any other selector fits the player view to the screen. Both jobs read the static
 * AdfurikunRTBAd.G: when it is null, reporting is skipped and sizing falls back to the MediaPlayer
 * o.
 */
package unnamed

import android.media.MediaPlayer
import android.view.View
import android.widget.RelativeLayout
import jp.tjkapp.adfurikunsdk.moviereward.AdNetworkWorker_Rtb
import jp.tjkapp.adfurikunsdk.moviereward.Util
import jp.tjkapp.adfurikunsdk.moviereward.rtb.AdfurikunRTBAd

/**
 * Runnable for AdfurikunRTBAd.
 *
 * Selector values:
 *   0 -> reports the played interval and schedules the next report
 *   other -> fits the player view and end card to the screen size
 */
class RtbAdRunnable(
    val rtbAd: AdfurikunRTBAd,
    val selector: Int,
) : Runnable {

    override fun run() {
        val a = rtbAd
        when (selector) {
            0 -> {
                a.B = System.currentTimeMillis()
                // This is the number of whole seconds between A and B, truncated: A=1000 and
                // B=4500 give 3.
                val interval = (a.B - a.A) / 1000
                val rtb: AdNetworkWorker_Rtb? = AdfurikunRTBAd.G
                rtb?.sendPlayedIntervalEvent(interval.toInt())
                val retry = a.l
                // The next run is posted C seconds later. If l or j is null, the chain stops.
                if (retry != null) a.j?.postDelayed(retry, a.C * 1000L)
            }
            else -> {
                // Any exception during sizing is swallowed, and steps not yet reached are skipped.
                try {
                    val display = Util.getDisplaySize(a)
                    val width: Int = display.x
                    val height: Int = display.y
                    a.x = AdfurikunRTBAd.G?.rtbContent?.video?.media?.width ?: 0
                    a.y = AdfurikunRTBAd.G?.rtbContent?.video?.media?.height ?: 0
                    val player: MediaPlayer? = a.o
                    // If the media size from G is missing or non-positive and a player exists, the
                    // player's own video size is used instead.
                    if (player != null && (a.x <= 0 || a.y <= 0)) {
                        a.x = player.videoWidth
                        a.y = a.o?.videoHeight ?: 0
                    }
                    // The layout is changed only when the screen and video sizes are all positive.
                    if (width > 0 && height > 0 && a.x > 0 && a.y > 0) {
                        val converted = Util.convertMoviePlayerSizeByScreen(width, height, a.x, a.y)
                        val lp = RelativeLayout.LayoutParams(converted.x, converted.y)
                        lp.addRule(13)
                        if (a.o != null) {
                            val playerView: View? = a.m
                            if (playerView != null) playerView.layoutParams = lp
                        }
                    }
                    // b receives the raw screen size unless v is set, even when the video size is
                    // unknown.
                    if (!a.v) a.b?.changeSize(width, height)
                } catch (_: Exception) {
                }
            }
        }
    }
}
