/*
 * Binds SlideAdModel entries into a horizontal RecyclerView of ad thumbnails, each shown through a
 * HistoryThumbnailHolder. setAdDataItems replaces the adapter's own list and triggers a full
 * rebind. onCreateViewHolder inflates the thumbnail layout and sets up the Picasso instance that
 * onBindViewHolder later uses. Each bind first resets the views it touches, then applies dark or
 * light colors, points, viewed state, the outside-open box, the like count and the image. When
 * listAdapter is present and the type is POINT_HISTORY or FAVORITES, a tap opens the ad through
 * AdClickListener and a like tap toggles the favorite in the view model reached through
 * listAdapter.
 */
package jp.co.valvilio.slide.common.ads.view

import android.content.Context
import android.net.UrlQuerySanitizer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import java.util.Locale
import jp.co.valvilio.slide.AppConfig
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ads.model.Ad
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.ads.presentation.AdViewModel
import jp.co.valvilio.slide.common.async.AsyncToken
import jp.co.valvilio.slide.common.util.VectorDrawableHelper
import jp.co.valvilio.slide.debug.HorizontalListAdapter
import jp.co.valvilio.slide.feature.lockscreen.transformer.BlurTransformation
import jp.co.valvilio.slide.service.tracking.ClickTrackingService

/**
 * adapterType and listAdapter are fixed at construction, so every item this adapter binds either
 * gets the tap and like listeners or none does.
 */
