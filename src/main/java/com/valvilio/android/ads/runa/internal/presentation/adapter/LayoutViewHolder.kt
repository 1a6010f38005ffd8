package com.valvilio.android.ads.runa.internal.presentation.adapter

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * This class acts as a layout associated with the container layer, which is responsible for displaying the view.
 */
open class LayoutViewHolder(open val container: LinearLayout) : RecyclerView.ViewHolder(container)
