/*
 * Runs one of two tasks on a reward ad view, chosen by kind. Kind 0 shows the view's bitmap b. Any
 * other kind walks the frames of a, storing each in b, posting c to the main thread and sleeping
 * for that frame's delay. The frame pass repeats while d stays true, for loopCount + 1 passes, or
 * without end when loopCount is 0, because i then never grows.
 */
package unnamed

import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunRewardAdView
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunSdk

class RewardAdViewTask(@JvmField val adView: AdfurikunRewardAdView, @JvmField val kind: Int) :
    Runnable {

    override fun run() {
        if (kind == 0) {
            // shows the current frame
            try {
                val bitmap = adView.b
                // A missing or recycled bitmap is skipped, and any exception from setting it is
                // swallowed.
                if (bitmap != null && !bitmap.isRecycled) {
                    adView.setImageBitmap(adView.b)
                }
            } catch (e: Exception) {
            }
            return
        }

        // plays the GIF frames, posting the view's frame task after each decoded frame
        val gifFrame = adView.a
        // Read once before looping; a null a gives zero frames and zero loops.
        val frameCount = gifFrame?.getMFrameCount() ?: 0
        val loopCount = gifFrame?.getMLoopCount() ?: 0
        var i = 0
        do {
            for (j in 0 until frameCount) {
                adView.b = adView.a?.getFrame(j)
                var delay = adView.a?.getDelay(j) ?: 0
                // Negative delays are clamped to 0 because Thread.sleep rejects negative times.
                if (delay < 0) {
                    delay = 0
                }
                adView.c?.let { runnable ->
                    AdfurikunSdk.INSTANCE.`getMainThreadHandler$sdk_release`()?.post(runnable)
                }
                try {
                    Thread.sleep(delay.toLong())
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
            if (loopCount != 0) {
                i++
            }
        } while (adView.d && i <= loopCount)
    }
}
