/*
 * A RecyclerView holder that only wraps the given row view, adding no fields or binding logic.
 */
package jp.co.valvilio.slide.common.ads.view

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

@StabilityInferred(parameters = 1)
class BannerHolder(view: View) : RecyclerView.ViewHolder(view)
