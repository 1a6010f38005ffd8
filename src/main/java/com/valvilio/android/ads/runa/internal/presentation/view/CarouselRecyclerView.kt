/*
 * Builds a horizontal RecyclerView for an ad carousel from AdCarouselConfig. With pager snap
 * enabled, it pads both sides by currentPage and snaps one item at a time. Without it, the view is
 * left-aligned.
 */
package com.valvilio.android.ads.runa.internal.presentation.view

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.android.ads.runa.internal.domain.delegate.AdCarouselConfig

internal class CarouselRecyclerView(val provider: AdCarouselConfig)
    : RecyclerView(provider.context) {

    init {
        id = generateViewId()

        layoutParams = LinearLayout.LayoutParams(
                /* width */ LinearLayout.LayoutParams.MATCH_PARENT,
                /* height */ LinearLayout.LayoutParams.WRAP_CONTENT
            )
            .also {
                // Left gravity applies only without snapping; snapped carousels keep the parent's
                // centring.
                if (!provider.isPagerSnapEnabled) {
                    it.gravity = Gravity.LEFT
                }
            }


        overScrollMode = View.OVER_SCROLL_NEVER

        setBackgroundColor(Color.TRANSPARENT)

        if (provider.isPagerSnapEnabled) {
            val width = provider.currentPage

            // A positive padding turns clipping off so neighbouring items show inside it. For
            // example, currentPage 40 gives 40 px on each side, unclipped; 0 keeps clipping.
            clipToPadding = width <= 0

            setPadding(width,0, width,0)
            PagerSnapHelper().attachToRecyclerView(this)
        }

        // Tells the RecyclerView that adapter changes do not alter its own size.
        setHasFixedSize(true)

        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
    }
}
