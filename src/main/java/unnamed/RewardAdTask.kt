package unnamed

import android.view.View
import android.widget.RelativeLayout

import java.io.File

import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunRewardAd
import jp.tjkapp.adfurikunsdk.moviereward.Util

/**
 * Runnable tasks executing specific actions for [AdfurikunRewardAd],
 * such as showing the next file, timing countdowns, view size adjustments, and played interval reports.
 *
 * @property rewardAd The reward ad instance.
 * @property mode The execution mode (0: Show next file, 1: Countdown, 2: Adjust view size, otherwise: Played interval event).
 */
class RewardAdTask(
    val rewardAd: AdfurikunRewardAd,
    val mode: Int
) : Runnable {

    /**
     * Executes the configured task logic for file rotation, countdown, layout adjustment or interval reporting.
     */
    override fun run() {
        when (mode) {
            0 -> {
                // t is advanced before the bounds check, so it keeps growing past the last file,
                // and later runs do nothing.
                rewardAd.t++
                if (rewardAd.B.size > rewardAd.t) {
                    val nextFile = rewardAd.B[rewardAd.t] as File
                    rewardAd.d(nextFile)
                    val runnable = rewardAd.m
                    if (runnable != null) {
                        // v holds the delay and u the wall-clock deadline of the next rotation.
                        // Without m, the file is shown but no further rotation is scheduled.
                        rewardAd.v = rewardAd.s
                        rewardAd.u = System.currentTimeMillis() + rewardAd.v.toLong()
                        rewardAd.j?.postDelayed(runnable, rewardAd.s.toLong())
                    }
                }
            }

            1 -> {
                // o is decremented before the check, so the label shows the seconds left after
                // this tick, and 0 is never shown.
                rewardAd.o--
                if (rewardAd.o > 0) {
                    rewardAd.e?.text = rewardAd.o.toString()
                    val runnable = rewardAd.k
                    // Reposting stops once w is set.
                    if (!rewardAd.w && runnable != null) {
                        rewardAd.j?.postDelayed(runnable, 1000L)
                    }
                    // closeSec holds the skip seconds. For example, with close 5 and skip 2, i
                    // becomes visible once o is 3 or less.
                    val closeSec = AdfurikunRewardAd.R_2?.getSkipSec() ?: 0
                    val worker = AdfurikunRewardAd.R_2
                    if (worker != null && worker.isSkipEnable()) {
                        val skipCloseSec = AdfurikunRewardAd.R_2?.getCloseSec() ?: 5
                        if (skipCloseSec - closeSec >= rewardAd.o && !rewardAd.w) {
                            rewardAd.i?.visibility = View.VISIBLE
                        }
                    }
                } else if (rewardAd.I) {
                    rewardAd.g(false)
                    rewardAd.d?.visibility = View.GONE
                    rewardAd.f?.visibility = View.VISIBLE
                    rewardAd.w = true
                    AdfurikunRewardAd.R_2?.sendDisplayedCloseButtonEvent()
                }
            }

            2 -> {
                // Any exception is swallowed, so a failure while sizing C also skips sizing b.
                try {
                    val displaySize = Util.getDisplaySize(rewardAd)
                    val screenWidth = displaySize.x
                    val screenHeight = displaySize.y
                    // K and L keep their previous values when E is null.
                    rewardAd.E?.let {
                        rewardAd.K = it.videoWidth
                        rewardAd.L = it.videoHeight
                    }
                    // Sizing is skipped while any dimension is still zero.
                    if (screenWidth > 0 && screenHeight > 0 && rewardAd.K > 0 && rewardAd.L > 0) {
                        val scaledSize = Util.convertMoviePlayerSizeByScreen(
                            screenWidth,
                            screenHeight,
                            rewardAd.K,
                            rewardAd.L
                        )
                        val layoutParams = RelativeLayout.LayoutParams(scaledSize.x, scaledSize.y)
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
                        if (rewardAd.E != null) {
                            rewardAd.C?.layoutParams = layoutParams
                        }
                    }
                    if (screenWidth > 0 && screenHeight > 0 && rewardAd.M > 0 && rewardAd.N > 0) {
                        val scaledSize = Util.convertMoviePlayerSizeByScreen(
                            screenWidth,
                            screenHeight,
                            rewardAd.M,
                            rewardAd.N
                        )
                        val layoutParams = RelativeLayout.LayoutParams(scaledSize.x, scaledSize.y)
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
                        rewardAd.b?.layoutParams = layoutParams
                    }
                } catch (ignored: Exception) {
                }
            }

            else -> {
                rewardAd.q = System.currentTimeMillis()
                // This is whole seconds since p, truncated, so 2999 ms reports 2.
                val playbackDurationSeconds = (rewardAd.q - rewardAd.p) / 1000
                AdfurikunRewardAd.R_2?.sendPlayedIntervalEvent(playbackDurationSeconds.toInt())
                val task = rewardAd.l
                if (task != null) {
                    // r is in seconds. The 1000L factor makes the delay a Long.
                    rewardAd.j?.postDelayed(task, rewardAd.r * 1000L)
                }
            }
        }
    }
}
