/*
 * Binds a list of banner resources into RecyclerView rows, loading each image with Picasso and
 * opening the banner's action URL with an ACTION_VIEW Intent when tapped. setItems replaces the
 * whole list and redraws every row. The context and Picasso instance are set in
 * onCreateViewHolder, so binding depends on a holder having been created first. The optional
 * onBannerClick callback runs before each navigation.
 */
package jp.co.valvilio.slide.home.banner

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.util.BannerHelper

class BannerHorizontalAdapter(
    val onBannerClick: (() -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        val TAG = "javaClass"
    }

    lateinit var context: Context
    private var items: List<BannerHelper.BannerResource> = ArrayList()
    lateinit var picasso: Picasso

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Kept for the click listener, which needs a Context to start the view Intent.
        context = parent.context

        // If Picasso.get() throws, the error is swallowed and picasso stays uninitialised; the
        // load in onBindViewHolder then fails inside its own try block.
        try {
            picasso = Picasso.get()
        } catch (e: Exception) {
        }

        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.banner_horizontal_recyclerview_holder, parent, false)
        return BannerHorizontalHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as BannerHorizontalHolder
        val imageUrl = items[position].imageUrl
        val clickUrl: String = items[position].actionUrl
        val bannerImageView = holder.itemView.findViewById<ImageView>(R.id.bannerImageView)

        try {
            // Scales the image to the banner_width by banner_height dimension resources. Any load
            // error leaves the image view as it was.
            picasso.load(imageUrl).resizeDimen(
                R.dimen.banner_width,
                R.dimen.banner_height
            ).into(bannerImageView)
        } catch (e: Exception) {
        }

        bannerImageView.setOnClickListener {
            // バナータップ時の処理。
            // ここ固有のトラッキングイベントと、URLの直接遷移を決めている処理
            onBannerClick?.invoke()
            // The callback above has already run by this point, even if parsing the URL or
            // starting the activity then throws.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl)))
        }
    }

    override fun getItemCount(): Int = items.size


    /**
     * Keeps the given list reference instead of copying it, then redraws every row.
     */
    fun setItems(items: List<BannerHelper.BannerResource>) {
        this.items = items
        notifyDataSetChanged()
    }

    class BannerHorizontalHolder(view: View) : RecyclerView.ViewHolder(view)
}
