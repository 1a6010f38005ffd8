/*
 * A TextView badge whose text, placement and background are set through its fields and setters,
 * then applied by show. show builds FrameLayout layout parameters from position, the margins and
 * offset, installs a rounded background in backgroundColor if none is set, starts the given
 * animation and makes the view visible. reset hides the view and clears the text and both
 * backgrounds, so the next show builds a fresh drawable. isShown reports the visible flag that
 * these two methods keep.
 */
package com.valvilio.gap.ads.mission_ui.ui.reward.helpers

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.TextView
import com.valvilio.gap.ads.mission_core.helpers.UIHelper

/**
 * Represents a label that can be associated with any item on an Android View.
 */
class BadgeView(context: Context, attrs: AttributeSet) : TextView(context, attrs) {

    /**
     * A new drawable is built on each read, so its color is backgroundColor at that moment. The
     * value UIHelper.dipToPixel returns for 8 becomes the radius of every corner.
     */
    private val defaultBackground: ShapeDrawable
        get() {
            val dp8 = UIHelper.dipToPixel(resources, 8)

            val rad = dp8.toFloat()
            // Eight values give an x and a y radius for each of the four corners.
            val r = floatArrayOf(rad, rad, rad, rad, rad, rad, rad, rad)

            val shape = RoundRectShape(r, null, null)

            val drawable = ShapeDrawable(shape)
            drawable.paint.color = backgroundColor

            return drawable
        }

    var position: BadgePosition? = null
    var horizontalMargin = 0
    var verticalMargin = 0
    /**
     * The renamed JVM accessors keep this property's setter from clashing with
     * View.setBackgroundColor(int).
     */
    @get:JvmName("getBadgeBackgroundColor") @set:JvmName("setBadgeBackgroundColor")
    var backgroundColor:Int = 0
    var visible = false
    private var backgroundDrawable: ShapeDrawable? = null
    var offset = 0

    fun reset() {
        text = null
        visibility = View.INVISIBLE
        backgroundDrawable = null
        background = null
        visible = false
    }

    fun show(anim: TranslateAnimation?) {
        // A background set from outside is kept. Otherwise the drawable cached by an earlier show
        // is reused, so a new one is built only on the first show or after reset.
        if (background == null) {
            if (backgroundDrawable == null) {
                backgroundDrawable = this.defaultBackground
            }
            background = backgroundDrawable
        }

        // These defaults stay in place when position is null, giving wrap-content size with no
        // gravity or margins.
        var lp: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        when (position) {
            BadgePosition.TOP_LEFT -> {
                lp = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                lp.gravity = Gravity.START or Gravity.TOP
                // For example, horizontalMargin 10, verticalMargin 4 and offset 6 give a left
                // margin of 9 and a top margin of -2.
                lp.setMargins(horizontalMargin + 5 - offset, verticalMargin - offset, 0, 0)
            }

            BadgePosition.TOP_RIGHT -> {
                lp = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                lp.gravity = Gravity.END or Gravity.TOP
                lp.setMargins(0, verticalMargin - offset, horizontalMargin, 0)
            }

            BadgePosition.BOTTOM_LEFT -> {
                lp = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                lp.gravity = Gravity.START or Gravity.BOTTOM
                // Bottom placements add 15 plus half the offset, truncated: offset 7 adds 15 + 3 =
                // 18 to verticalMargin.
                lp.setMargins(
                    horizontalMargin + 1, 0,
                    0, verticalMargin + 15 + (offset * 0.5).toInt()
                )
            }

            BadgePosition.BOTTOM_RIGHT -> {
                lp = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                lp.gravity = Gravity.END or Gravity.BOTTOM
                lp.setMargins(
                    0, 0,
                    horizontalMargin, verticalMargin + 15 + (offset * 0.5).toInt()
                )
            }

            BadgePosition.CENTER -> {
                lp = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                lp.gravity = Gravity.CENTER
                lp.setMargins(0, 0, 0, 0)
            }

            else -> {}
        }
        layoutParams = lp
        startAnimation(anim)
        visibility = View.VISIBLE
        visible = true
    }

    /**
     * This reports only the flag that show sets and reset clears, not whether the view is attached
     * or its ancestors are visible.
     */
    override fun isShown(): Boolean {
        return visible
    }

    fun setBadgeMargin(horizontalMargin: Int, verticalMargin: Int) {
        this.horizontalMargin = horizontalMargin
        this.verticalMargin = verticalMargin
    }

    fun setBadgePosition(position: BadgePosition?) {
        this.position = position
    }

    fun setCount(badgeCount: Int) {
        // Counts above 99 show as "99+"; 99 and every smaller value, negatives included, show as
        // plain digits.
        this.text = if (badgeCount > 99) "99+" else badgeCount.toString()
    }

    companion object
}
