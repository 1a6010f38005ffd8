/*
 * On each timer run, sets BannerViewModel's banner trigger to true with postValue, because
 * TimerTask runs off the main thread.
 */
package jp.co.valvilio.slide.home.banner

import java.util.TimerTask

class BannerTimerTask(
    private val viewModel: BannerViewModel
) : TimerTask() {
    override fun run() {
        viewModel._bannerTimerTrigger.postValue(true)
    }
}
