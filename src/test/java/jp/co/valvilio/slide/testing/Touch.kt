package jp.co.valvilio.slide.testing

import android.view.MotionEvent
import android.view.View

/** A finger down and up at [view]'s centre in [window] (its window's decor view), so the view on top there takes the tap. */
fun tapAt(window: View, view: View) {
    val at = IntArray(2).also(view::getLocationInWindow)
    val (x, y) = at[0] + view.width / 2f to at[1] + view.height / 2f
    listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { window.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, it, x, y, 0)) }
}
