/*
 * Shows banner images in a horizontal RecyclerView and passes each tap to a listener the caller
 * supplies. setItems replaces the whole list and redraws it. onCreateViewHolder inflates a row and
 * stores the shared Picasso instance in a field. onBindViewHolder then uses that field to load
 * each banner's image at the banner dimensions, and attaches a click handler that sends the
 * position and the banner's action URL to the listener.
 */
package jp.co.valvilio.slide.feature.home.banner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.util.BannerHelper

/**
 * A custom adapter to display banners in a horizontal RecyclerView.
 */
class BannerHorizontalAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<BannerHelper.BannerResource> = ArrayList()
    lateinit var context: Context
    private lateinit var picasso: Picasso

    /**
     * Null until setOnBannerClickListener is given a listener; while it is null, tapping a banner
     * does nothing.
     */
    private var onBannerClickListener: ((position: Int, actionUrl: String) -> Unit)? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val backHolder = holder as BannerHorizontalHolder
        val imageUrl = items[position].imageUrl
        val actionUrl = items[position].actionUrl

        val bannerImageView = backHolder.itemView.findViewById<ImageView>(R.id.bannerImageView)

        try {
            picasso.load(imageUrl)
                .resizeDimen(R.dimen.banner_width, R.dimen.banner_height)
                .into(bannerImageView)
        } catch (e: Exception) {
        }

        bannerImageView.setOnClickListener {
            // The position and action URL are captured when this row is bound, so a tap reports
            // the values from that bind.
            onBannerClickListener?.invoke(position, actionUrl)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context

        try {
            // The field is set here, not at construction, so onBindViewHolder needs a holder to
            // have been created first; RecyclerView always creates a holder before binding it.
            picasso = Picasso.get()
        } catch (e: Exception) {
        }

        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(
            R.layout.banner_horizontal_recyclerview_holder, parent, false)

        return BannerHorizontalHolder(view)
    }

    fun setItems(items: List<BannerHelper.BannerResource>) {
        this.items = items
        // Keeps the given list without copying it and redraws every row; an empty list shows no
        // banners.
        notifyDataSetChanged()
    }

    fun setOnBannerClickListener(listener: ((position: Int, actionUrl: String) -> Unit)? = null) {
        this.onBannerClickListener = listener
    }

    class BannerHorizontalHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        val TAG: String = "javaClass"
    }
}
