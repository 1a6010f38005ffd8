package jp.co.valvilio.sps.web.webview.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Model class that determines whether points should be granted or not. The grant point event will
 * be emitted if the following conditions are fulfilled:
 * 1. The activity is visible, and,
 * 2. The WebView has been loaded, or the loading animation has been finished, or both.
 */
class AdPointModel {
    var loadingDone = false
        set(value) {
            field = value
            checkPointability()
        }

    private var pointGranted = false

    var activityVisibility = false
        set(value) {
            field = value
            checkPointability()
        }

    var webViewLoadingComplete = false
        set(value) {
            field = value
            checkPointability()
        }

    private val checkStarted = AtomicBoolean(false)

    private val mutableGrantPointEvent = MutableLiveData<Boolean>()
    val grantPointEvent: LiveData<Boolean> = mutableGrantPointEvent

    // Emits the grant point event once, the first time the conditions are met
    private fun checkPointability() {
        // Once the grant event has been launched, every later setter call returns here, so the
        // event is emitted at most once per instance.
        if (checkStarted.get()) {
            return
        }

        val canGrantPoint = (loadingDone || webViewLoadingComplete) && activityVisibility
        if (!pointGranted && canGrantPoint) {
            // Set before launching so that setter calls arriving before the coroutine runs return
            // early instead of launching again.
            checkStarted.set(true)
            // Emit the grant point event on IO thread
            CoroutineScope(Dispatchers.IO).launch {
                mutableGrantPointEvent.postValue(true)
            }
        }

        // Records whether the conditions held at this check.
        pointGranted = canGrantPoint
    }
}
