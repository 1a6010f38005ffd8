/*
 * Binds a list of SlideAdModel ads to horizontally scrolling thumbnail cards, each showing points,
 * viewed state, an open-outside marker and a favorite count. Items arrive through setAdDataItems.
 * onCreateViewHolder inflates the card and assigns the shared Picasso instance, and
 * onBindViewHolder then fills each recycled HistoryThumbnailHolder. Taps go through
 * AdItemClickListener, which either forwards the ad to the AdClickListener or calls
 * toggleFavorite. Favorite toggling works only when a HorizontalListAdapter was passed in, because
 * it uses that adapter's status service, token list, notifier and view model reference.
 */
package jp.co.valvilio.slide.common.ads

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
import jp.co.valvilio.slide.common.async.AsyncToken
import jp.co.valvilio.slide.common.util.VectorDrawableHelper
import jp.co.valvilio.slide.debug.HorizontalListAdapter
import jp.co.valvilio.slide.lockscreen.transformer.BlurTransformation
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.service.tracking.ClickTrackingService
import jp.co.valvilio.slide.viewmodel.AdViewModel

class HorizontalAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only POINT_HISTORY and FAVORITES, and only with a list adapter present, get click listeners
     * in onBindViewHolder; the short constructor sets UNKNOWN.
     */
    enum class HorizontalAdapterType {
        POINT_HISTORY,
        FAVORITES,
        UNKNOWN
    }

    private val adapterType: HorizontalAdapterType
    /**
     * When this is null, no tap does anything, including the like icon and like count taps.
     */
    private val clickListener: AdClickListener?
    private val listAdapter: HorizontalListAdapter?
    private val adItems: MutableList<SlideAdModel> = ArrayList()

    /**
     * Fixed at construction; on every bind it picks the dark or light color set and the pink or
     * plain like icons.
     */
    private var darkTheme = false

    /**
     * Read only in onCreateViewHolder to pick the card layout, so holders created before a change
     * keep their old layout.
     */
    var useRakutenLayout = false

    private lateinit var context: Context
    var clickTrackingService: ClickTrackingService? = null

    /**
     * Assigned in onCreateViewHolder; onBindViewHolder relies on RecyclerView creating a holder
     * before it binds one.
     */
    private lateinit var picasso: Picasso

    /**
     * With no list adapter and type UNKNOWN, cards get no click listeners and toggleFavorite
     * returns without doing anything.
     */
    constructor(clickListener: AdClickListener?, darkTheme: Boolean) {
        this.clickListener = clickListener
        adapterType = HorizontalAdapterType.UNKNOWN
        listAdapter = null
        this.darkTheme = darkTheme
    }

    /**
     * Supplies the list adapter that toggleFavorite needs; tap listeners are attached only when
     * adapterType is POINT_HISTORY or FAVORITES.
     */
    constructor(
        clickListener: AdClickListener?,
        adapterType: HorizontalAdapterType,
        listAdapter: HorizontalListAdapter,
        clickTrackingService: ClickTrackingService?,
        darkTheme: Boolean
    ) {
        this.clickListener = clickListener
        this.adapterType = adapterType
        this.listAdapter = listAdapter
        this.clickTrackingService = clickTrackingService
        this.darkTheme = darkTheme
    }

    // Action type 0 opens the ad, 1 (like icon) and 2 (like count) toggle its favorite state
    private class AdItemClickListener(val mAdapter:HorizontalAdapter, val mAdModel: SlideAdModel, val actionType: Int) : View.OnClickListener
    {
        override fun onClick(view: View) {
            // A null listener disables all three actions, not just opening the ad.
            if (mAdapter.clickListener != null)
            {
                if (listOf(1, 2).contains(actionType))
                {
                    mAdapter.toggleFavorite(mAdModel)
                } else
                {
                    mAdapter.clickListener.onAdClick(mAdModel.adDetail)
                }
            }
        }
    }

    interface AdClickListener {
        fun onAdClick(model: Ad)
    }

    /**
     * The thumbnail opens the ad, while the like icon and the like count both toggle the favorite,
     * using the action codes AdItemClickListener checks.
     */
    private fun setupNewHomeUIClickListeners(holder: HistoryThumbnailHolder, model: SlideAdModel) {
        holder.thumbImage.setOnClickListener(
            AdItemClickListener(
                this, model,
                0
            )
        )
        holder.likeIcon.setOnClickListener(
            AdItemClickListener(
                this, model,
                1
            )
        )
        holder.likeNum.setOnClickListener(
            AdItemClickListener(
                this, model,
                2
            )
        )
    }

    /**
     * Queues the toggle request, keeps its token in the list adapter's asyncTokens and fires its
     * change notifier. If the view model reference still returns a model, that model's favorite
     * state for this ad id and filter type is updated and its favoriteNotifier is fired.
     */
    fun toggleFavorite(adModel: SlideAdModel) {
        listAdapter?.let { adapter ->
            val token: AsyncToken = adapter.mAdStatusService.toggleAdFavorite(adModel.adId).queue()
            adapter.asyncTokens.add(token)
            adapter.changeNotifier.notifyChanged()
            val viewModel = adapter.adViewModelRef.get()
            if (viewModel != null) {
                AdViewModel.updateFavorite(viewModel, adModel.adId, adModel.adFilterType)
                viewModel.favoriteNotifier.notifyChanged()
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        // Every holder is cast to HistoryThumbnailHolder, which is the only type
        // onCreateViewHolder returns.
        val holder = viewHolder as HistoryThumbnailHolder

        val adModel: SlideAdModel = adItems[i]

        // DARK THEME OR NOT
        var mIsDarkTheme = darkTheme
        // Holders are recycled, so each view whose state varies is reset here before this ad's
        // values are applied.
        holder.mOpenOutsideBox.visibility = View.GONE
        holder.pointIcon.visibility = View.VISIBLE
        holder.pointNum.visibility = View.VISIBLE
        holder.mStaticCheckView.visibility = View.GONE
        holder.viewedText.visibility = View.GONE
        holder.viewedIcon.visibility = View.GONE
        // PR badge
        holder.mPrMark.visibility = View.GONE
        holder.pointIcon.setImageDrawable(holder.pointIcon.resources.getDrawable(R.drawable.ic_points))
        if (mIsDarkTheme) {
            // Thumbnail card color
            holder.thumbCard.background.setTint(holder.thumbCard.resources.getColor(R.color.dark_ad_background))
            // point text color
            holder.pointNum.setTextColor(
                holder.pointNum.resources.getColor(
                    R.color.dark_color_icon_light_gray
                )
            )
            // Container color
            holder.thumbContainer.setBackgroundColor(holder.thumbContainer.resources.getColor(R.color.dark_ad_background))
            holder.adCardContainer.setBackgroundColor(holder.adCardContainer.resources.getColor(R.color.transparent))
            // PR badge
            holder.mPrMark.setTextColor(holder.mPrMark.resources.getColor(R.color.dark_color_icon_light_gray))
            holder.likeNum.setTextColor(
                holder.likeNum.resources.getColor(
                    R.color.dark_color_icon_light_gray
                )
            )
            // Only the dark theme tints the point icon. Because darkTheme never changes after
            // construction, light-theme holders never carry this filter.
            holder.pointIcon.setColorFilter(holder.adCardContainer.resources.getColor(R.color.dark_theme_pink))
        } else {
            // Thumbnail card color
            holder.thumbCard.background.setTint(holder.thumbCard.resources.getColor(R.color.white))
            // point text color
            holder.pointNum.setTextColor(holder.pointNum.resources.getColor(R.color.rakuten_red))
            // Container color
            holder.thumbContainer.setBackgroundColor(holder.thumbContainer.resources.getColor(R.color.white))
            holder.adCardContainer.setBackgroundColor(holder.adCardContainer.resources.getColor(R.color.transparent))
            //  PR badge
            holder.mPrMark.setTextColor(holder.mPrMark.resources.getColor(R.color.rakuten_red))
            // Like hit font color
            holder.likeNum.setTextColor(holder.likeNum.resources.getColor(R.color.favorite_text_color))
        }

        // Points come from the ad's incentive point unit together with its button type.
        holder.setPoints(adModel.adDetail.incentive.pointUnit, adModel.adDetail.buttonType)
        if (holder.mPrMark.visibility == View.VISIBLE) {
            holder.setViewed(adModel.adStatus.userAction.click)
        } else {
            holder.setViewed(adModel.adStatus.userAction.engagement)
        }

        // 外部ブラウザ
        val landingPageUrl: String = adModel.adDetail.landingPageUrl

        //create a new instance of the class
        val mSanitizer = UrlQuerySanitizer()

        //allow parameters that are not registered
        mSanitizer.setAllowUnregisteredParamaters(true)

        //parse the landing page url
        mSanitizer.parseUrl(landingPageUrl)

        // The box is shown only when the landing page URL carries sps_d_act=2. A URL ending in
        // ?sps_d_act=2 shows it, while a missing parameter makes getValue return null, which hides
        // it.
        if ("2" == mSanitizer.getValue("sps_d_act")) {
            holder.mOpenOutsideBox.visibility = View.VISIBLE
        } else {
            holder.mOpenOutsideBox.visibility = View.GONE
        }

        // visibility of the like view
        holder.likeIcon.visibility = View.VISIBLE
        holder.likeNum.visibility = View.VISIBLE
        holder.mOpenOutsideStrip.visibility = View.VISIBLE

        // favorite
        if (adModel.adStatus.userAction
                .favorite
        ) {
            // Dark theme uses the pink heart variants; the filled or empty heart follows the
            // user's favorite flag.
            holder.likeIcon.setImageDrawable(if (mIsDarkTheme) {
                VectorDrawableHelper.loadVectorDrawable(R.drawable.ic_vector_like_on_pink)
            } else
            {
                VectorDrawableHelper.loadVectorDrawable(R.drawable.ic_vector_like_on)
            })
        } else {
            holder.likeIcon.setImageDrawable(if (mIsDarkTheme) {
                VectorDrawableHelper.loadVectorDrawable(R.drawable.ic_vector_like_off_pink)
            } else
            {
                VectorDrawableHelper.loadVectorDrawable(R.drawable.ic_vector_like_off)
            })
        }

        // Groups digits with Japanese-locale separators, so a count of 12345 is shown as 12,345.
        val likeNum: String = String.format(
            Locale.JAPAN,
            "%,d",
            adModel.adStatus.globalCounter.favorite
        )
        holder.likeNum.text = likeNum

        // The thumbnail is loaded from the low-density image of the ad's image set.
        val ldpi = adModel.adImageSet.ldpi
        picasso.load(ldpi)
            .g(R.drawable.ad_holder)
            .c()
            .into(holder.thumbImage, null)


        // For the UNKNOWN type, or without a list adapter, no listeners are set, so taps on the
        // card do nothing.
        if (listAdapter != null && (adapterType == HorizontalAdapterType.POINT_HISTORY || adapterType == HorizontalAdapterType.FAVORITES)) {
            setupNewHomeUIClickListeners(holder, adModel)
        }
    }

    /**
     * Inflates one of two card layouts depending on useRakutenLayout and stores the parent's
     * context. It also assigns the Picasso singleton, with logging and debug indicators following
     * AppConfig.DEBUG.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val view: View
        var width: Int
        var height: Int
        context = viewGroup.context
        if (useRakutenLayout) {
            view = inflater.inflate(R.layout.home_rakuten_item, viewGroup, false)
            width = viewGroup.resources.getDimension(R.dimen.home_ad_thumbnail_width).toInt()
            height = viewGroup.resources.getDimension(R.dimen.home_ad_thumbnail_height).toInt()
        } else {
            view = inflater.inflate(R.layout.home_ad_thumnail_item, viewGroup, false)
            width = viewGroup.resources.getDimension(R.dimen.home_rakuten_ad_width).toInt()
            height = viewGroup.resources.getDimension(R.dimen.home_rakuten_ad_height).toInt()
        }
        // Integer division by 64, so a width of 640 pixels becomes 10.
        width /= 64
        height /= 64

        BlurTransformation(viewGroup.context, 5 ,width, height)

        picasso = Picasso.get().apply{
            setLoggingEnabled(AppConfig.DEBUG)
            setIndicatorsEnabled(AppConfig.DEBUG)
        }

        return HistoryThumbnailHolder(view)
    }

    /**
     * Replaces the whole list and redraws every row. The entries are copied into adItems, so later
     * additions or removals in the caller's list are not seen here.
     */
    fun setAdDataItems(adDataList: List<SlideAdModel>) {
        adItems.clear()
        adItems.addAll(adDataList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if (adItems.isNotEmpty()) adItems.size else 0
    }

    fun setItems(adItems: List<Ad>, suggestions: String?) {
        notifyDataSetChanged()
    }
}
