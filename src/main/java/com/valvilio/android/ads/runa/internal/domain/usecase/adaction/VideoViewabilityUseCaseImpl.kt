/*
 * Decides whether at least half of a view's area lies on screen between the status bar and the
 * navigation bar, and delivers that result to one subscriber through an injected observer.
 * subscribe registers this object and switches state to RUNNING. The observer then calls
 * shouldValidate on its worker thread and passes results to onValueChanged, which forwards them on
 * the UI thread. clear, also reached through onError, unregisters the object and returns it to
 * SUSPEND.
 */
package com.valvilio.android.ads.runa.internal.domain.usecase.adaction

import android.graphics.Rect
import android.view.View
import com.valvilio.android.ads.core.logging.Logger
import com.valvilio.android.ads.core.util.runOnUIThread
import com.valvilio.android.ads.runa.AdView
import com.valvilio.android.ads.runa.internal.domain.usecase.adaction.ObserverUseCase.AdActionCallback.ObservableState
import com.valvilio.android.ads.runa.track.Track
import java.lang.ref.WeakReference

internal class VideoViewabilityUseCaseImpl(
    targetView: View,
    private val mObserverUseCase: ObserverUseCase<Boolean>
) :
    ScreenBounds(targetView), ObserverUseCase.AdActionCallback<Boolean>, EventChannel<Boolean> {
    private var onResult: ((Boolean) -> Unit)? = null
    private var visible = false

    /**
     * The view is held weakly so that registration does not keep it alive. Once it is collected,
     * isAvailable turns false and observers drop this target.
     */
    private val targetView: WeakReference<View> = WeakReference(targetView)
    private var state = ObservableState.SUSPEND
    private var tag = ""

    fun checkViewable(target: View): Boolean {
        if (!target.isShown) {
            return false
        }

        // This runs on the observer's worker thread, so the pause delays every other target in the
        // same pass.
        Thread.sleep(150)

        val visibleScreen = Rect()
        target.getGlobalVisibleRect(visibleScreen)
        // intersect returns false when the view's visible rectangle does not overlap the area
        // between the bars.
        if (!visibleScreen.intersect(Rect(0, statusBarHeight, screenWidth, screenBottom))) {
            Logger.warn("The target does not exist in the screen area.")
            return false
        }

        val safePoint = IntArray(2)
        target.getLocationOnScreen(safePoint)
        val startX = safePoint[0]
        val startY = safePoint[1]
        val endX = startX + target.width
        val endY = startY + target.height
        // The bottom edge is clipped first, then the status bar. For example, statusBarHeight 60,
        // screenBottom 2000, startY 1900 and height 300 give endY 2200, and 2000 - 1900 = 100 rows
        // are visible.
        val visibleHeight = when {
            statusBarHeight > startY || endY > screenBottom -> {
                when {
                    screenBottom in (startY + 1)..(endY - 1) -> {
                        screenBottom - startY
                    }
                    statusBarHeight in (startY + 1)..(endY - 1) -> {
                        endY - statusBarHeight
                    }
                    else -> {
                        0
                    }
                }
            }
            else -> {
                target.height
            }
        }

        // For example, screenWidth 1080, startX -200 and width 400 give endX 200. Since 0 lies in
        // -199..199, visibleWidth is 200.
        val visibleWidth = when {
            startX < 0 || endX > screenWidth -> {
                when {
                    screenWidth in (startX + 1)..(endX - 1) -> {
                        screenWidth - startX
                    }
                    0 in (startX + 1)..(endX - 1) -> {
                        endX
                    }
                    else -> {
                        0
                    }
                }
            }
            else -> {
                target.width
            }
        }

        val visibleArea = visibleWidth * visibleHeight

        // This uses integer division. With the examples above, 200 * 100 = 20000 is below 400 *
        // 300 / 2 = 60000, so the result is false.
        return visibleArea >= target.width * target.height / 2
    }

    override fun clear() {
        // Only a running subscription is unregistered and reset. Otherwise nothing changes.
        if (isRunning()) {
            mObserverUseCase.unregisterTarget(this)
            state = ObservableState.SUSPEND
            tag = ""
            onResult = null
        }
    }

    override fun isSubscribed(id: String): Boolean {
        return visible
    }

    override fun onError(error: Throwable) {
        clear()
    }

    override fun onValueChanged(data: Boolean) {
        dispatchResult(data)
    }

    private fun dispatchResult(result: Boolean) {
        // Observers call onValueChanged from their worker thread, so the callback is posted to the
        // UI thread.
        runOnUIThread {
            onResult?.invoke(result)
        }
    }

    override fun subscribe(eventName: String, onNext: (Boolean) -> Unit) {
        // State, tag and callback are set only when the observer accepts the target.
        if (eventName.isNotBlank() && !isRunning() && mObserverUseCase.registerTarget(this)) {
            state = ObservableState.RUNNING
            tag = eventName
            onResult = onNext
        }
    }

    override fun unsubscribe(eventName: String, onNext: (Boolean) -> Unit) {
        subscribe(eventName, onNext)
    }

    override fun currentState() = state

    override fun getEventName() = tag

    override fun isAvailable() = targetView.get() != null

    override fun isClosed() = isRunning()

    override fun isRunning() = state == ObservableState.RUNNING

    override fun shouldValidate(): Boolean {
        var adFormat = ""

        var result = false
        try {
            // adFormat is filled only for an AdView and tags the error report. A collected view or
            // an exception yields false.
            result = targetView.get()?.let {
                (it as? AdView)?.let {
                    adFormat = it.adSpotId
                }
                checkViewable(it)
            } ?: false
        } catch (e: Exception) {
            Track.error(
                adFormat, "",
                "VideoViewabilityUseCaseImpl|onShouldValidate", e
            )
        }

        return result
    }
}
