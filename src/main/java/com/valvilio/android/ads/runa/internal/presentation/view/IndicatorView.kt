/*
 * A horizontal row of dot images that marks which item of a RecyclerView is in view. create builds
 * the view, optionally swaps the dot drawable, then binds it. Binding needs a LinearLayoutManager
 * with at least two items; it adds one dot per item and installs a ScrollListener that reselects a
 * dot on every scroll. dotDrawable must be set before binding, because each dot takes the drawable
 * when it is created.
 */
package com.valvilio.android.ads.runa.internal.presentation.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.android.ads.runa.R

/**
 * A pretty indicator for the swipeable ads
 */
class IndicatorView : LinearLayout {

    constructor(context: Context?) : this(context, null, 0)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
        super(context, attrs, defStyleAttr, defStyleRes)

    companion object Factory {
        @JvmStatic
        val indicatorDrawable = R.drawable.runa_ad_indicator_selector

        @JvmStatic
        fun create(context: Context, recyclerView: RecyclerView, @DrawableRes drawable: Int): IndicatorView =
            IndicatorView(context).apply {
                // A non-positive resource id keeps the default selector drawable.
                if (drawable > 0) {
                    dotDrawable = drawable
                }
                bindRecyclerView(recyclerView)
            }
    }

    /**
     * Kotlin runs property initializers in declaration order, so these are set before the init
     * block calls configure, which reads defaultHeight and marginTop.
     */
    val defaultHeight = resources.getDimensionPixelSize(R.dimen.runa_indicator_default_height)
    val dotSize = resources.getDimensionPixelSize(R.dimen.runa_indicator_dot_size)
    val marginTop = resources.getDimensionPixelSize(R.dimen.runa_indicator_margin_top)

    /**
     * Only createDots assigns this. The scroll listener that reads it is attached only after the
     * dots exist.
     */
    internal lateinit var dots: Array<ImageView>
    internal var dotDrawable: Int = indicatorDrawable

    init {
        configure()
    }

    fun bindRecyclerView(recyclerView: RecyclerView): Boolean {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val linearLayoutManager: LinearLayoutManager = layoutManager
            // With zero or one item, no dots are created and no listener is attached.
            if (linearLayoutManager.itemCount <= 1) {
                return false // multiple items is needed
            }
            createDots(linearLayoutManager.itemCount)
            // This removes every scroll listener on the RecyclerView, not just an earlier
            // indicator's, before the new one is added.
            recyclerView.clearOnScrollListeners()
            recyclerView.addOnScrollListener(ScrollListener(linearLayoutManager, this))
            return true
        }
        return false
    }

    /**
     * Non-positive ids are ignored. Existing dots pick up the new drawable on the next scroll,
     * when ScrollListener resets their image.
     */
    fun setDotDrawable(defaultDotDrawable: Int) {
        if(defaultDotDrawable > 0) {
            dotDrawable = defaultDotDrawable
        }
    }


    private fun createDots(count: Int) {
        dots = Array(count) { ImageView(context) }
        (0 until dots.size).forEach { index ->
            dots[index].apply {
                setImageResource(dotDrawable)
                isSelected = false
                layoutParams = LayoutParams(dotSize, dotSize).apply {
                    // Half the dot size goes on each side. For example, a 10 px dot gets 5 px left
                    // and right, so neighbouring dots are 10 px apart.
                    val dotSpacing = dotSize / 2
                    setMargins(dotSpacing, 0, dotSpacing, 0)
                }
                addView(this)
            }
        }
        // Index 0 always exists here, because bindRecyclerView returns early unless there are at
        // least two items.
        dots[0].isSelected = true // select the first dot
    }

    private fun configure() {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, defaultHeight).apply {
            setMargins(0, marginTop, 0, 0)
        }
        gravity = Gravity.CENTER
        orientation = HORIZONTAL
        setBackgroundColor(Color.TRANSPARENT)
    }
}
