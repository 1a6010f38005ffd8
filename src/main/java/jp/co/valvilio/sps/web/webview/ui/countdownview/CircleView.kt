/*
 * Draws a filled inner circle and a stroked outer ring centred in a FrameLayout. A centred
 * TextView and ImageView sit on top, and an optional badge child is placed on the ring at 45
 * degrees. initViews builds the children and the Paint, then feeds styled attributes through
 * setters that redraw or re-layout only when a value changes. Radius, spacing and stroke width all
 * go through updateMinimumSize, so the view is never smaller than the ring plus its spacing.
 * onDraw paints the circles from the shared fields, and onLayout lets FrameLayout place the
 * children before moving the badge to the spot from computeBadgeRect.
 */
package jp.co.valvilio.sps.web.webview.ui.countdownview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources

import jp.co.valvilio.sps.web.common.R

import kotlin.math.cos
import kotlin.math.sin

/**
 * Both constructors run initViews, so textView, imageView and paint exist before any public setter
 * can be called.
 */
open class CircleView : FrameLayout {

    /** The Paint instance which is used to draw the circles.  円を描くのに使用する Paint インスタンスです。 */
    @JvmField
    var paint: Paint? = null
    /** The width of outer circle.  外側の円の幅です。 */
    @JvmField
    var strokeWidth: Float = 0.toFloat()

    /** The color of outer circle.  外側の円の色です。 */
    private var colorOuter: Int = 0
    /** The color of inner circle.  インナーサークルの色です。 */
    private var colorInner: Int = 0
        set(value) {
            // The equality guard skips a redundant redraw. An attribute that resolves to 0
            // (transparent) leaves the field as it is.
            if (field == value) return
            field = value
            invalidate()
        }
    /** The color of text.  テキストの色です。 */
    private var colorText: Int = 0

    lateinit var textView: TextView

    var imageView: ImageView? = null

    /** The radius of circle.  サークルの半径です。 */
    @JvmField
    var circleRadius: Float = 0.toFloat()
    /**
     * Spacing only enlarges the minimum size around the ring; it never changes the drawn radius.
     */
    private var circleSpacing: Float = 0f
        set(value) {
            if (field == value) return
            field = value
            updateMinimumSize()
            invalidate()
        }


