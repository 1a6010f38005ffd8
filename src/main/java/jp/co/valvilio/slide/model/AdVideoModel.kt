/*
 * Emits a video coin event on getVideoCoinEvent once playback has stopped, the ad is closed and
 * the API call has finished. Each setter re-runs checkVideoCoinAbility, so these three can arrive
 * in any order.
 */
package jp.co.valvilio.slide.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class AdVideoModel {

    private val videoCoinLiveData = MutableLiveData<Boolean>()

    val getVideoCoinEvent: LiveData<Boolean> = videoCoinLiveData

    /**
     * True while the last check passed. The event posts only when this moves from false to true.
     */
    private var coinSent = false
    /**
     * Setting playing re-checks, so stopping playback fires the event when the other conditions
     * already hold.
     */
    var playing = true
        set(value) {
            field = value
            Timber.d("is movie playing ? {$value}")
            checkVideoCoinAbility()
        }

    var adClose = false
        set(value) {
            field = value
            Timber.d("is ad closed ? {$value}")
            checkVideoCoinAbility()
        }

    var apiCallFinished = false
        set(value) {
            field = value
            Timber.d("is api call finished ? {$value}")
            checkVideoCoinAbility()
        }

    private fun checkVideoCoinAbility() {
        val shouldGetCoin = !playing && adClose && apiCallFinished

        Timber.d("should get video coin ? {$shouldGetCoin}")
        Timber.d("is ad closed ? {$adClose}")
        Timber.d("is api call finished ? {$apiCallFinished}")

        if (!coinSent && shouldGetCoin) {
            CoroutineScope(Dispatchers.IO).launch {
                videoCoinLiveData.postValue(true)
            }
        }
        // Copying the current result lets coinSent drop back to false. So if a flag is reverted
        // and set again, for example playing set to true and then to false, the event posts again.
        coinSent = shouldGetCoin

    }

}
