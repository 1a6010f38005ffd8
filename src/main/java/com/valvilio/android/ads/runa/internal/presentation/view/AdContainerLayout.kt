/*
 * Stacks the view model's recycler view above its optional content view and sizes itself to fit
 * both. Each pass of onMeasure reads the child heights from the view model, positions and measures
 * each child, and reports the combined height. If there is no recycler view, the content view is
 * ignored and default sizing from the measure specs is used.
 */
package com.valvilio.android.ads.runa.internal.presentation.view

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import com.valvilio.android.ads.core.util.toMeasuredPixel
import com.valvilio.android.ads.runa.internal.presentation.viewmodel.AbstractAdViewModel

/**
 * Root layout that stacks the recycler view above the content view.
 */
internal class AdContainerLayout(
        context: Context,
        val viewModel: AbstractAdViewModel
    )
    : LinearLayout(context) {

    /**
     * Fills the parent's width and wraps its height, so the measured height comes from onMeasure;
     * children are centred horizontally on a transparent background.
     */
    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * The view model's pageIndex is used as the recycler height and its itemCount as the content
     * height. For example, pageIndex 300 and itemCount 200 place the recycler at 0..300 and the
     * content at 300..500, and the measured height is 500.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val fullWidth = widthMeasureSpec.toMeasuredPixel()
        heightMeasureSpec.toMeasuredPixel()

        val recyclerView = viewModel.recyclerView
        val pageIndex = viewModel.pageIndex

        recyclerView?.let { recycler ->

            val recyclerHeightMeasureSpec = MeasureSpec.makeMeasureSpec(pageIndex, MeasureSpec.AT_MOST)

            // The child is laid out here, during measuring, so its bounds are set before the
            // parent's own layout pass.
            recycler.layout(
                /* left */ 0,
                /* top */ 0,
                /* right */ fullWidth,
                /* bottom */ pageIndex
            )

            measureChild(recycler, widthMeasureSpec, recyclerHeightMeasureSpec)

            // The content view is placed below the recycler view.
            viewModel.contentView?.let { contentView ->

                val itemHeight = viewModel.itemCount
                // AT_MOST lets the content view be shorter than itemHeight but never taller.
                val itemHeightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.AT_MOST)

                contentView.layout(
                    /* left */ 0,
                    /* top */pageIndex,
                    /* right */ fullWidth,
                    /* bottom */pageIndex.plus(itemHeight)
                )

                measureChild(contentView, widthMeasureSpec, itemHeightMeasureSpec)

                // Without a content view, the height falls back to the recycler band alone.
                setMeasuredDimension(fullWidth, pageIndex.plus(itemHeight))
            }
            ?: setMeasuredDimension(fullWidth, pageIndex)

        }
        ?: setMeasuredDimension(
            getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
            getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec)
        )

    }



}
