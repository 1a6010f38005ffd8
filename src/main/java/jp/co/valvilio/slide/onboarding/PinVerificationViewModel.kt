/*
 * Keeps phone, pin and loading as Compose state, so composables that read them recompose when they
 * are assigned. The current verification screen is exposed as read-only LiveData that starts at
 * PHONE and changes only through setView.
 */
package jp.co.valvilio.slide.onboarding

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PinVerificationViewModel : ViewModel() {

    var phone by mutableStateOf("")
    var pin by mutableStateOf("")
    var loading by mutableStateOf(false)
    private val _view = MutableLiveData(PinVerificationActivity.PinVerificationView.PHONE)
    val view: LiveData<PinVerificationActivity.PinVerificationView>
        get() = _view

    var mCallMe = false

    /**
     * Uses LiveData's synchronous value setter, so call it on the main thread.
     */
    fun setView(newView: PinVerificationActivity.PinVerificationView) {
        _view.value = newView
    }
}
