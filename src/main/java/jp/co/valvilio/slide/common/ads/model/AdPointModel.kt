/*
 * Decides when a point should be granted for one ad. Each flag setter recomputes eligibility, and
 * a grant is posted to grantPointEvent the first time all conditions hold while lockscreen is on.
 * After that, inProgress stays set, since this class never clears it, and it blocks every later
 * check.
 */
package jp.co.valvilio.slide.common.ads.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

class AdPointModel(val adId: Long, val lockscrenOn: Boolean) {

    var hasBudget: Boolean = false
        set(value) {
            field = value
            Timber.d("has budget? {$value}")
            Timber.d("is lockscreen on? {$lockscrenOn}")
            checkPointability()
        }

    var pointUser: Boolean = false
        set(value) {
            field = value
            Timber.d("is point user? {$value}")
            Timber.d("is lockscreen on? {$lockscrenOn}")
            checkPointability()
        }

    var loadingDone: Boolean = false
        set(value) {
            field = value
            Timber.d("done loading? {$value}")
            Timber.d("is lockscreen on? {$lockscrenOn}")
            checkPointability()
        }

    private var pointable: Boolean = false

    var activityVisibility: Boolean = false
        set(value) {
            field = value
            checkPointability()
        }

    var webViewLoadingComplete: Boolean = false
        set(value) {
            field = value
            checkPointability()
        }

    val inProgress = AtomicBoolean(false)
    val grantPointEvent: LiveData<Boolean>
        get() = grantPointLiveData

    private val grantPointLiveData = MutableLiveData<Boolean>()

    fun setSpomething(string: String) {

    }

    fun setRunning(running: Boolean) {


    }

    fun checkPointability() {
        if (inProgress.get()) return

        // Eligibility needs budget, a point user and a visible activity, plus either loading flag.
        // For example, with loadingDone false but webViewLoadingComplete true, the result is still
        // true.
        val shouldEarnPoint =
            hasBudget && pointUser && (loadingDone || webViewLoadingComplete) && activityVisibility
        Timber.d("should get point  ? {$shouldEarnPoint}")
        Timber.d("is lockscreen on? {$lockscrenOn}")
        // Comparing with the previous result makes this fire only on a false-to-true change, not
        // on every setter call while eligible. postValue hands the value over to the main thread.
        if (!pointable && shouldEarnPoint && lockscrenOn) {
            inProgress.set(true)
            CoroutineScope(Dispatchers.IO).launch {
                grantPointLiveData.postValue(true)
            }
        }
        pointable = shouldEarnPoint
    }
}
