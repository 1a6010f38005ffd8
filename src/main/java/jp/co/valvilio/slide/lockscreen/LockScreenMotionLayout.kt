/*
 * Turns taps on registered child views into click callbacks while still passing every touch event
 * on to MotionLayout. A down on a registered view records its position, a move past the touch slop
 * cancels the tap, and an up over the same view within the slop calls that view's listener. Views
 * are held through weak references, so registered views can still be collected.
 */
package jp.co.valvilio.slide.lockscreen

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import androidx.constraintlayout.motion.widget.MotionLayout

import java.lang.ref.WeakReference
import java.util.WeakHashMap

// Dispatches clicks to registered views by hit-testing their on-screen bounds
class LockScreenMotionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr) {

    private var downX: Float = 0f
    private var downY: Float = 0f
    private var pressedViewRef: WeakReference<View> = WeakReference(null)
    private var hasMoved: Boolean = false
    /**
     * Squared so isBeyondTouchSlop can compare without a square root; with a slop of 8, a move of
     * (6, 6) gives 72 > 64 and counts as beyond.
     */
    private val mTouchSlopSquare by lazy {
        val slop = ViewConfiguration.get(context).scaledTouchSlop
        slop * slop
    }
    fun isBeyondTouchSlop(e: MotionEvent): Boolean {
        val dx = (e.x - downX).toInt()
        val dy = (e.y - downY).toInt()
        return dx * dx + dy * dy > mTouchSlopSquare
    }
    /**
     * Keys are weak; a view registered with a null listener is still hit-tested but fires nothing.
     */
    val mClickableViewMap = WeakHashMap<View, OnClickListener?>()

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let {
            // Compares the raw action, so pointer-down and pointer-up events from extra fingers
            // match none of these branches.
            when (it.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (it.pointerCount == 1) {
                        val pressedView = findClickableViewAt(it)
                        pressedViewRef = if (pressedView != null) {
                            hasMoved = false
                            downX = it.x
                            downY = it.y
                            WeakReference(pressedView)
                        } else {
                            WeakReference(null)
                        }
                    } else {
                        pressedViewRef = WeakReference(null)
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    if (pressedViewRef.get() != null &&
                        !hasMoved && isBeyondTouchSlop(it)
                    ) {
                        hasMoved = true
                    }
                }
                MotionEvent.ACTION_UP -> {
                    pressedViewRef.get()?.let { pressedView ->
                        if (!hasMoved && findClickableViewAt(it) == pressedView &&
                            !isBeyondTouchSlop(it)
                        ) {
                            mClickableViewMap[pressedView]?.onClick(pressedView)
                        }
                    }
                }
            }
        }
        // Always forwarded so MotionLayout's own transitions still see the gesture.
        return super.dispatchTouchEvent(ev)
    }

    fun findClickableViewAt(event: MotionEvent): View? {
        // Use global coordinates
        val location = Rect()
        // The layout's on-screen offset turns the event's local coordinates into global ones: with
        // this rect at left 0, top 100, a touch at (50, 20) tests (50, 120).
        getGlobalVisibleRect(location)

        return mClickableViewMap.keys.find {
            val bound = Rect()
            it.getGlobalVisibleRect(bound)
            bound.contains(
                (event.x + location.left).toInt(),
                (event.y + location.top).toInt()
            )
        }
    }

    fun setClickListenerForView(listener: OnClickListener?, view: View) {
        mClickableViewMap[view] = listener
    }
}
