package com.valvilio.android.ads.runa.internal.presentation.view

import android.app.Activity
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The carousel's page indicator as the carousel binds it to its recycler view, and the dots following a scroll. */
@RunWith(RobolectricTestRunner::class)
class IndicatorViewTest {

    /** Items 100 px wide, as many as [count]. */
    private class Items(var count: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(View(parent.context).apply { layoutParams = ViewGroup.LayoutParams(100, 100) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        override fun getItemCount() = count
    }

    private fun RecyclerView.layOut() {
        measure(MeasureSpec.makeMeasureSpec(250, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY))
        layout(0, 0, 250, 100)
    }

    @Test
    fun itemsAddedAfterTheIndicatorWasBoundScrollWithoutCrashing() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val items = Items(3)
        val recyclerView = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            adapter = items
        }
        activity.setContentView(recyclerView)
        recyclerView.layOut()
        val indicator = IndicatorView.create(activity, recyclerView, 0)
        assertEquals(3, indicator.childCount)

        // the carousel's adapter gains two ads after the indicator counted its dots
        items.count = 5
        items.notifyDataSetChanged()
        recyclerView.layOut()
        recyclerView.scrollBy(500, 0)
        recyclerView.layOut()
        recyclerView.scrollBy(-500, 0)

        // back at the start the last visible item (the third) has the selected dot
        assertEquals(3, indicator.childCount)
        assertTrue(indicator.getChildAt(2).isSelected)
    }
}
