package com.valvilio.android.ads.runa.internal.presentation.adapter

import android.widget.LinearLayout

/**
 * This class represents a layer holding the [AdView] for displaying the banner within a page.
 */
class AdViewHolder(override val container: LinearLayout) : LayoutViewHolder(container)