    /**
     * Names a child view that onLayout places on the ring; 0 means there is no badge.
     */
    @IdRes
    private var badgeId: Int = 0
        set(value) {
            if (field == value) return
            field = value
            requestLayout()
        }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews(context, attrs, defStyleAttr)
    }

    fun initViews(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // FrameLayout.LayoutParams extends MarginLayoutParams, and setContentSpacing relies on
        // that cast.
        var contentLayoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        contentLayoutParams.gravity = Gravity.CENTER

        // The TextView must exist before attributes are read, because its current textSize is the
        // default for the text size attribute.
        textView = TextView(context)
        textView.gravity = Gravity.CENTER
        textView.layoutParams = contentLayoutParams

        addView(textView, contentLayoutParams)

        // The ImageView gets its own params object, so margin changes to one child never touch the
        // other.
        contentLayoutParams =
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        contentLayoutParams.gravity = Gravity.CENTER

        imageView = ImageView(context)
        addView(imageView, contentLayoutParams)

        // onDraw dereferences this with !!, so it must be set here before the first draw.
        paint = Paint()

        // Let onDraw() be called to draw the circles;
        // by default a ViewGroup only draws when a background exists.
        setWillNotDraw(false)
        // Obtain a typed array of attributes
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.CircleView,
            defStyleAttr,
            0 /* defStyleRes */
        )

        // Extract custom attributes into member variables  CircleView　のメンバ変数を取得する
        setColorOuter(
            typedArray.getColor(
                R.styleable.CircleView_colorOuter,
                DefaultColor.OUTER
            )
        )

        // Assigns through the property setter, which invalidates only on change.
        colorInner = typedArray.getColor(
            R.styleable.CircleView_colorInner,
            DefaultColor.INNER
        )

        setColorText(
            typedArray.getColor(
                R.styleable.CircleView_colorText,
                DefaultColor.TEXT
            )
        )

        // getDimension returns pixels, which matches the private overload's COMPLEX_UNIT_PX.
        setTextSize(
            typedArray.getDimension(
                R.styleable.CircleView_android_textSize,
                textView.textSize
            )
        )

        // Unlike circle size and spacing, this default is raw pixels and is not converted from dp.
        setStrokeWidth(
            typedArray.getDimension(
                R.styleable.CircleView_strokeWidth,
                DefaultDimen.STROKE_WIDTH
            )
        )

        // A missing src gives null, which leaves the ImageView empty.
        setImageDrawable(typedArray.getDrawable(R.styleable.CircleView_android_src))

        // The attribute is a diameter. For example, the 64dp default at density 2 is 128px, giving
        // a radius of 64.
        setCircleSize(
            typedArray.getDimension(
                R.styleable.CircleView_circleSize,
                dpToPx(DefaultDimen.CIRCLE_SIZE_DP).toFloat()
            )
        )
        circleSpacing = typedArray.getDimension(
            R.styleable.CircleView_circleSpacing,
            dpToPx(DefaultDimen.CIRCLE_SPACING_DP).toFloat()
        )

        setText(typedArray.getText(R.styleable.CircleView_android_text))
        // The style flags are applied on top of the TextView's current typeface.
        setTextStyle(typedArray.getInt(R.styleable.CircleView_android_textStyle, Typeface.NORMAL))
        setContentSpacing(typedArray.getDimension(R.styleable.CircleView_contentSpacing, 0f))

        // getResourceId returns 0 when the attribute is absent, which turns the badge off.
        badgeId = typedArray.getResourceId(R.styleable.CircleView_badgeId, 0)

        // Build default texts for the IDE preview
        if (isInEditMode &&
            typedArray.getText(
                R.styleable.CircleView_android_text
            ) == null &&
            typedArray.getDrawable(
                R.styleable.CircleView_android_src
            ) == null
        ) {
            // Placeholder text, shown only in the layout editor when neither text nor src is
            // given.
            setText("Yes")
        }

        // Recycle the typed array  型どおりの配列をリサイクルする
        typedArray.recycle()
    }

    private fun setContentSpacing(spacing: Float) {
        setContentSpacing(imageView!!, spacing)
        setContentSpacing(textView, spacing)
    }

    /**
     * The margin is truncated to whole pixels (3.7 becomes 3) and applied equally on all four
     * sides.
     */
    private fun setContentSpacing(childView: View, spacing: Float) {
        (childView.layoutParams as MarginLayoutParams).topMargin = spacing.toInt()
        (childView.layoutParams as MarginLayoutParams).leftMargin = spacing.toInt()
        (childView.layoutParams as MarginLayoutParams).rightMargin = spacing.toInt()
        (childView.layoutParams as MarginLayoutParams).bottomMargin = spacing.toInt()
    }

    /**
     * The outer colour is read only in onDraw, so a redraw is enough.
     */
    fun setColorOuter(colorOuter: Int) {
        if (this.colorOuter == colorOuter) {
            return
        }
        this.colorOuter = colorOuter
        invalidate()
    }

    fun setColorText(colorText: Int) {
        if (this.colorText == colorText) {
            return
        }
        this.colorText = colorText
        textView.setTextColor(this.colorText)
    }

    /**
     * Stroke width changes the minimum size as well as the drawing, because the stroke straddles
     * the circle's edge.
     */
    fun setStrokeWidth(strokeWidth: Float) {
        if (this.strokeWidth == strokeWidth) {
            return
        }
        this.strokeWidth = strokeWidth
        updateMinimumSize()
        invalidate()
    }

    private fun setTextSize(textSize: Float) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    /**
     * The dimension resource is resolved to pixels, then passed to the private float overload.
     */
    fun setTextSize(textSizeResource: Int) {
        setTextSize(resources.getDimension(textSizeResource))
    }

    fun setTextStyle(textStyle: Int) {
        textView.setTypeface(textView.typeface, textStyle)
    }

    /**
     * Set the size (diameter) of circle.
     *
     * @param circleSize the diameter of circle
     */
    fun setCircleSize(circleSize: Float) {
        // Compares the stored radius with half the new diameter; an equal value skips re-layout.
        if (circleRadius == circleSize / 2) {
            return
        }
        circleRadius = circleSize / 2
        updateMinimumSize()
        invalidate()
    }

    fun updateMinimumSize() {
        // Half the stroke lies outside the radius. Radius 64, spacing 16 and stroke 10 give
        // (64+16+5)*2 = 170px on each side.
        minimumWidth = ((circleRadius + circleSpacing + strokeWidth / 2) * 2).toInt()
        minimumHeight = ((circleRadius + circleSpacing + strokeWidth / 2) * 2).toInt()
        requestLayout()
    }


    /**
     * Set a text to be shown in the center of circle.
     *
     * @param text the text
     */
    fun setText(text: CharSequence?) {
        textView.text = text
    }

    fun setText(@StringRes stringRes: Int) {
        setText(resources.getText(stringRes))
    }

    fun setImageDrawable(drawableRes: Int) {
        setImageDrawable(AppCompatResources.getDrawable(context, drawableRes))
    }

    private fun setImageDrawable(drawable: Drawable?) {
        imageView!!.setImageDrawable(drawable)
    }

    /**
     * findViewById searches this view and its descendants, so the badge must be inside this
     * layout.
     */
    fun getBadgeView(): View? = if (badgeId == 0) null else findViewById<View>(badgeId)

    /**
     * Declared final so subclasses keep the badge clipping setup.
     */
    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (badgeId == 0) return
        (parent as ViewGroup).clipChildren = false
    }

    /**
     * Unit 1 is TypedValue.COMPLEX_UNIT_DIP, and the result is truncated toward zero.
     */
    fun dpToPx(dp: Float): Int {
        return TypedValue.applyDimension(
            1, dp,
            context.resources.displayMetrics
        ).toInt()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Replaces any other paint flags with anti-aliasing on every draw.
        paint!!.flags = Paint.ANTI_ALIAS_FLAG

        canvas.save()

        // Moving the origin to the centre lets both circles be drawn at (0,0). Integer division
        // means a width of 171 gives 85.
        canvas.translate(
                (width / 2).toFloat(),
                (height / 2).toFloat()
        )

        // A transparent inner colour skips the fill completely.
        if (colorInner != Color.TRANSPARENT) {
            paint!!.color = colorInner
            paint!!.style = Paint.Style.FILL
            canvas.drawCircle(0f, 0f, circleRadius, paint!!)
        }

        // The ring is drawn after the fill so the stroke covers the fill's edge.
        paint!!.color = colorOuter
        paint!!.style = Paint.Style.STROKE
        paint!!.strokeWidth = strokeWidth
        canvas.drawCircle(0f, 0f, circleRadius, paint!!)

        // Undoes the translation so the children, drawn after onDraw, keep their normal
        // coordinates.
        canvas.restore()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // FrameLayout first places every child, the badge included, then the badge is laid out
        // again at its ring position.
        super.onLayout(changed, left, top, right, bottom)
        getBadgeView()?.let { v ->
            val rect = computeBadgeRect(v)
            v.layout(rect.left, rect.top, rect.right, rect.bottom)
        }
    }

    /**
     * Returns the badge rect in this view's coordinates. With a 170x170 view, radius 64 and a 64px
     * badge, cos 45° gives about 45.25, so x = 85+45.25-32 = 98 after truncation. y is the same,
     * giving (98,98,162,162) at the lower right.
     */
    fun computeBadgeRect(v: View): Rect {
        val layoutParams = v.layoutParams as MarginLayoutParams
        val myWidth = width
        val myHeight = height
        // WRAP_CONTENT and MATCH_PARENT both fall back to a fixed 32dp; the badge's measured size
        // is not used.
        val childWidth = when {
            // layout_width is WRAP_CONTENT or MATCH_PARENT
            layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT
                || layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT ->
                // set 32dp
                dpToPx(32f)
            else ->
                layoutParams.width
        }
        val childHeight: Int = when {
            // layout_height is WRAP_CONTENT or MATCH_PARENT
            layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT
                || layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT ->
                // set 32dp
                dpToPx(32f)
            else ->
                layoutParams.height
        }
        // X = R * cos(A)
        // Y = R * sin(A)
        val x = (myWidth / 2f + circleRadius * cos(DefaultDimen.BADGE_DEGREE) - childWidth / 2f).toInt()
        // Y grows downwards, measured from the upper left corner
        val y = (myHeight / 2f + circleRadius * sin(DefaultDimen.BADGE_DEGREE) - childHeight / 2f).toInt()

        // The badge is centred on the ring's outline at the angle, not on the outer edge of the
        // stroke.
        return Rect(x, y, x + childWidth, y + childHeight)
    }

    /**
     * Default dimensions.
     */
    object DefaultDimen {
        /**
         * A diameter in dp; initViews converts it with dpToPx.
         */
        const val CIRCLE_SIZE_DP = 64f

        /**
         * Used as pixels directly, with no density scaling.
         */
        const val STROKE_WIDTH = 10f

        /**
         * In dp; initViews converts it with dpToPx.
         */
        const val CIRCLE_SPACING_DP = 8f

        // 45deg
        const val BADGE_DEGREE = Math.PI / 4
    }

    /**
     * Default colors.
     */
    object DefaultColor {
        /** The default color of outer circle.  外側の円の既定の色です。 */
        const val OUTER = Color.GRAY

        /** The default color of inner circle.  内側の円のデフォルトの色です。 */
        const val INNER = Color.TRANSPARENT

        /** The default color of text.  テキストの既定の色です。 */
        const val TEXT = Color.BLACK
    }
}
