/*
 * Draws a progress arc over a CircleView and animates it as a checkable control, with a separate
 * icon shown once the view is fully checked. setChecked cancels the ObjectAnimator, stores the new
 * state and animates progress toward 1 or 0. Each change to progress invalidates the view. onDraw
 * rotates the canvas so that zero is at the top, then draws one continuous arc or evenly spaced
 * segments through drawSegment. The animator's listeners hide the icon when an uncheck starts, and
 * show it when a check ends while hiding the base image, text or badge.
 */
package jp.co.valvilio.sps.web.webview.ui.countdownview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import jp.co.valvilio.sps.web.common.R
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * See [CircleView] and [ProgressProperty].
 */
open class CircleCheckView : CircleView, Checkable, Progressable {

    /**
     * Integer values of the checkedIconPosition and checkedArcEnding attributes; setupCheckedIcon
     * throws for any position other than these two.
     */
    companion object {
        // checkedIconPosition
        private const val CHECKED_ICON_POSITION_CENTER = 0
        private const val CHECKED_ICON_POSITION_TOP_LEFT = 1

        // checkedArcEnding
        private const val CHECKED_ARC_ENDING_BUTT = 0
        private const val CHECKED_ARC_ENDING_ROUND = 1
    }

    /**
     * Only setChecked animates; assigning this directly changes what isChecked and the animator
     * listeners see, without moving progress.
     */
    var mChecked = false
    /**
     * Flips the sweep direction in drawSegment, and in continuous mode makes the arc cover
     * progress..1 instead of 0..progress.
     */
    private var animationReversed = false
    private var animator: ObjectAnimator? = null
    /**
     * Reused on every draw and reset in onDraw to the circle's bounds around the translated
     * origin.
     */
    private val arcRect = RectF()

    /**
     * Fraction of a full turn from 0 to 1; the view repaints only when the value actually changes.
     */
    override var progress = 0f
        set(value) {
            if (field == value) return
            field = value
            invalidate()
        }

    /** Stroke width multiplier that is applied to the base stroke width. */
    private var strokeWidthMultiplier: Float = 0f

    /** The animation duration in ms. */
    private var duration = 0

    /** The color of the arc when checked. */
    @JvmField
    var checkedColor = 0

    /** The position of the checked icon. */
    var mCheckedIconPosition = -1

    /** The ending of an arc when checked. */
    private var checkedArcEnding = -1

    /** The amount of checked segments to draw. {@code 0} if disabled. */
    private var checkedSegments = 0

