package com.valvilio.android.ads.runa.internal.presentation.adapter

import android.widget.LinearLayout

/**
 * This class is responsible for adding a separator between two items within a container layer.
 */
class SeparatorViewHolder(override val container: LinearLayout) : LayoutViewHolder(container)
