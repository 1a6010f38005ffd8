/*
 * Holds state for a home screen. It combines a fixed LiveData label with Compose state for layout
 * height, list scroll, refresh status, the ad list and several impression-key sets. Two of those
 * sets can only be grown or cleared through the methods below.
 */
package jp.co.valvilio.slide.debug.ui.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import jp.co.valvilio.slide.common.ads.model.SlideAdModel

class HomeViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "Swipe right/left"
    }

    val text: LiveData<String>
        get() = _text

    var containerHeight by mutableStateOf(0)

    /**
     * Starts at the first item with zero offset, and it is kept here so the scroll position lasts
     * as long as the ViewModel does.
     */
    val scrollState = LazyListState(0, 0)

    var refreshing by mutableStateOf(false)

    var adList by mutableStateOf(listOf<SlideAdModel>())

    /**
     * Each change assigns a new set instead of mutating the old one. Under the default
     * structural-equality policy, adding a key that is already present gives an equal set, so
     * nothing recomposes.
     */
    var impressionSet by mutableStateOf(setOf<String>())
        private set

    var partialImpression by mutableStateOf(setOf<String>())
        private set

    var impressionCache by mutableStateOf(setOf<String>())

    var lockScreenOn by mutableStateOf(false)

    fun addImpression(key: String) {
        impressionSet = impressionSet + setOf(key)
    }

    fun addPartialImpression(key: String) {
        partialImpression = partialImpression + setOf(key)
    }

    fun clearImpressionSet() {
        impressionSet = setOf()
    }

    fun clearPartialImpression() {
        partialImpression = setOf()
    }
}
