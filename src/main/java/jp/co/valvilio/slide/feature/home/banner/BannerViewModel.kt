/*
 * Fetches the banner list once, when the view model is created, and exposes it as LiveData along
 * with a periodic trigger. On success the fetch posts the list to bannerList; on failure it only
 * logs, and observers receive no value. startTimer schedules a task that posts true to
 * timerTrigger every 3000 ms, after a first delay of 3000 ms. onCleared cancels the timer so that
 * posting stops.
 */
package jp.co.valvilio.slide.feature.home.banner

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.volley.VolleyError
import jp.co.valvilio.slide.common.util.BannerHelper
import java.util.Timer

/**
 * ViewModel for the Banner View used on the Home screen.
 *
 * It contains a BannerHelper instance to retrieve the banner list.
 */
class BannerViewModel : ViewModel() {
    private val bannerHelper: BannerHelper = BannerHelper.resetInstance()
    private val bannerList: MutableLiveData<List<BannerHelper.BannerResource>> =
            MutableLiveData()
    internal val timerTrigger: MutableLiveData<Boolean> = MutableLiveData(false)
    var timer = Timer()

    init {
        bannerHelper.fetchBanners({ bannerResourceList: List<BannerHelper.BannerResource> ->
            bannerList.postValue(bannerResourceList)
        }, { volleyError: VolleyError? ->
            Log.e(TAG, "Cannot fetch banner list: " + volleyError?.message)
        })
    }

    fun getBannerListLiveData(): LiveData<List<BannerHelper.BannerResource>> {
        return bannerList
    }

    fun getBannerTimerTrigger(): LiveData<Boolean> {
        return timerTrigger
    }

    /**
     * Sets the trigger every bannerTriggerDelayMillis until the timer is cancelled.
     */
    fun startTimer() {
        // Each call adds another task to the same Timer, so calling it twice doubles how often the
        // trigger fires.
        timer.schedule(BannerViewModelTimerTask(this), bannerTriggerDelayMillis, bannerTriggerDelayMillis)
    }

    override fun onCleared() {
        timer.cancel()
        super.onCleared()
    }

    companion object {
        val TAG: String = BannerViewModel::class.java.name
        val bannerTriggerDelayMillis: Long = 3000L
    }
}
