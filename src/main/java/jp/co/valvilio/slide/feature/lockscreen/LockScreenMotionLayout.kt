/*
 * Detects taps on registered child views itself, while still passing every touch event on to
 * MotionLayout. A single-finger down records the registered view under the finger and the down
 * point. A move past the system touch slop marks the gesture as a drag. On up, the view's listener
 * fires only if there was no drag and the finger is still over the same view.
 */
package jp.co.valvilio.slide.feature.lockscreen

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.motion.widget.MotionLayout
import java.lang.ref.WeakReference
import java.util.WeakHashMap

@SuppressLint("ClickableViewAccessibility")
@StabilityInferred(parameters = 0)
class LockScreenMotionLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr) {

    /**
     * Weak keys let registered views be collected without unregistering; a view registered with a
     * null listener is still hit-tested, but its tap does nothing.
     */
    private val clickListeners = WeakHashMap<View, OnClickListener?>()
    private var pressedView = WeakReference<View>(null)
    private var hasMoved = false
    private var downX = 0f
    private var downY = 0f

    fun findTouchedView(ev: MotionEvent): View? {
        val parentLocation = Rect()
        getGlobalVisibleRect(parentLocation)
        clickListeners.keys.forEach { view ->
            val r = Rect().also(view::getGlobalVisibleRect)
            // ev.x and ev.y are relative to this layout, so its global offset is added first; a
            // touch at (10, 20) in a layout placed at (0, 300) is tested at (10, 320).
            if (r.contains((ev.x + parentLocation.left).toInt(),
                    (ev.y + parentLocation.top).toInt())
            ) return view
        }
        return null
    }

    fun isBeyondTouchSlop(ev: MotionEvent): Boolean {
        val deltaX = (ev.x - downX).toInt()
        val deltaY = (ev.y - downY).toInt()
        // Squared lengths avoid a square root; with a slop of 8 px (64 squared), a move of (5, 5)
        // gives 50 and counts as a tap, while (6, 6) gives 72 and counts as a drag.
        return deltaX * deltaX + deltaY * deltaY > mTouchSlopSquare
    }

    fun registerClickListener(view: View, listener: OnClickListener?) {
        clickListeners[view] = listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> pressedView = WeakReference(
                if (ev.pointerCount == 1) findTouchedView(ev)?.also {
                    hasMoved = false
                    downX = ev.x
                    downY = ev.y
                } else null)

            MotionEvent.ACTION_MOVE -> if (hasMoved.not() && pressedView.get() != null && isBeyondTouchSlop(
                    ev
                )
            ) {
                hasMoved = true
            }

            MotionEvent.ACTION_UP -> {
                pressedView.get()?.also { view ->
                    if (hasMoved.not() && findTouchedView(ev) == view && isBeyondTouchSlop(ev)
                            .not()
                    ) {
                        clickListeners[view]?.onClick(view)
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    // Squared touch slop, compared against squared pointer movement
    private val mTouchSlopSquare: Int by lazy {
        val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        touchSlop * touchSlop
    }
}