open class HorizontalAdapter(
    private val adClickListener: AdClickListener,
    private val adapterType: HorizontalAdapterType,
    private val listAdapter: HorizontalListAdapter?,
    private var clickTrackingService: ClickTrackingService?,
    private val isDarkTheme: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Uses type UNKNOWN and no listAdapter, so items bound by such an adapter never get click
     * listeners.
     */
    constructor(adClickListener: AdClickListener, isDarkTheme: Boolean) : this(
        adClickListener,
        HorizontalAdapterType.UNKNOWN, null, null, isDarkTheme
    )

    /**
     * Only POINT_HISTORY and FAVORITES enable the listeners in onBindViewHolder, and only when a
     * listAdapter is also given.
     */
    enum class HorizontalAdapterType {
        POINT_HISTORY,
        FAVORITES,
        UNKNOWN
    }

    private var context: Context? = null
    /**
     * Assigned in onCreateViewHolder, which RecyclerView calls before binding any holder, so
     * onBindViewHolder can rely on it.
     */
    private lateinit var picasso: Picasso
    /**
     * Fixed at false, so onCreateViewHolder always inflates home_ad_thumnail_item with the
     * home_rakuten_ad dimensions.
     */
    private val useHomeLayout = false

    /**
     * The adapter's own copy: setAdDataItems copies the given items in, so later changes to the
     * caller's list do not reach the adapter until it is called again.
     */
    private val adDataItems: MutableList<SlideAdModel> = ArrayList<SlideAdModel>()

    interface AdClickListener {
        fun onAdClick(ad: Ad)
    }


    override fun getItemCount(): Int {
        return adDataItems.size
    }

    /**
     * Each bind calls this again and replaces the listeners, so a recycled holder acts on its
     * current model. A thumbnail tap builds a new Ad from the model on every click, and the like
     * icon and the like count both toggle the favorite.
     */
    private fun setupNewHomeUIClickListeners(holder: HistoryThumbnailHolder, model: SlideAdModel) {
        // settings ad click listener
        holder.thumbImage
            .setOnClickListener { view: View -> adClickListener.onAdClick(Ad.create(model)) }
        holder.likeIcon.setOnClickListener { view: View ->
            toggleFavorite(model)
        }
        holder.likeNum.setOnClickListener { view: View ->
            toggleFavorite(model)
        }
    }

    /**
     * Does nothing without listAdapter. The view model is updated only if adViewModelRef.get()
     * returns one: the favorite is toggled there, and the favorite and history lists reload.
     */
    private fun toggleFavorite(model: SlideAdModel) {
        if (listAdapter != null) {
            val adViewModel = listAdapter.adViewModelRef.get()
            adViewModel?.let {
                // The completion callback is empty, and refresh() runs right after this call
                // without waiting for it.
                it.toggleFavorite(
                    model.adId, model.adFilterType, model.genericId
                ) { }
                it.refresh()
            }
        }

    }


    /**
     * The cast expects holders created by onCreateViewHolder, and position indexes adDataItems, so
     * it must be below getItemCount().
     */
    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val historyThumbnailHolder = holder as HistoryThumbnailHolder
        val model = adDataItems[position]

        // reset item views
        historyThumbnailHolder.mOpenOutsideBox.setVisibility(View.GONE)
        // Holders are recycled, so every view changed below is first returned to a default;
        // otherwise a view shown for one ad would stay shown for the next.
        historyThumbnailHolder.pointIcon.setVisibility(View.VISIBLE)
        historyThumbnailHolder.pointNum.setVisibility(View.VISIBLE)
        historyThumbnailHolder.mStaticCheckView.setVisibility(View.GONE)
        historyThumbnailHolder.viewedIcon.setVisibility(View.GONE)
        historyThumbnailHolder.viewedText.setVisibility(View.GONE)
        historyThumbnailHolder.mPrMark.setVisibility(View.GONE)
        historyThumbnailHolder.pointIcon.setImageDrawable(
            historyThumbnailHolder.pointIcon.getResources().getDrawable(R.drawable.ic_points)
        )

        // isDarkTheme is fixed for the adapter, so every holder takes the same branch; this is why
        // the light branch never has to clear the pink filter that the dark branch puts on
        // pointIcon.
        if (isDarkTheme) {
            historyThumbnailHolder.thumbCard.getBackground().setTint(
                historyThumbnailHolder.thumbCard.getResources().getColor(R.color.dark_ad_background)
            )
            historyThumbnailHolder.pointNum.setTextColor(
                historyThumbnailHolder.pointNum.getResources().getColor(R.color.dark_color_icon_light_gray)
            )
            historyThumbnailHolder.contentView.setBackgroundColor(
                historyThumbnailHolder.contentView.getResources().getColor(R.color.dark_ad_background)
            )
            historyThumbnailHolder.adCardContainer.setBackgroundColor(
                historyThumbnailHolder.adCardContainer.getResources().getColor(R.color.transparent)
            )
            historyThumbnailHolder.mPrMark.setTextColor(
                historyThumbnailHolder.mPrMark.getResources()
                    .getColor(R.color.dark_color_icon_light_gray)
            )
            historyThumbnailHolder.likeNum.setTextColor(
                historyThumbnailHolder.likeNum.getResources()
                    .getColor(R.color.dark_color_icon_light_gray)
            )
            historyThumbnailHolder.pointIcon.setColorFilter(
                historyThumbnailHolder.adCardContainer.getResources().getColor(R.color.dark_theme_pink)
            )
        } else {
            historyThumbnailHolder.thumbCard.getBackground().setTint(
                historyThumbnailHolder.thumbCard.getResources().getColor(R.color.white)
            )
            historyThumbnailHolder.pointNum.setTextColor(
                historyThumbnailHolder.pointNum.getResources().getColor(R.color.rakuten_red)
            )
            historyThumbnailHolder.contentView.setBackgroundColor(
                historyThumbnailHolder.contentView.getResources().getColor(R.color.white)
            )
            historyThumbnailHolder.adCardContainer.setBackgroundColor(
                historyThumbnailHolder.adCardContainer.getResources().getColor(R.color.transparent)
            )
            historyThumbnailHolder.mPrMark.setTextColor(
                historyThumbnailHolder.mPrMark.getResources().getColor(R.color.rakuten_red)
            )
            historyThumbnailHolder.likeNum.setTextColor(
                historyThumbnailHolder.likeNum.getResources().getColor(R.color.favorite_text_color)
            )
        }

        // set points
        historyThumbnailHolder.setPoints(
            model.adDetail.incentive.pointUnit,
            model.adDetail.buttonType,
            model.adDetail.label
        )
        // mPrMark was hidden in the reset, so it can only be visible here if setPoints has just
        // shown it.
        if (historyThumbnailHolder.mPrMark.getVisibility() == View.VISIBLE) {
            // viewed state comes from clicks when the label is shown, else from engagement
            historyThumbnailHolder.setViewed(model.adStatus.userAction.click)
        } else {
            historyThumbnailHolder.setViewed(model.adStatus.userAction.engagement)
        }

        // show sps label
        val uri = model.adDetail.landingPageUrl
        val urlQuerySanitizer = UrlQuerySanitizer()
        // No parameters are registered, so unregistered names must be allowed or sps_d_act would
        // not be read. getValue gives null when the parameter is absent, so only the exact value
        // "2" shows the box: "?sps_d_act=2" shows it, while "02" or a missing parameter hides it.
        urlQuerySanitizer.setAllowUnregisteredParamaters(true)
        urlQuerySanitizer.parseUrl(uri)
        val actionFlag = urlQuerySanitizer.getValue("sps_d_act")
        if ("2" == actionFlag) {
            historyThumbnailHolder.mOpenOutsideBox.setVisibility(View.VISIBLE)
        } else {
            historyThumbnailHolder.mOpenOutsideBox.setVisibility(View.GONE)
        }

        // show "like" view & icon & text
        historyThumbnailHolder.likeIcon.setVisibility(View.VISIBLE)
        historyThumbnailHolder.likeNum.setVisibility(View.VISIBLE)
        historyThumbnailHolder.mOpenOutsideStrip.setVisibility(View.VISIBLE)

        // The filled or empty heart follows the user's favorite flag, and the pink variants are
        // used in the dark theme.
        if (model.adStatus.userAction.favorite) {
            historyThumbnailHolder.likeIcon.setImageDrawable(
                if (isDarkTheme) VectorDrawableHelper.loadVectorDrawable(R.drawable.ic_vector_like_on_pink) else VectorDrawableHelper.loadVectorDrawable(
                    R.drawable.ic_vector_like_on
                )
            )
        } else {
            historyThumbnailHolder.likeIcon.setImageDrawable(
                if (isDarkTheme) VectorDrawableHelper.loadVectorDrawable(R.drawable.ic_vector_like_off_pink) else VectorDrawableHelper.loadVectorDrawable(
                    R.drawable.ic_vector_like_off
                )
            )
        }
        // Groups digits with commas, e.g. a favorite count of 12345 is shown as "12,345".
        val likeNum =
            String.format(Locale.JAPAN, "%,d", model.adStatus.globalCounter.favorite)
        historyThumbnailHolder.likeNum.setText(likeNum)

        // load ad image
        val ldpi: String? = model.adImageSet.ldpi
        // The placeholder shows until the image loads, and fit() scales it to the ImageView's
        // measured size.
        val requestCreator = picasso.load(ldpi)
        requestCreator.placeholder(R.drawable.ad_holder)
        requestCreator.fit()
        requestCreator.into(historyThumbnailHolder.thumbImage, null)

        // Both values are constructor vals, so this check gives the same answer for every
        // position.
        if (listAdapter != null && (adapterType == HorizontalAdapterType.POINT_HISTORY || adapterType == HorizontalAdapterType.FAVORITES)) {
            setupNewHomeUIClickListeners(historyThumbnailHolder, model)
        }
    }


    /**
     * Each call also records the parent's context and reconfigures Picasso; the view type is
     * ignored because every item uses the same holder.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.getContext())
        var view: View?
        var width = 0
        var height = 0f
        context = parent.getContext()
        if (useHomeLayout) {
            view = inflater.inflate(R.layout.home_rakuten_item, parent, false)
            width =
                parent.getResources().getDimension(R.dimen.home_ad_thumbnail_width).toInt()
            height =
                parent.getResources().getDimension(R.dimen.home_ad_thumbnail_height)
        } else {
            view = inflater.inflate(R.layout.home_ad_thumnail_item, parent, false)
            width = parent.getResources().getDimension(R.dimen.home_rakuten_ad_width).toInt()
            height =
                parent.getResources().getDimension(R.dimen.home_rakuten_ad_height).toInt()
                    .toFloat()
        }

        val xDivider = width / 64
        val yDivider = height.toInt() / 64
        BlurTransformation(5)


        // Picasso.get() returns the shared instance, so these logging and indicator flags apply to
        // all its users, not just this adapter.
        picasso = Picasso.get()
        picasso.setLoggingEnabled(AppConfig.FLAG)
        picasso.setIndicatorsEnabled(AppConfig.FLAG)

        // inflate with a parent never returns null, so the assertion cannot fail.
        return HistoryThumbnailHolder(view!!)
    }

    /**
     * Clears before adding, so a repeated call replaces the items instead of appending; an empty
     * list leaves the row empty.
     */
    open fun setAdDataItems(items: List<SlideAdModel>) {
        adDataItems.clear()
        adDataItems.addAll(items)
        notifyDataSetChanged()
    }

    open fun setItems(items: List<Ad>, type: String) {
        notifyDataSetChanged()
    }

}
