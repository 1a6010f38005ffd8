/*
 * Exposes the banner list and a banner timer trigger to the UI as LiveData. Creating the model
 * starts a fetch of banner JSON through the shared BannerHelper request queue. A successful
 * response is parsed and published. An error is ignored and leaves the list unchanged.
 * BannerTimerTask sets the trigger, and onCleared cancels the timer held at that moment.
 */
package jp.co.valvilio.slide.home.banner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import java.util.Timer
import jp.co.valvilio.slide.common.util.BannerHelper

class BannerViewModel : ViewModel() {

    private val bannerHelper: BannerHelper =
        BannerHelper.getInstance()

    /**
     * Declared as var, so a replaced timer is the one onCleared cancels.
     */
    var timer = Timer()

    companion object {
        val TAG: String = BannerViewModel::class.java.name

        // 3000 ms is three seconds. It is not read inside this class.
        val bannerTriggerDelayMillis: Long = 3000
    }

    private val _bannerListLiveData = MutableLiveData<List<BannerHelper.BannerResource>>()
    val bannerListLiveData: LiveData<List<BannerHelper.BannerResource>> = _bannerListLiveData

    /**
     * Internal so BannerTimerTask can post to it. It starts as false.
     */
    internal val _bannerTimerTrigger = MutableLiveData(false)
    val bannerTimerTrigger: LiveData<Boolean> = _bannerTimerTrigger

    init {
        fetchBanners()
    }

    override fun onCleared() {
        timer.cancel()
        super.onCleared()
    }

    fun fetchBanners() {
        // Sets value directly, which relies on Volley delivering responses on the main thread.
        val onBannersLoaded: (List<BannerHelper.BannerResource>) -> Unit = { refreshedBannerList ->
            _bannerListLiveData.value = refreshedBannerList
        }
        val onBannersFailed: (VolleyError) -> Unit = { exception ->
        }
        // Staging builds read the banner list from the staging host.
        val url = if (bannerHelper.isStaging) "http://stg-screen.cdn.example/static/banner/banner.json"
        else "https://screen.cdn.example/static/banner/banner.json"
        // Each call queues a new request, so overlapping calls publish whichever response arrives
        // last.
        val request = StringRequest(
            url,
            { response -> onBannersLoaded(BannerHelper.parseBannerList(response)) },
            { error -> onBannersFailed(error) }
        )
        bannerHelper.requestQueue.add(request)
    }
}
