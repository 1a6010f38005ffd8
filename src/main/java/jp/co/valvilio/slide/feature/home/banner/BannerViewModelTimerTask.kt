package jp.co.valvilio.slide.feature.home.banner

import java.util.TimerTask

/**
 * A TimerTask that signals the banner timer trigger of a [BannerViewModel].
 */
class BannerViewModelTimerTask(private val viewModel: BannerViewModel) : TimerTask() {
    override fun run() {
        // postValue is needed because Timer runs tasks on its own background thread, not the main
        // thread.
        viewModel.timerTrigger.postValue(true)
    }

}