    /** The icon-view that is visible when checked.*/
    var checkedView: ImageView? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs, defStyleAttr)
    }

    /**
     * Zero selects one continuous arc; any other count splits the turn into that many equal slots.
     */
    private fun setCheckedSegments(checkedSegments: Int) {
        if (this.checkedSegments == checkedSegments) return
        this.checkedSegments = checkedSegments
        invalidate()
    }

    private fun setStrokeWidthMultiplier(strokeWidthMultiplier: Float) {
        this.strokeWidthMultiplier = strokeWidthMultiplier
    }

    /**
     * Changes the icon's existing FrameLayout params in place, so checkedView must already be
     * added; the position field is updated before an unknown value throws.
     */
    private fun setupCheckedIcon() {
        val lp = checkedView!!.layoutParams as FrameLayout.LayoutParams
        when (mCheckedIconPosition) {
            CHECKED_ICON_POSITION_CENTER -> lp.gravity = Gravity.CENTER
            CHECKED_ICON_POSITION_TOP_LEFT -> lp.gravity = Gravity.START or Gravity.TOP
            else -> throw AssertionError("Unknown iconPosition: $mCheckedIconPosition")
        }
    }

    /**
     * Relies on onDraw having translated, rotated and set arcRect first; a call from elsewhere
     * draws in the wrong frame.
     */
    fun drawSegment(canvas: Canvas, segmentStart: Float, segmentEnd: Float) {
        // Reset on every call because the round-cap branch below leaves the paint in FILL, which
        // would fill the next segment.
        paint!!.style = Paint.Style.STROKE
        // In reversed mode the arc starts at segmentEnd and sweeps counterclockwise by
        // segmentEnd - segmentStart turns. For example, (0.25, 1) sweeps -270°.
        if (animationReversed) {
            canvas.drawArc(arcRect, 360 * segmentEnd, (segmentStart - segmentEnd) * 360, false, paint!!)
        } else {
            canvas.drawArc(arcRect, 360 * segmentStart, 360 * (segmentEnd - segmentStart), false, paint!!)
        }

        // End caps are drawn only for a positive length, in the same rotated, centred frame as the
        // arc, with half the arc's stroke width as their radius.
        if (segmentEnd - segmentStart > 0 && checkedArcEnding == CHECKED_ARC_ENDING_ROUND) {
            // Draw circles at the ends to emulate rounded ends of the arc.
            paint!!.style = Paint.Style.FILL

            // Segment start.
            var x = circleRadius * cos(2 * PI * segmentStart).toFloat()
            // Fractions become angles in the rotated frame, so 0 is the top and 0.25 gives (0, r),
            // which appears at three o'clock.
            var y = circleRadius * sin(2 * PI * segmentStart).toFloat()
            canvas.drawCircle(x, y, strokeWidthMultiplier * strokeWidth / 2, paint!!)

            // Segment end.
            x = circleRadius * cos(2 * PI * segmentEnd).toFloat()
            y = circleRadius * sin(2 * PI * segmentEnd).toFloat()
            canvas.drawCircle(x, y, strokeWidthMultiplier * strokeWidth / 2, paint!!)
        }
    }

    private fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.gravity = Gravity.CENTER

        checkedView = ImageView(context)
        checkedView!!.scaleX = 2f
        checkedView!!.scaleY = 2f
        checkedView!!.alpha = 0f
        addView(checkedView, lp)

        // The 0..1 values are placeholders; setChecked replaces them with a single target before
        // each start.
        animator = ObjectAnimator.ofFloat(this, ProgressProperty(), 0f, 1f)
        animator?.addListener(object : AnimatorListenerAdapter() {
            // setChecked stores the new state before starting, so mChecked is already false here
            // on an uncheck; a null icon skips all fading.
            override fun onAnimationStart(animation: Animator) {
                if (!mChecked && checkedView!!.drawable != null) {
                    checkedView!!.animate().alpha(0f).scaleX(2f).scaleY(2f).setDuration(100)
                    if (mCheckedIconPosition == CHECKED_ICON_POSITION_CENTER) {
                        imageView!!.animate().alpha(1f).setDuration(100)
                        textView!!.animate().alpha(1f).setDuration(100)
                    } else if (mCheckedIconPosition == CHECKED_ICON_POSITION_TOP_LEFT && getBadgeView() != null) {
                        getBadgeView()!!.animate().alpha(1f).setDuration(100)
                    }
                }

            }

            // Runs only for a check that reached its end; when no icon is set, the image, text and
            // badge stay visible.
            override fun onAnimationEnd(animation: Animator) {
                if (mChecked && checkedView!!.drawable != null) {
                    checkedView!!.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(100)
                    if (mCheckedIconPosition == CHECKED_ICON_POSITION_CENTER) {
                        imageView!!.animate().alpha(0f).setDuration(100)
                        textView!!.animate().alpha(0f).setDuration(100)
                    } else if (mCheckedIconPosition == CHECKED_ICON_POSITION_TOP_LEFT && getBadgeView() != null) {
                        getBadgeView()!!.animate().alpha(0f).setDuration(100)
                    }
                }
            }
        })

        // Read attributes.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleCheckView, defStyleAttr, 0)
        // The icon position must be set before the arc ending, because both setters call
        // setupCheckedIcon and it throws while the position is still -1.
        setCheckedColor(typedArray.getColor(R.styleable.CircleCheckView_checkedColor, -0x10000))
        setCheckedIcon(typedArray.getDrawable(R.styleable.CircleCheckView_checkedIcon))
        setCheckedIconPosition(typedArray.getInt(R.styleable.CircleCheckView_checkedIconPosition, CHECKED_ICON_POSITION_CENTER))
        setCheckedArcEnding(typedArray.getInt(R.styleable.CircleCheckView_checkedArcEnding, CHECKED_ARC_ENDING_BUTT))
        setCheckedSegments(typedArray.getInt(R.styleable.CircleCheckView_checkedSegments, 0))
        // Duration in milliseconds for a full 0-to-1 sweep; shorter moves are scaled down in
        // setChecked.
        setDuration(typedArray.getInt(R.styleable.CircleCheckView_duration, 300))
        setAnimationReversed(typedArray.getBoolean(R.styleable.CircleCheckView_animationReversed, false))
        setStrokeWidthMultiplier(typedArray.getFloat(R.styleable.CircleCheckView_strokeWidthMultiplier, 1f))
        typedArray.recycle()

        // Prepare view.
        if (isInEditMode) {
            // Shows a partial arc in the layout editor preview.
            progress = 0.3f
        }
    }

    final override fun isChecked(): Boolean {
        return mChecked
    }

    final override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Prepare for canvas drawing.
        paint!!.style = Paint.Style.STROKE
        // Segment gaps use the base strokeWidth, while the painted stroke and cap radius use the
        // multiplied width.
        paint!!.strokeWidth = strokeWidthMultiplier * strokeWidth
        paint!!.color = checkedColor

        // Draw the arc.
        canvas.save()
        // Moves the origin to the view's centre and turns by -90° so that angle 0 points up and
        // positive sweeps run clockwise.
        canvas.translate((width / 2).toFloat(), (height / 2).toFloat())
        canvas.rotate(-90f)
        arcRect.set(-circleRadius, -circleRadius, circleRadius, circleRadius)

        if (checkedSegments != 0) {
            // Draw checked segments.
            val segmentLength = 1.0f / checkedSegments
            // Make the segment a little bit longer, so that Cap.ROUND can be emulated.
            val fixSegmentLength = if (checkedArcEnding == CHECKED_ARC_ENDING_ROUND) 1.5f else 0.8f
            // Converts the stroke width into a fraction of the circumference; for example, width
            // 10, radius 100 and BUTT give 8 / 628.3 ≈ 0.0127.
            val segmentStrokeLength = (strokeWidth * fixSegmentLength / (PI * 2 * circleRadius)).toFloat()

            var segmentStart = 0.0f
            // With 4 segments, a gap of 0.0127 and progress 0.6, this draws 0.006–0.244,
            // 0.256–0.494 and 0.506–0.6, then stops at start 0.75.
            while (segmentStart + segmentStrokeLength / 2 < progress) {
                val x1 = segmentStart + segmentStrokeLength / 2
                // Clamping to progress lets the last visible segment grow partially.
                val x2 = Math.min(progress, segmentStart + segmentLength - segmentStrokeLength / 2)
                drawSegment(canvas, x1, x2)
                segmentStart += segmentLength
            }
        } else {
            // Draw continuous segment. Optionally inverse it for vice versa animation.
            if (animationReversed) {
                // Reversed, the arc runs back from the top; at progress 0.25 it covers 0.25..1,
                // and it vanishes at progress 1.
                drawSegment(canvas, progress, 1f)
            } else {
                drawSegment(canvas, 0f, progress)
            }
        }
        canvas.restore()
    }

    final override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Place the checked icon in the top left corner.
        if (mCheckedIconPosition == CHECKED_ICON_POSITION_TOP_LEFT) {
            // Done after super.onLayout so this placement replaces the one the parent pass gave
            // the icon.
            val rect = computeBadgeRect(checkedView!!)
            checkedView!!.layout(rect.left, rect.top, rect.right, rect.bottom)
        }
    }

    fun setAnimationReversed(reversed: Boolean) {
        animationReversed = reversed
    }

    override fun setChecked(checked: Boolean) {
        if (mChecked == checked) return
        // Cancelling before mChecked changes means a cancelled run's end callback still sees the
        // old state.
        animator!!.cancel()
        mChecked = checked
        val value = if (checked) 1f else 0f
        // When progress already equals the target, no animation runs and neither listener touches
        // the icon.
        if (progress != value) {
            // With one value, ObjectAnimator starts from the property's current value, so a
            // reversal continues from mid-arc.
            animator!!.setFloatValues(value)
            // Scales with the distance left; with duration 300, progress 0.4 and a check, this
            // gives 0.6 × 300 = 180 ms.
            animator!!.duration = (duration * Math.abs(value - progress)).toLong()
            animator!!.start()
        }
    }

    fun setCheckedArcEnding(checkedArcEnding: Int) {
        if (this.checkedArcEnding == checkedArcEnding) return
        this.checkedArcEnding = checkedArcEnding
        // Also re-applies the icon gravity, so a valid icon position must already be set.
        setupCheckedIcon()
    }

    fun setCheckedColor(checkedColor: Int) {
        if (this.checkedColor == checkedColor) return
        this.checkedColor = checkedColor
        invalidate()
    }

    open fun setCheckedIcon(drawable: Drawable?) {
        // A null drawable clears the icon, and the animator listeners then skip every alpha
        // change.
        checkedView!!.setImageDrawable(drawable)
    }

    fun setCheckedIcon(@DrawableRes drawableRes: Int) {
        // Resolves the resource through AppCompat, which also handles vector drawables on older
        // platforms.
        setCheckedIcon(AppCompatResources.getDrawable(context, drawableRes))
    }

    fun setCheckedIconPosition(checkedIconPosition: Int) {
        if (this.mCheckedIconPosition == checkedIconPosition) return
        this.mCheckedIconPosition = checkedIconPosition
        setupCheckedIcon()
    }

    open fun setDuration(duration: Int) {
        // Takes effect only from the next setChecked, where the animator's duration is computed.
        this.duration = duration
    }

    final override fun toggle() {
        // Goes through setChecked, so toggling animates and may cancel a running animation.
        isChecked = !mChecked
    }

}
