package com.valvilio.android.ads.runa.internal.domain.usecase.adaction

import android.graphics.Rect
import android.view.View

import com.valvilio.android.ads.core.util.runOnUIThread
import com.valvilio.android.ads.runa.AdView
import com.valvilio.android.ads.runa.internal.domain.usecase.adaction.ObserverUseCase.AdActionCallback
import com.valvilio.android.ads.runa.internal.util.concurrent.ThreadDispatcher
import com.valvilio.android.ads.runa.track.Track

import java.lang.ref.WeakReference

/**
 * A use case that defines the viewable event channel and the criteria for validating the view state.
 * This use case only handles one float viewing item. Multiple requests will be ignored.
 * @param targetView the top ad view [View] instance that's going to be observable.
 * */
internal class ViewabilityUseCaseImpl(targetView: View, private val mObserverUseCase: ObserverUseCase<Boolean>) :
    EventChannel<String>,
    ScreenBounds(targetView),
    AdActionCallback<Boolean> {

    /**
     * Held weakly so the observer does not keep the ad view alive; once it is collected,
     * isAvailable is false and shouldValidate returns false.
     */
    private val viewRef: WeakReference<View?> = WeakReference(targetView)
    private var observableState: AdActionCallback.ObservableState = AdActionCallback.ObservableState.SUSPEND
    private var currentTag: String = ""
    /**
     * Tags whose callback has already fired. reset never clears this list, so each tag is
     * delivered at most once for this instance.
     */
    private val completedTags = ArrayList<String>()
    private var callback: ((String) -> Unit)? = null
    override fun currentState(): AdActionCallback.ObservableState = this.observableState

    @Volatile
    private var busy: Boolean = false

    init {
        mObserverUseCase.setObservationDelay(1000)
    }

    /**
     * Stops the observation and disposes the callback that got added before.
     */
    override fun clear() {
        stopObserving()
        reset()
    }

    /**
     * Stops the current observation and subscribes [tag] instead.
     * Ignored when [tag] is blank, is being observed or has already been completed.
     * */
    override fun unsubscribe(tag: String, onResult: (tag: String) -> Unit) {
        // A blank tag, or the tag already being observed, leaves the current observation
        // untouched.
        if (tag.isBlank() || currentTag == tag) {
            return
        }

        if (!completedTags.contains(tag)) {
            // busy is true from the moment onChanged accepts a result until reset runs after the
            // callback; the switch waits for that on another thread.
            if (busy) {
                ThreadDispatcher.executeOnNewThread {
                    // waits until the pending result has been delivered
                    while (busy) {
                        Thread.yield()
                    }
                    runOnUIThread {
                        stopObserving()
                        reset()
                        subscribe(tag, onResult)
                    }
                }
            } else {
                stopObserving()
                reset()
                subscribe(tag, onResult)
            }
        }
    }


    /**
     * Subscribes a desired [tag] and registers [onResult] with the observer.
     * [onResult] is called once when the desired [View] becomes viewable; the [tag] is then
     * marked as completed and won't be subscribed again.
     */
    override fun subscribe(tag: String, onResult: (tag: String) -> Unit) {
        // While another tag is running, subscribe does nothing; switching tags goes through
        // unsubscribe, which stops the current one first.
        if (tag.isBlank() || currentTag == tag || isRunning() || completedTags.contains(tag)) {
            return
        }

        // State, tag and callback change only when registration succeeds; otherwise the state
        // stays SUSPEND.
        if (this@ViewabilityUseCaseImpl.mObserverUseCase.registerTarget(this)) {
            observableState = AdActionCallback.ObservableState.RUNNING
            currentTag = tag
            callback = onResult
        }
    }

    override fun getEventName(): String = currentTag

    override fun shouldValidate(): Boolean {
        // Declared outside the try so the error report carries the ad spot id when the view is an
        // AdView, else an empty id.
        var adSpotId = ""
        try {
            val view: View? = viewRef.get()
            return when (view) {
                null -> false
                else -> {
                    if (view is AdView) {
                        adSpotId = view.adSpotId
                    }
                    isViewable(view)
                }
            }
        } catch (e: Exception) {
            // Any exception while measuring is reported and counts as not viewable.
            Track.error(adSpotId, "", "ViewabilityUseCaseImpl|onShouldValidate", e)
        }
        return false
    }


    override fun isSubscribed(tag: String): Boolean = completedTags.contains(tag)


    /**
     * Calculates the visibility of the [targetView].
     * The view counts as viewable when at least half of its area is on the screen.
     */

    fun isViewable(targetView: View): Boolean {
        // A hidden view, or one only 0 or 1 px wide or tall, is never viewable.
        if (targetView.isShown && targetView.width > 1 && targetView.height > 1) {
            // waits briefly before measuring the visible area
            Thread.sleep(150)

            val scrollBounds = Rect()
            targetView.getGlobalVisibleRect(scrollBounds)

            // Clips to the area between the status bar and the screen bottom; no overlap at all
            // means not viewable.
            if (!scrollBounds.intersect(Rect(0, statusBarHeight, screenWidth, screenBottom))) {
                return false
            }

            val xyPosition = IntArray(2)
            targetView.getLocationOnScreen(xyPosition)

            val left = xyPosition[0]
            val top = xyPosition[1]
            val right = targetView.width + left
            val bottom = targetView.height + top

            // Visible height, e.g. top 900, height 200, screenBottom 1000 gives 1000 - 900 = 100.
            val viewVerticalCovered = when {
                statusBarHeight <= top && bottom <= screenBottom -> {
                    targetView.height
                }
                top + 1 <= screenBottom && screenBottom < bottom -> {
                    screenBottom - top
                }
                top + 1 <= statusBarHeight && statusBarHeight < bottom -> {
                    bottom - statusBarHeight
                }
                else -> {
                    0
                }
            }

            // Visible width, e.g. left -50, width 200 gives right 150, so 150 px are on screen.
            val viewHorizontalCovered = when {
                0 <= left && right <= screenWidth -> {
                    targetView.width
                }
                left + 1 <= screenWidth && screenWidth < right -> {
                    screenWidth - left
                }
                left < 0 && right > 0 -> {
                    right
                }
                else -> {
                    0
                }
            }

            val viewScreenCovered = viewVerticalCovered * viewHorizontalCovered

            // Integer division: a 200x100 view needs at least 10000 px covered, e.g. 100 rows by
            // 200 columns = 20000 passes.
            if (viewScreenCovered >= targetView.width * targetView.height / 2) {
                return true
            }
        }

        return false
    }


    override fun onValueChanged(value: Boolean) {
        // False values, and values arriving after observation stopped, are ignored.
        if (value && isRunning()) {
            busy = true
            // Marked completed before the callback runs, so the same tag is rejected later even if
            // the callback throws.
            completedTags.add(currentTag)
            // After this isRunning is false, so a further true value cannot deliver the result
            // twice.
            stopObserving()
            runOnUIThread {
                try {
                    // currentTag is read on the UI thread before reset clears it in the finally
                    // block.
                    callback?.invoke(currentTag)
                } finally {
                    // Runs even if the callback throws, so busy is always cleared and a waiting
                    // unsubscribe can proceed.
                    reset()
                }
            }
        }
    }

    /**
     * An error ends the observation without marking the tag completed, so it can be subscribed
     * again.
     */
    override fun onError(e: Throwable) {
        stopObserving()
        reset()
    }

    override fun isRunning(): Boolean =
        observableState == AdActionCallback.ObservableState.RUNNING

    override fun isClosed(): Boolean = isRunning()

    override fun isAvailable(): Boolean = viewRef.get() != null


    fun setBusy(value: Boolean) {
        synchronized(this) {
            busy = value
        }
    }

    private fun reset() {
        observableState = AdActionCallback.ObservableState.SUSPEND
        currentTag = ""
        callback = null
        busy = false
    }

    private fun stopObserving() {
        // Only an active registration is unregistered; calling this twice is harmless.
        if (isRunning()) {
            mObserverUseCase.unregisterTarget(this)
            observableState = AdActionCallback.ObservableState.SUSPEND
        }
    }

}
