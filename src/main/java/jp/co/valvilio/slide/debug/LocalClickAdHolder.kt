/*
 * Holds the views of one ad item, looking up its image, title and two check images once at
 * construction, plus the Picasso instance from Picasso.get() for loading the ad image.
 */
package jp.co.valvilio.slide.debug

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import jp.co.valvilio.slide.R

class LocalClickAdHolder constructor(v: View) : RecyclerView.ViewHolder(v) {
    val adImage: ImageView = v.findViewById<ImageView>(R.id.ad_image)
    val adTitle: TextView = v.findViewById<TextView>(R.id.ad_title)
    val checkImage: ImageView = v.findViewById<ImageView>(R.id.check_image)
    val engagementCheckImage: ImageView = v.findViewById<ImageView>(R.id.engagement_check_image)
    val picasso: Picasso = Picasso.get()
}
