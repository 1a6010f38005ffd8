/*
 * Tracks the conditions for granting an ad point and emits an event on grantPointEvent when they
 * all hold. Each public flag setter stores its value and re-runs checkPointability, so the flags
 * may arrive in any order. A grant needs budget, a point user, a visible activity and either
 * loading flag, and also needs lockscrenOn, which is fixed at construction.
 */
package jp.co.valvilio.slide.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

class AdPointModel(val adId: Long, val lockscrenOn: Boolean) {

    /**
     * Result of the previous check. An event fires only when this changes from false to true, so
     * setting a flag that leaves the result true fires nothing.
     */
    private var pointable = false

    private val mutableGrantPoint = MutableLiveData<Boolean>()

    val grantPointEvent: LiveData<Boolean> = mutableGrantPoint

    var hasBudget = false
        set(value) {
            field = value
            Timber.d("has budget? {$value}")
            Timber.d("is lockscreen on? {$lockscrenOn}")
            checkPointability()
        }

    var pointUser = false
        set(value) {
            field = value
            Timber.d("is point user? {$value}")
            Timber.d("is lockscreen on? {$lockscrenOn}")
            checkPointability()
        }

    var loadingDone = false
        set(value) {
            field = value
            Timber.d("done loading? {$value}")
            Timber.d("is lockscreen on? {$lockscrenOn}")
            checkPointability()
        }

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

    private val running = AtomicBoolean(false)

    fun setRunning(value: Boolean) {
    }

    fun setSpomething(string: String) {
    }

    private fun checkPointability() {

        // The point is granted only once per model
        if (running.get()) return

        val pointable: Boolean =
            hasBudget && pointUser && (loadingDone || webViewLoadingComplete) && activityVisibility

        Timber.d("should get point  ? {$pointable}")
        Timber.d("is lockscreen on? {$lockscrenOn}")

        // For example, with budget, point user and loadingDone already true, setting
        // activityVisibility to true moves pointable from false to true and posts once. With
        // lockscrenOn false, nothing is ever posted.
        if (!this.pointable && pointable && lockscrenOn) {
            // Once set, the early return above stops every later check, so the event fires at most
            // once per instance.
            running.set(true)
            CoroutineScope(Dispatchers.IO).launch {
                mutableGrantPoint.postValue(true)
            }
        }

        this.pointable = pointable
    }
}
