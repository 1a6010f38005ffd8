package com.valvilio.android.ads.runa.internal.presentation.adapter

import android.widget.LinearLayout

/**
 * This class is responsible for adding an offset within the container layer.
 */
class OffsetViewHolder(override val container: LinearLayout) : LayoutViewHolder(container)
