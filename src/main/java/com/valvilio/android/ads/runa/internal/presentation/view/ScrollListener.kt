package com.valvilio.android.ads.runa.internal.presentation.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class ScrollListener(private val manager: LinearLayoutManager, private val indicator: IndicatorView) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        with(manager) {
            // Dots are indexed by adapter position and were counted when the indicator was bound;
            // items added since have no dot. The last visible item's dot becomes the selected one.
            val lastVisible = findLastVisibleItemPosition()
            indicator.dots.indices.forEach { index ->
                with(indicator.dots[index]) {
                    // Reapplied on every scroll so a changed dotDrawable takes effect.
                    setImageResource(indicator.dotDrawable)
                    isSelected = false
                }
            }
            if (lastVisible != RecyclerView.NO_POSITION) indicator.dots.getOrNull(lastVisible)?.isSelected = true // select the dot
        }
    }
}
