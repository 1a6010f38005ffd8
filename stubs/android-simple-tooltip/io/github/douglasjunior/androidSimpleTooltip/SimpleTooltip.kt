// Stand-in for io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip and OverlayView (android-simple-tooltip,
// a JitPack-only library): a tooltip is the caller's content view (or a text view) in a PopupWindow placed
// beside its anchor on the requested side, dismissed by a touch outside or by dismiss(); no overlay, arrow or
// animation is drawn (their settings are kept on the builder only).
package io.github.douglasjunior.androidSimpleTooltip

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

class SimpleTooltip private constructor(private val builder: Builder) {
    private val contentView: View = builder.contentView ?: TextView(builder.context)
    private val popup = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    init {
        (contentView.findViewById<View>(builder.textViewId) as? TextView ?: contentView as? TextView)?.text = builder.text
        if (builder.maxWidth > 0) (contentView as? TextView)?.maxWidth = builder.maxWidth.toInt()
        if (builder.padding > 0) builder.padding.toInt().let { contentView.setPadding(it, it, it, it) }
        popup.isOutsideTouchable = builder.dismissOnOutsideTouch
        popup.isFocusable = false
        popup.setBackgroundDrawable(ColorDrawable(0))
        popup.setOnDismissListener { builder.onDismissListener?.onDismiss(this) }
        if (builder.dismissOnInsideTouch) contentView.setOnClickListener { dismiss() }
    }

    fun <T : View> findViewById(id: Int): T = contentView.findViewById<T>(id)!!

    val isShowing: Boolean get() = popup.isShowing

    fun show() {
        val anchor = builder.anchorView ?: throw IllegalArgumentException("Anchor view not specified.")
        anchor.post {
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val w = contentView.measuredWidth
            val h = contentView.measuredHeight
            val margin = builder.margin.toInt()
            val (x, y) = when (builder.gravity) {
                Gravity.TOP -> (anchor.width - w) / 2 to -(anchor.height + h + margin)
                Gravity.START, Gravity.LEFT -> -(w + margin) to -(anchor.height + h) / 2
                Gravity.END, Gravity.RIGHT -> anchor.width + margin to -(anchor.height + h) / 2
                else -> (anchor.width - w) / 2 to margin
            }
            popup.showAsDropDown(anchor, x, y)
        }
    }

    fun dismiss() {
        if (popup.isShowing) popup.dismiss()
    }

    fun interface OnDismissListener {
        fun onDismiss(tooltip: SimpleTooltip)
    }

    class Builder(internal val context: Context) {
        internal var anchorView: View? = null
        internal var text: CharSequence = ""
        internal var contentView: View? = null
        internal var textViewId: Int = android.R.id.text1
        internal var gravity: Int = Gravity.BOTTOM
        internal var dismissOnInsideTouch = true
        internal var dismissOnOutsideTouch = true
        internal var margin = 0f
        internal var maxWidth = 0f
        internal var onDismissListener: OnDismissListener? = null
        internal var padding = 0f
        internal var animated = false
        internal var transparentOverlay = true
        internal var arrowDrawable: Drawable? = null
        internal var arrowColor = 0
        internal var arrowHeight = 0f
        internal var arrowWidth = 0f

        fun anchorView(view: View) = apply { anchorView = view }
        fun text(text: CharSequence) = apply { this.text = text }
        fun contentView(view: View, textViewId: Int) = apply { contentView = view; this.textViewId = textViewId }
        fun gravity(gravity: Int) = apply { this.gravity = gravity }
        fun dismissOnInsideTouch(dismiss: Boolean) = apply { dismissOnInsideTouch = dismiss }
        fun dismissOnOutsideTouch(dismiss: Boolean) = apply { dismissOnOutsideTouch = dismiss }
        fun margin(margin: Float) = apply { this.margin = margin }
        fun maxWidth(maxWidth: Float) = apply { this.maxWidth = maxWidth }
        fun onDismissListener(listener: OnDismissListener?) = apply { onDismissListener = listener }
        fun padding(padding: Float) = apply { this.padding = padding }
        fun animated(animated: Boolean) = apply { this.animated = animated }
        fun transparentOverlay(transparent: Boolean) = apply { transparentOverlay = transparent }
        fun arrowDrawable(drawable: Drawable?) = apply { arrowDrawable = drawable }
        fun arrowColor(color: Int) = apply { arrowColor = color }
        fun arrowHeight(height: Float) = apply { arrowHeight = height }
        fun arrowWidth(width: Float) = apply { arrowWidth = width }
        fun build(): SimpleTooltip = SimpleTooltip(this)
    }
}
