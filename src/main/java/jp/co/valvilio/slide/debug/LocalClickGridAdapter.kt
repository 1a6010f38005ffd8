package jp.co.valvilio.slide.debug

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.DatePicker
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.service.content.SlideAdRepository
import unnamed.AdSettingsClickListener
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
        ad.adImageSet.hdpi?.takeIf { it.isNotEmpty() }?.let { holder.picasso.load(it).into(holder.adImage) } ?: run {
            holder.picasso.cancelRequest(holder.adImage)
            holder.adImage.setImageDrawable(null)
        }
        holder.checkImage.visibility = if (ad.adStatus.userAction.click) View.VISIBLE else View.INVISIBLE
        holder.engagementCheckImage.visibility = if (ad.adStatus.userAction.engagement) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener { showClickDialog(holder, ad) }
        holder.itemView.setOnLongClickListener(LocalClickLongListener(this, holder, ad))
    }

    /**
     * Opens a dialog for choosing a date and a clicked flag for a local ad. The accept button gets
     * the adapter, the ad and the dialog itself.
     */
    private fun showClickDialog(holder: LocalClickAdHolder, slideAd: SlideAdModel) {
        val dm = activity.getResources().getDisplayMetrics()
        val width = dm.widthPixels
        val height = dm.heightPixels
        val inflater = LayoutInflater.from(activity)
        // The holder's item view is passed only to supply layout params. attachToRoot is false, so
        // the view goes to the dialog and not the list row.
        val root = inflater.inflate(
            R.layout.dialog_date_and_click,
            holder.itemView as ViewGroup,
            false
        )
        val dialog = Dialog(activity)
        val datePicker = root.findViewById<DatePicker>(R.id.chose_date)
        val checkBox = root.findViewById<CheckBox>(R.id.clicked)
        val acceptButton: Button = root.findViewById(R.id.accept_button)
        acceptButton.setOnClickListener(
            AdSettingsClickListener(
                checkBox,
                datePicker,
                this,
                slideAd,
                dialog,
                0
            )
        )
        dialog.setContentView(root)
        // Sizes the dialog to the full display in pixels. The window can be null, so the call is
        // skipped in that case.
        dialog.getWindow()?.setLayout(width, height)
        dialog.show()
    }
}
