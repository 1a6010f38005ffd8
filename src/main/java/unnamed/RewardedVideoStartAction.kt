/*
 * Builds or runs the rewarded-video action for the omikuji video screen, and the constructor's
 * parameter order picks the mode. The order (context, viewModel, tracking) starts playback, and
 * (viewModel, context, tracking) creates the listener.
 */
package unnamed

import android.content.Context
import android.view.Gravity
import android.widget.Toast
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ToastCompat
import jp.co.valvilio.slide.feature.omikuji.screen.video.OmikujiVideoViewModel
import jp.co.valvilio.slide.feature.omikuji.screen.video.OmikujiVideoViewModelRewardedVideoListener
import jp.co.valvilio.slide.feature.omikuji.tracking.OmikujiEvent
import jp.co.valvilio.slide.feature.omikuji.tracking.OmikujiTracking

/**
 * Mode 0 creates the rewarded video listener; any other mode starts the rewarded video
 * once loading is done and the ad is ready.
 */
class RewardedVideoStartAction : () -> Any {
    @JvmField val mode: Int
    @JvmField val context: Context
    @JvmField val viewModel: OmikujiVideoViewModel
    @JvmField val tracking: OmikujiTracking

    constructor(context: Context, viewModel: OmikujiVideoViewModel, tracking: OmikujiTracking) {
        mode = 1
        this.context = context
        this.viewModel = viewModel
        this.tracking = tracking
    }

    constructor(viewModel: OmikujiVideoViewModel, context: Context, tracking: OmikujiTracking) {
        mode = 0
        this.viewModel = viewModel
        this.context = context
        this.tracking = tracking
    }

    /**
     * Mode 0 returns a new listener object. The other mode always returns Unit, whether or not
     * playback started.
     */
    override fun invoke(): Any {
        when (mode) {
            0 -> return OmikujiVideoViewModelRewardedVideoListener(viewModel, context, tracking)
            else -> {
                val loadingDone = viewModel.loadingDone
                // When loading is not done, a centred long toast explains the wait, and the next
                // line then returns without playing.
                if (!loadingDone) {
                    val message = context.resources.getString(R.string.lucky_coin_video_guidance_loading)
                    ToastCompat.show(ToastCompat.makeToast(context, Toast.LENGTH_LONG, message).apply { setGravity(Gravity.CENTER, 0, 0) })
                }

                // adEnabledChecker is called only after loading is done, because && stops at a
                // false loadingDone.
                context.takeIf { loadingDone && viewModel.adEnabledChecker(it) } ?: return Unit
                val rewardedVideoAd = viewModel.rewardedVideoAd?.takeIf { it.isReady() } ?: return Unit

                // The click is tracked only when a ready ad exists, just before play().
                tracking.track(OmikujiEvent.VideoStartClick)
                rewardedVideoAd.play()
                return Unit
            }
        }
    }
}
