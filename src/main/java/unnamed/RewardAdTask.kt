/*
 * Runs one of four chores on a shared AdfurikunRewardAd, chosen by mode: advancing to the next ad
 * file, ticking the close countdown, resizing the video and end-card views to the screen, or
 * reporting played time. The branches read and write counters and timestamps kept on the ad, and
 * the repeating ones post a task stored on the ad back through its handler, so they repeat only
 * while that task field is non-null. The static sAdNetworkWorker supplies skip timing and receives
 * events; when it is null, those steps are skipped.
 */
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
                // The count is incremented before the bounds check, so it becomes the index of the
                // next file: with 3 files and a count of 1, it becomes 2 and file 2 loads; on the
                // next run it becomes 3 and nothing loads.
                rewardAd.shownAdCount++
                if (rewardAd.adFiles.size > rewardAd.shownAdCount) {
                    val nextFile = rewardAd.adFiles[rewardAd.shownAdCount] as File
                    rewardAd.loadAd(nextFile)
                    val runnable = rewardAd.switchTask
                    if (runnable != null) {
                        // The remaining delay is reset to the full interval and the deadline is
                        // recorded before posting, so the deadline is the current time plus
                        // switchInterval.
                        rewardAd.remainingDelay = rewardAd.switchInterval
                        rewardAd.switchDeadline = System.currentTimeMillis() + rewardAd.remainingDelay.toLong()
                        rewardAd.handler?.postDelayed(runnable, rewardAd.switchInterval.toLong())
                    }
                }
            }

            1 -> {
                // The decrement comes before the check, so a tick at 1 second reaches 0 and takes
                // the end-of-countdown branch instead.
                rewardAd.closeSeconds--
                if (rewardAd.closeSeconds > 0) {
                    rewardAd.countdownText?.text = rewardAd.closeSeconds.toString()
                    val runnable = rewardAd.countdownTask
                    if (!rewardAd.finished && runnable != null) {
                        rewardAd.handler?.postDelayed(runnable, 1000L)
                    }
                    val closeSec = AdfurikunRewardAd.sAdNetworkWorker?.getSkipSec() ?: 0
                    val worker = AdfurikunRewardAd.sAdNetworkWorker
                    if (worker != null && worker.isSkipEnable()) {
                        val skipCloseSec = AdfurikunRewardAd.sAdNetworkWorker?.getCloseSec() ?: 5
                        // For example, with getCloseSec 5 and getSkipSec 2, the skip icon appears
                        // once closeSeconds is 3 or less. Without a worker, getSkipSec counts as
                        // 0.
                        if (skipCloseSec - closeSec >= rewardAd.closeSeconds && !rewardAd.finished) {
                            rewardAd.skipIcon?.visibility = View.VISIBLE
                        }
                    }
                } else if (rewardAd.isImageContent) {
                    // Reaching zero ends the countdown only for image content. Setting finished
                    // stops later ticks from reposting the countdown.
                    rewardAd.cancelTimers(false)
                    rewardAd.countdownFrame?.visibility = View.GONE
                    rewardAd.closeButtonFrame?.visibility = View.VISIBLE
                    rewardAd.finished = true
                    AdfurikunRewardAd.sAdNetworkWorker?.sendDisplayedCloseButtonEvent()
                }
            }

            2 -> {
                // Any exception during sizing is swallowed, and the current layouts are left in
                // place.
                try {
                    val displaySize = Util.getDisplaySize(rewardAd)
                    val screenWidth = displaySize.x
                    val screenHeight = displaySize.y
                    rewardAd.mediaPlayer?.let {
                        rewardAd.videoWidth = it.videoWidth
                        rewardAd.videoHeight = it.videoHeight
                    }
                    // Both the screen and the video sizes must be positive. Otherwise the video
                    // view keeps its current size.
                    if (screenWidth > 0 && screenHeight > 0 && rewardAd.videoWidth > 0 && rewardAd.videoHeight > 0) {
                        val scaledSize = Util.convertMoviePlayerSizeByScreen(
                            screenWidth,
                            screenHeight,
                            rewardAd.videoWidth,
                            rewardAd.videoHeight
                        )
                        val layoutParams = RelativeLayout.LayoutParams(scaledSize.x, scaledSize.y)
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
                        if (rewardAd.mediaPlayer != null) {
                            rewardAd.textureView?.layoutParams = layoutParams
                        }
                    }
                    // The end card is sized separately, under the same positive-size rule, whether
                    // or not a video is present.
                    if (screenWidth > 0 && screenHeight > 0 && rewardAd.endCardWidth > 0 && rewardAd.endCardHeight > 0) {
                        val scaledSize = Util.convertMoviePlayerSizeByScreen(
                            screenWidth,
                            screenHeight,
                            rewardAd.endCardWidth,
                            rewardAd.endCardHeight
                        )
                        val layoutParams = RelativeLayout.LayoutParams(scaledSize.x, scaledSize.y)
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
                        rewardAd.endCardImage?.layoutParams = layoutParams
                    }
                } catch (ignored: Exception) {
                }
            }

            else -> {
                rewardAd.playedIntervalStartTime = System.currentTimeMillis()
                // Integer division truncates to whole seconds: 12,900 ms gives 12.
                val playbackDurationSeconds = (rewardAd.playedIntervalStartTime - rewardAd.playStartTime) / 1000
                AdfurikunRewardAd.sAdNetworkWorker?.sendPlayedIntervalEvent(playbackDurationSeconds.toInt())
                val task = rewardAd.playedIntervalTask
                if (task != null) {
                    // playedEventInterval is in seconds, so it is multiplied by 1000 to get the
                    // delay in milliseconds.
                    rewardAd.handler?.postDelayed(task, rewardAd.playedEventInterval * 1000L)
                }
            }
        }
    }
}
