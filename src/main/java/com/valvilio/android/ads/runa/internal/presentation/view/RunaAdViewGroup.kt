/*
 * A ViewGroup base class that overrides the public add and remove methods it lists so that they
 * change nothing. Real changes go through internal methods that call the ViewGroup superclass
 * directly. Each blocked override builds a RunaUnsupportedException and hands it to Logger.warn;
 * it is not thrown here. The class stays abstract, so subclasses still have to implement
 * ViewGroup's onLayout.
 */
package com.valvilio.android.ads.runa.internal.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.valvilio.android.ads.core.logging.Logger
import com.valvilio.android.ads.runa.throwable.RunaUnsupportedException

/**
 * Prevents adding or removing child views through the public [ViewGroup] methods;
 * they only log a warning. Internal code uses the `*Internal` methods instead.
 */
abstract class RunaAdViewGroup : ViewGroup {
    /**
     * Only the three- and four-argument constructors exist, so a subclass must pass defStyleAttr,
     * and optionally defStyleRes, itself.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
        super(context, attrs, defStyleAttr, defStyleRes)

    // region Errors
    override fun addView(child: View?) {
        // The child argument is never read, so a null child passes through without error, and the
        // child list is left unchanged.
        Logger.warn(
            message = "`addView` is not supported.",
            error = RunaUnsupportedException(
                "It cannot be executed because it does not support `addView`."
            )
        )
    }

    /**
     * Index -1 follows ViewGroup's convention of appending after the last child; for example, with
     * two children the new one ends up at index 2.
     */
    internal fun addViewInternal(child: View) { addViewInternal(child, -1) }

    override fun addView(child: View?, index: Int) {
        Logger.warn(
            message = "`addView` is not supported.",
            error = RunaUnsupportedException(
                "It cannot be executed because it does not support `addView`."
            )
        )
    }

    /**
     * Reads child.layoutParams first, so params the caller set on the child earlier are kept; only
     * a child with none gets generateDefaultLayoutParams().
     */
    internal fun addViewInternal(child: View, index: Int) {
        addViewInternal(
            child = child,
            index = index,
            // Use the child's own layout params, or the default ones if it has none
            params = child.layoutParams ?: generateDefaultLayoutParams()
        )
    }

    override fun addView(child: View?, width: Int, height: Int) {
        Logger.warn(
            message = "`addView` is not supported.",
            error = RunaUnsupportedException(
                "It cannot be executed because it does not support `addView`."
            )
        )
    }

    internal fun addViewInternal(child: View, index: Int, params: LayoutParams) {
        // Calling super skips this class's own addView override, which would only log; every other
        // addViewInternal overload ends up here.
        super.addView(child, index, params)
    }

    override fun addView(child: View?, index: Int, params: LayoutParams?) {
        Logger.warn(
            message = "`addView` is not supported.",
            error = RunaUnsupportedException(
                "It cannot be executed because it does not support `addView`."
            )
        )
    }

    /**
     * Appends at the end using the params passed in rather than the child's current layoutParams.
     */
    internal fun addViewInternal(child: View, params: LayoutParams) {
        addViewInternal(child, -1, params)
    }

    override fun addView(child: View?, params: LayoutParams?) {
        Logger.warn(
            message = "`addView` is not supported.",
            error = RunaUnsupportedException(
                "It cannot be executed because it does not support `addView`."
            )
        )
    }
    // endregion

    // region Getters
    internal fun getChildAtInternal(index: Int): View? = super.getChildAt(index)
    // endregion

    // region Removers
    override fun removeAllViews() {
        Logger.warn(
            message = "`removeAllViews` is not supported.",
            error = RunaUnsupportedException(
                "It cannot be executed because it does not support `removeAllViews`."
            )
        )
    }

    override fun removeAllViewsInLayout() {
        Logger.warn(
            message = "`removeAllViewsInLayout` is not supported.",
            error = RunaUnsupportedException(
                "It cannot be executed because it does not support `removeAllViewsInLayout`."
            )
        )
    }

    /**
     * childCount is read once, when repeat starts, and each pass removes index 0 so the remaining
     * children shift down. With three children the loop removes at 0 three times and leaves none;
     * with zero children it removes nothing.
     */
    internal fun removeAllViewsInternal() {
        repeat(childCount) { super.removeViewAt(0) }
    }

    override fun removeView(view: View?) {
        Logger.warn(
            message = "`removeView` is not supported.",
            error = RunaUnsupportedException(
                "It cannot be executed because it does not support `removeView`."
            )
        )
    }

    override fun removeViewAt(index: Int) {
        Logger.warn(
            message = "`removeViewAt` is not supported.",
            error = RunaUnsupportedException(
                "It cannot be executed because it does not support `removeViewAt`."
            )
        )
    }

    /**
     * Goes through super so the removal actually happens instead of reaching this class's
     * removeViewAt override, which only logs.
     */
    internal fun removeViewAtInternal(index: Int) {
        super.removeViewAt(index)
    }

    override fun removeViewInLayout(view: View?) {
        Logger.warn(
            message = "`removeViewInLayout` is not supported.",
            error = RunaUnsupportedException(
                "It cannot be executed because it does not support `removeViewInLayout`."
            )
        )
    }

    override fun removeViews(start: Int, count: Int) {
        Logger.warn(
            message = "`removeViews` is not supported.",
            error = RunaUnsupportedException(
                "It cannot be executed because it does not support `removeViews`."
            )
        )
    }

    override fun removeViewsInLayout(start: Int, count: Int) {
        Logger.warn(
            message = "`removeViewsInLayout` is not supported.",
            error = RunaUnsupportedException(
                "It cannot be executed because it does not support `removeViewsInLayout`."
            )
        )
    }
    // endregion
}
