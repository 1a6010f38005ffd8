/*
 * Holds the template screen's display state as LiveData, exposed through read-only getters and
 * filtered through setters.
 */
package jp.co.valvilio.slide.debug

import android.webkit.URLUtil

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

@StabilityInferred(parameters = 0)
/**
 * Holds the lockscreen position of the ad, whether the ad has a price range,
 * and the URL of the rpp landing page shown in the web template.
 */
class TemplateScrollingViewModel : ViewModel() {

    /**
     * The position and the price-range flag start with no value, so observers receive nothing
     * until a setter is called.
     */
    private val lockscreenPosition = MutableLiveData<Int>()
    private val hasPriceRange = MutableLiveData<Boolean>()
    /**
     * Starts at a fixed adwall address and keeps it until a valid URL is set.
     */
    private val rppLandingPageWebViewUrl = MutableLiveData<String>("https://adwall.example/adwall/rpp/")

    fun getHasPriceRange(): LiveData<Boolean> {
        return hasPriceRange
    }

    fun getLockscreenPosition(): LiveData<Int> {
        return lockscreenPosition
    }

    fun getRppLandingPageWebViewUrl(): LiveData<String> {
        return rppLandingPageWebViewUrl
    }

    /**
     * A null argument is ignored and the old value stays. Because these setters assign value
     * directly, they must run on the main thread.
     */
    fun setHasPriceRange(data: Boolean?) {
        data ?: return
        hasPriceRange.value = data
    }

    fun setLockscreenPosition(data: Int?) {
        data ?: return
        lockscreenPosition.value = data
    }

    /**
     * Null values and strings that URLUtil.isValidUrl rejects are dropped without notice, keeping
     * the previous URL.
     */
    fun setRppLandingPageWebViewUrl(data: String?) {
        if (data != null) {
            if (URLUtil.isValidUrl(data)) {
                rppLandingPageWebViewUrl.value = data
            }
        }
    }

    companion object {
        val TAG = TemplateScrollingViewModel::class.java.name
    }

}
