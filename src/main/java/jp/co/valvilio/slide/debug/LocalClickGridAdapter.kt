package jp.co.valvilio.slide.debug

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.service.content.SlideAdRepository
import unnamed.ActionClickListener
import unnamed.LocalClickLongListener

/**
 * Grid of LocalClickTestActivity: each ad with its image, title and check marks for a local click
 * and a local engagement. A tap opens the click dialog, a long press the engagement dialog.
 */
class LocalClickGridAdapter(
    val activity: LocalClickTestActivity,
    val adRepository: SlideAdRepository
) : RecyclerView.Adapter<LocalClickAdHolder>() {

    var adsList: List<SlideAdModel> = emptyList()
        private set

    fun setAdsList(ads: List<SlideAdModel>) {
        adsList = ads
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = adsList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocalClickAdHolder =
        LocalClickAdHolder(LayoutInflater.from(parent.context).inflate(R.layout.local_click_ad_item, parent, false))

    override fun onBindViewHolder(holder: LocalClickAdHolder, position: Int) {
        val ad = adsList[position]
        holder.adTitle.text = ad.adDetail.fillerTitle ?: ad.adId.toString()
        ad.adImageSet.hdpi?.takeIf { it.isNotEmpty() }?.let { holder.picasso.load(it).into(holder.adImage) }
        holder.checkImage.visibility = if (ad.adStatus.userAction.click) View.VISIBLE else View.INVISIBLE
        holder.engagementCheckImage.visibility = if (ad.adStatus.userAction.engagement) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener(ActionClickListener(this, holder, 0, ad))
        holder.itemView.setOnLongClickListener(LocalClickLongListener(this, holder, ad))
    }
}
