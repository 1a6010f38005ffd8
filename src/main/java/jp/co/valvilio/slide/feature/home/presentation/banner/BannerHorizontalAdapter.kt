/*
 * Shows a horizontal list of banners in a RecyclerView, loading each banner's image with Picasso
 * and passing taps to an optional callback. setItems replaces the whole list and redraws every
 * row. onCreateViewHolder must run before any binding, because it sets the lateinit context and
 * Picasso instance that onBindViewHolder relies on.
 */
package jp.co.valvilio.slide.feature.home.presentation.banner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.util.BannerHelper

class BannerHorizontalAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        val TAG: String = "javaClass"
    }

    private var items: List<BannerHelper.BannerResource> = ArrayList()
    private lateinit var context: Context
    private var onBannerClickListener: ((Int, String) -> Unit)? = null
    private lateinit var picasso: Picasso

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder only ever creates BannerHorizontalHolder.
        val holderSocial = holder as BannerHorizontalHolder

        val images = items[position].imageUrl
        val action: String = items[position].actionUrl

        val imageView: ImageView = holderSocial.itemView.findViewById(R.id.banner_view)

        // Image loading failures are ignored; the banner simply stays empty
        try {
            picasso.load(images).resizeDimen(R.dimen.banner_width, R.dimen.banner_height).into(imageView)
        } catch (exc: Exception) {
        }

        // A tap reports the position captured at bind time along with that banner's action URL; if
        // no listener is set, taps do nothing.
        imageView.setOnClickListener {
            if (onBannerClickListener != null) {
                onBannerClickListener!!(position, action)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        try {
            // If Picasso.get() throws here, picasso stays uninitialized, so the later load call
            // throws and the catch in onBindViewHolder swallows it.
            picasso = Picasso.get()
        } catch (exc: Exception) {
        }
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_home_banner_horizontal, parent, false)
        return BannerHorizontalHolder(v)
    }

    fun setItems(items: List<BannerHelper.BannerResource>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setOnBannerClickListener(onBannerClickListener: ((Int, String) -> Unit)? = null) {
        this.onBannerClickListener = onBannerClickListener
    }

    class BannerHorizontalHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
