package jp.co.valvilio.slide.common.ads

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * An empty, simple view holder
 *
 * @param view to represent this holder
 */
class BannerHolder(view: View) : RecyclerView.ViewHolder(view)
