package jp.co.valvilio.slide.common.ads.view

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

/**
 * A class that stores the views and items of each card in the gallery.
 */
@StabilityInferred(parameters = 1)
open class GalleryViewHolder(view: View) : RecyclerView.ViewHolder(view)
