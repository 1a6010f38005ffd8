package jp.co.valvilio.slide.common.ads

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A base ViewHolder for gallery items
 *
 * @param view The item view of this ViewHolder
 */
open class GalleryViewHolder(view: View) : RecyclerView.ViewHolder(view)
