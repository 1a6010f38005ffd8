package com.valvilio.gap.ads.mission_ui.ui.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.gap.ads.mission_ui.R

/** A one-pixel line of [dividerColor] under every row of a list but the last. */
internal class DividerItemDecoration(
    context: Context,
    dividerColor: Int = ContextCompat.getColor(context, R.color.rakutenreward_line),
) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { color = dividerColor }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            canvas.drawRect(parent.paddingLeft.toFloat(), child.bottom.toFloat(),
                (parent.width - parent.paddingRight).toFloat(), child.bottom + 1f, paint)
        }
    }
}
