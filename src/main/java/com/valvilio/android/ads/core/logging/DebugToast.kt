/*
 * Builds a debug toast whose custom view is this LinearLayout, holding one centered TextView on a
 * rounded GradientDrawable background. The companion helpers are the usual entry points: each
 * returns at once unless verbose mode is on, otherwise it builds a toast, sets colours and gravity
 * through setters that return this for chaining, and calls show. The init block must create the
 * text view and the Toast before any setter runs, because the setters read the child view and the
 * Toast.
 */
package com.valvilio.android.ads.core.logging

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.valvilio.android.ads.core.util.DisplayUtil
import com.valvilio.android.ads.core.util.isUIThread
import com.valvilio.android.ads.core.util.runOnUIThread

/**
 * Toast notification for debug purpose
 */
class DebugToast(
        c: Context, message: String, length: Int? = 0,
        width: Int,
        height: Int)
    : LinearLayout(c) {

    /**
     * The default size is full parent width and 36 dp high: for example, a density of 2.0 gives
     * (2.0 * 36).toInt() = 72 px.
     */
    constructor(c: Context, message: String, length: Int? = 0) :
            this(c, message, length, LinearLayout.LayoutParams.MATCH_PARENT, (DisplayUtil(c).density * 36).toInt())

    /**
     * One drawable is shared, so setBackground recolours the same rounded shape that init gave the
     * text view.
     */
    private val shape = GradientDrawable()

    /**
     * Reads child 0, which is the mTextView added in init, since it is the only child ever added.
     */
    private val textView: TextView
        get() = getChildAt(0) as TextView

    private val mTextView: TextView
    internal val mDebugToast: Toast

    companion object {

        /**
         * This is shared by every helper in the process and is false until verboseMode(true) is
         * called, so by default no helper shows anything.
         */
        private var isVerbose = false

        @JvmStatic
        fun verboseMode(verbose: Boolean) {
            this.isVerbose = verbose
        }

        @JvmStatic
        fun showFailureToast(c: Context, message: String, length: Int = Toast.LENGTH_SHORT,
                             gravity: Int = Gravity.BOTTOM, xOffset: Int = 0, yOffset: Int = -100) {
            if (!isVerbose) {
                return
            }
            val toast = DebugToast(c, message, length)
            toast.setBackground(Color.RED)
            toast.setTextColor(Color.WHITE)
            toast.setGravity(gravity, xOffset, yOffset)
            toast.show()
        }

        @JvmStatic
        fun showSuccessToast(c: Context, message: String, length: Int = Toast.LENGTH_SHORT,
                             gravity: Int = 0, xOffset: Int = 0, yOffset: Int = 0) {
            if (!isVerbose) {
                return
            }
            val toast = DebugToast(c, message, length)
            toast.setBackground(Color.parseColor("#F1F8E0"))
            toast.setTextColor(Color.MAGENTA)
            // A gravity of 0 keeps the BOTTOM gravity set in init, and only a positive value
            // replaces it.
            if (gravity > 0) {
                toast.setGravity(gravity, xOffset, yOffset)
            }
            toast.show()
        }

        @JvmStatic
        fun showStatusCodeToast(c: Context, statusCode: Int,
                                gravity: Int = Gravity.TOP, xOffset: Int = 0, yOffset: Int = 50) {
            if (!isVerbose) {
                return
            }
            // Any 2xx code, such as 204, gives the success style, while anything else, such as 404
            // or 0, gives the failure style, both with length 0, which is Toast.LENGTH_SHORT.
            if (statusCode in 200..299) {
                showSuccessToast(c, "State : $statusCode", 0, gravity, xOffset, yOffset)
            } else {
                showFailureToast(c, "State : $statusCode", 0, gravity, xOffset, yOffset)
            }
        }

        @JvmStatic
        fun showErrorToast(c: Context, message: String) {
            if (!isVerbose) {
                return
            }
            val metrics = DisplayUtil(c)
            // The width is the screen width minus 100 px, so a 1080 px wide screen gives a 980 px
            // toast.
            DebugToast(c, message, Toast.LENGTH_LONG, (metrics.screenSize.width - 100).toInt(), (metrics.density * 36).toInt())
                    .setTextColor(Color.WHITE)
                    .setBackground(Color.RED)
                    .setGravity(Gravity.TOP, 0, -100)
                    .show()
        }

        @JvmStatic
        fun showWarnToast(c: Context, message: String) {
            if (!isVerbose) {
                return
            }
            val metrics = DisplayUtil(c)
            DebugToast(c, message, Toast.LENGTH_LONG, (metrics.screenSize.width - 100).toInt(), (metrics.density * 36).toInt())
                    .setTextColor(Color.RED)
                    .setBackground(Color.YELLOW)
                    .setGravity(Gravity.TOP, 0, 50)
                    .show()
        }

        @JvmStatic
        fun showInfoToast(c: Context, message: String) {
            if (!isVerbose) {
                return
            }
            val metrics = DisplayUtil(c)
            DebugToast(c, message, Toast.LENGTH_LONG, (metrics.screenSize.width - 100).toInt(), (metrics.density * 36).toInt())
                    .setTextColor(Color.BLACK)
                    .setBackground(Color.parseColor("#F1F8E0"))
                    .setGravity(Gravity.TOP, 0, 50)
                    .show()
        }
    }

    init {

        val density = DisplayUtil(c).density
        val radius = 24f
        shape.cornerRadius = radius

        mTextView = TextView(c).apply {
            text = message
            gravity = Gravity.CENTER
            // The padding is 16 dp horizontally and 8 dp vertically, which at a density of 3.0
            // gives 48 px and 24 px.
            val horizontalPadding = (16 * density).toInt()
            val verticalPadding = (density * 8).toInt()
            setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            setBackgroundDrawable(shape)
        }

        addView(mTextView, LayoutParams(width, height).apply {
            gravity = Gravity.CENTER
        })


        // The Toast shows this whole layout, so later changes to the colour or text view appear in
        // it.
        mDebugToast = Toast(c).apply {
            view = this@DebugToast
            // A null length throws a NullPointerException here and stops construction.
            duration = length!!
            // This default position applies until setGravity replaces it.
            setGravity(Gravity.BOTTOM, 0, 0)
        }
    }

    fun setBackground(color: Int): DebugToast {
        shape.setColor(color)
        textView.setBackgroundDrawable(shape)
        return this
    }

    fun setGravity(gravity: Int, xOffset: Int, yOffset: Int): DebugToast {
        mDebugToast.setGravity(gravity, xOffset, yOffset)
        return this
    }

    fun setTextColor(color: Int): DebugToast {
        textView.setTextColor(color)
        return this
    }

    fun show() {

        // An off-thread call is posted to the UI thread, and any exception from posting is caught
        // and passed to Logger.e instead of reaching the caller.
        if (isUIThread()) {
            mDebugToast.show()
        } else {
            try {
                runOnUIThread { mDebugToast.show() }
            } catch (e: Exception) {
                Logger.e("Debug - DebugToast can't show", e)
            }
        }
    }
}
