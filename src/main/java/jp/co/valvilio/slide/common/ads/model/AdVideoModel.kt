package jp.co.valvilio.slide.common.ads.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Tracks video ad state and signals when the video coin can be granted
 */
class AdVideoModel {

    /**
     * Starts true, so no coin event can fire until setPlaying(false) has been called.
     */
    private var isPlaying: Boolean = true // Indicate whether ads video is still playing

    private val _videoCoinEvent = MutableLiveData<Boolean>()
    val getVideoCoinEvent: LiveData<Boolean> = _videoCoinEvent

    // Indicate whether video coin should be requested
    private var shouldGetVideoCoin = false

    // Indicate whether certain ad or other type of ad is closed.
    private var isAdClosed = false

    // Indicate whether video ads api has response
    private var isApiCallFinished = false

    /**
     * Check whether video coin should be called
     */
    private fun checkVideoCoinAbility() {
        // The coin is ready only when all three hold: playback stopped, the ad closed, and the API
        // responded.
        val shouldGetVideoCoin = !isPlaying && isAdClosed && isApiCallFinished
        Timber.d("should get video coin ? {$shouldGetVideoCoin}")
        Timber.d("is ad closed ? {$isAdClosed}")
        Timber.d("is api call finished ? {$isApiCallFinished}")
        // Fires only on a false-to-true change, so repeated calls never post twice. If a condition
        // later turns false, it is re-armed.
        if (!this.shouldGetVideoCoin && shouldGetVideoCoin) {
            // Post the event signal
            CoroutineScope(Dispatchers.IO).launch {
                _videoCoinEvent.postValue(true)
            }
        }
        this.shouldGetVideoCoin = shouldGetVideoCoin
    }

    /**
     * Set is ad playing
     */
    fun setPlaying(isPlaying: Boolean) {
        // Re-check here: stopping playback fires the event when the other conditions already hold.
        this.isPlaying = isPlaying
        Timber.d("is movie playing ? {${this.isPlaying}}")
        checkVideoCoinAbility()
    }

    /**
     * Set ad closed
     */
    fun setAdClose(isClosed: Boolean) {
        this.isAdClosed = isClosed
        Timber.d("is ad closed ? {$isClosed}")
        checkVideoCoinAbility()
    }

    /**
     * Set is ad api called
     */
    fun setApiCallFinished(isApiCalled: Boolean) {
        this.isApiCallFinished = isApiCalled
        Timber.d("is api call finished ? {${this.isApiCallFinished}}")
        checkVideoCoinAbility()
    }
}
