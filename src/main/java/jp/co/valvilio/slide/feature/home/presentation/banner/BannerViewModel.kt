/*
 * Holds the banner list, which is fetched once when the ViewModel is created, and a trigger flag
 * that BannerTimerTask sets from the timer thread. Observers read both through read-only LiveData.
 * The timer is cancelled when the ViewModel is cleared.
 */
package jp.co.valvilio.slide.feature.home.presentation.banner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import jp.co.valvilio.slide.common.util.BannerHelper
import java.util.Timer

class BannerViewModel : ViewModel() {

    private val bannerHelper: BannerHelper = BannerHelper.getInstance()

    var timer = Timer()

    private val bannerList = MutableLiveData<List<BannerHelper.BannerResource>>()

    val bannerListLiveData: LiveData<List<BannerHelper.BannerResource>>
        get() = bannerList

    internal val timerTrigger = MutableLiveData(false)

    val bannerTimerTrigger: LiveData<Boolean>
        get() = timerTrigger

    init {
        fetchBanner()
    }

    private fun fetchBanner() {
        // The second callback does nothing, so only the first one ever updates bannerList.
        bannerHelper.fetchBanners({
            bannerList.postValue(it)
        }, {
        })
    }

    override fun onCleared() {
        timer.cancel()
        super.onCleared()
    }

    companion object {
        val TAG: String = BannerViewModel::class.java.name
        val bannerTriggerDelayMillis: Long = 3000
    }
}
