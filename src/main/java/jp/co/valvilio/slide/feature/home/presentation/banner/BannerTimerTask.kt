/*
 * Posts true to the ViewModel's trigger on each timer run, using postValue since the timer runs
 * off the main thread.
 */
package jp.co.valvilio.slide.feature.home.presentation.banner

import java.util.TimerTask

class BannerTimerTask(private val viewModel: BannerViewModel) : TimerTask() {
    override fun run() {
        viewModel.timerTrigger.postValue(true)
    }
}
