/*
 * Feeds a two-row list where row 0 shows earned-ad history and row 1 favourite ads, each row
 * holding its own horizontally scrolling RecyclerView with a nested HorizontalAdapter.
 * getItemViewType returns the position, so onCreateViewHolder builds a distinct nested adapter per
 * row and onBindViewHolder finds it again, caches it and styles the row for the theme. Callers
 * push data through setHistoryList and setFavoriteList; a null list means still loading and shows
 * a spinner, an empty one shows the row's empty-state text. The setters either rebind the whole
 * row or, between two non-empty lists, hand the data straight to the cached nested adapter.
 */
package jp.co.valvilio.slide.debug

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.ads.presentation.AdViewModel
import jp.co.valvilio.slide.common.ads.view.HomeAdViewHolder
import jp.co.valvilio.slide.common.ads.view.HorizontalAdapter
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.feature.pointhistory.PointHistoryFragment
import jp.co.valvilio.slide.service.content.ContentListService
import jp.co.valvilio.slide.service.tracking.ClickTrackingService

class HorizontalListAdapter(
    private val adCallbacks: PointHistoryFragment,
    private val mContentListService: ContentListService,
    private val clickTrackingService: ClickTrackingService,
    val adViewModelRef: WeakReference<AdViewModel>,
    val themeType: ThemeType
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null until setFavoriteList is first called, which keeps the row 1 spinner visible;
     * afterwards the same ArrayList is cleared and refilled in place.
     */
    private var favoriteList: ArrayList<SlideAdModel>? = null
    /**
     * Same lifecycle as favoriteList, for row 0.
     */
    private var historyList: ArrayList<SlideAdModel>? = null
    /**
     * Nested adapter of row 1, cached by onBindViewHolder; null until that row has been bound, in
     * which case setFavoriteList falls back to rebinding the row.
     */
    private var favoriteAdapter: HorizontalAdapter? = null
    private var historyAdapter: HorizontalAdapter? = null
    val adItems: MutableList<SlideAdModel> = ArrayList()

    /**
     * home_tab_index is the adapter position, which also equals the view type, so the holder in
     * each branch was built by the matching branch of onCreateViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, home_tab_index: Int) {
        val theme = themeType
        when (home_tab_index) {
            0 -> {
                val vh = holder as HomeAdViewHolder
                // Holds the row's Resources, used for the theme colours and drawables below.
                val context = vh.itemView.resources

                // Show spinner while history is null.
                if (historyList == null) vh.itemView.findViewById<View>(R.id.card_loading_progress).visibility =
                    View.VISIBLE else vh.itemView.findViewById<View>(R.id.card_loading_progress).visibility =
                    View.GONE

                vh.itemView.findViewById<TextView>(R.id.title).text = "獲得済広告"
                vh.itemView.findViewById<TextView>(R.id.title).visibility = View.VISIBLE
                // Empty-state views appear only once data has arrived and is empty; while null
                // only the spinner shows, and with items all three are GONE. Here no_icon is
                // INVISIBLE, keeping its space, while no_title is shown.
                if (historyList != null && historyList!!.isEmpty()) {
                    vh.itemView.findViewById<TextView>(R.id.no_text).text = "獲得済み広告はありません"
                    vh.itemView.findViewById<TextView>(R.id.no_text).visibility = View.VISIBLE
                    vh.itemView.findViewById<View>(R.id.no_icon).visibility = View.INVISIBLE
                    vh.itemView.findViewById<View>(R.id.no_title).visibility = View.VISIBLE
                } else {
                    vh.itemView.findViewById<TextView>(R.id.no_text).visibility = View.GONE
                    vh.itemView.findViewById<View>(R.id.no_icon).visibility = View.GONE
                    vh.itemView.findViewById<View>(R.id.no_title).visibility = View.GONE
                }
                // Only DARK gets the dark palette and the white logo; every other ThemeType takes
                // the light branch.
                when (theme) {
                    ThemeType.DARK -> {
                        vh.itemView.findViewById<View>(R.id.no_content)
                            .setBackgroundColor(context.getColor(R.color.dark_background_dark_bg))
                        vh.itemView.findViewById<View>(R.id.brand_logo_white).visibility =
                            View.VISIBLE
                        vh.itemView.findViewById<TextView>(R.id.title)
                            .setTextColor(context.getColor(R.color.white))
                        vh.itemView.findViewById<TextView>(R.id.no_text)
                            .setTextColor(context.getColor(R.color.gray7))

                        vh.itemView.findViewById<TextView>(R.id.no_title)
                            .background = context.getDrawable(R.drawable.copy_button_dark)
                    }
                    else -> {
                        vh.itemView.findViewById<RecyclerView>(R.id.horizontalView)
                            .setBackgroundColor(context.getColor(R.color.transparent))
                        vh.itemView.findViewById<TextView>(R.id.no_text)
                            .setTextColor(context.getColor(R.color.divider))
                        vh.itemView.findViewById<View>(R.id.brand_logo).visibility = View.VISIBLE
                        vh.itemView.findViewById<TextView>(R.id.title)
                            .setTextColor(context.getColor(R.color.gray1))
                    }
                }
                // as? yields null if the nested RecyclerView holds no HorizontalAdapter, and then
                // no data is pushed; a null historyList is sent as an empty list.
                historyAdapter =
                    vh.itemView.findViewById<RecyclerView>(R.id.horizontalView).adapter as? HorizontalAdapter
                if (historyAdapter != null) historyAdapter!!.setAdDataItems(historyList ?: ArrayList())
            }
            1 -> {
                val vh = holder as HomeAdViewHolder
                val context = vh.itemView.resources

                // Show spinner while favorites are null.
                if (favoriteList == null) vh.itemView.findViewById<View>(R.id.card_loading_progress).visibility =
                    View.VISIBLE else vh.itemView.findViewById<View>(R.id.card_loading_progress).visibility =
                    View.GONE

                // Unlike row 0, this row hides both logo and caption regardless of theme.
                vh.itemView.findViewById<View>(R.id.brand_logo).visibility = View.GONE
                vh.itemView.findViewById<TextView>(R.id.title).text = "お気に入り広告"
                vh.itemView.findViewById<TextView>(R.id.caption).visibility = View.GONE
                if (favoriteList != null && favoriteList!!.isEmpty()) {
                    vh.itemView.findViewById<TextView>(R.id.no_text).text = "お気に入り広告はありません"
                    vh.itemView.findViewById<TextView>(R.id.no_text).visibility = View.VISIBLE
                    vh.itemView.findViewById<View>(R.id.no_icon).visibility = View.VISIBLE
                    // In this row the icon shows and no_title is INVISIBLE, the reverse of row 0.
                    vh.itemView.findViewById<View>(R.id.no_title).visibility = View.INVISIBLE
                } else {
                    vh.itemView.findViewById<TextView>(R.id.no_text).visibility = View.GONE
                    vh.itemView.findViewById<View>(R.id.no_icon).visibility = View.GONE
                    vh.itemView.findViewById<View>(R.id.no_title).visibility = View.GONE
                }
                when (theme) {
                    ThemeType.DARK -> {
                        vh.itemView.findViewById<TextView>(R.id.title)
                            .setTextColor(context.getColor(R.color.white))
                        vh.itemView.findViewById<View>(R.id.no_content)
                            .setBackgroundColor(context.getColor(R.color.dark_background_dark_bg))
                        vh.itemView.findViewById<ImageView>(R.id.no_icon)
                            .setColorFilter(context.getColor(R.color.gray1))
                        vh.itemView.findViewById<TextView>(R.id.no_text)
                            .setTextColor(context.getColor(R.color.gray7))
                    }
                    else -> {
                        vh.itemView.findViewById<TextView>(R.id.title)
                            .setTextColor(context.getColor(R.color.gray1))
                        vh.itemView.findViewById<TextView>(R.id.no_text)
                            .setTextColor(context.getColor(R.color.divider))
                        vh.itemView.findViewById<RecyclerView>(R.id.horizontalView)
                            .setBackgroundColor(context.getColor(R.color.transparent))
                    }
                }

                // update data
                favoriteAdapter =
                    vh.itemView.findViewById<RecyclerView>(R.id.horizontalView).adapter as? HorizontalAdapter
                if (favoriteAdapter != null) {
                    favoriteAdapter!!.setAdDataItems(favoriteList ?: ArrayList())
                }
            }
        }
    }

    /**
     * Runs once per row, since each position has its own view type; the nested adapter gets the
     * POINT_HISTORY or FAVORITES kind, this outer adapter, and whether the theme is DARK.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.titled_horizontal_recycle_adapter, parent, false)
        val vh: RecyclerView.ViewHolder = HomeAdViewHolder(view)
        val horizontalAdapter = when (viewType) {
            0 -> HorizontalAdapter(adCallbacks,HorizontalAdapter.HorizontalAdapterType.POINT_HISTORY,
                                   this,
                                   clickTrackingService, themeType == ThemeType.DARK)
            1 -> HorizontalAdapter(adCallbacks,
                                   HorizontalAdapter.HorizontalAdapterType.FAVORITES,
                                   this,
                                   clickTrackingService, themeType == ThemeType.DARK)
            else -> {
                HorizontalAdapter(adCallbacks, themeType == ThemeType.DARK)
            }
        }
        // Horizontal, non-reversed layout makes each row scroll sideways.
        vh.itemView.findViewById<RecyclerView>(R.id.horizontalView).layoutManager =
            LinearLayoutManager(
                parent.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        vh.itemView.findViewById<RecyclerView>(R.id.horizontalView).adapter = horizontalAdapter
        return vh
    }

    fun setFavoriteList(favAds: List<SlideAdModel>) {
        // initial is true when nothing was shown before (null or empty) or the new list is empty,
        // that is whenever the spinner or empty-state visibility may change, which only
        // onBindViewHolder updates. Example: 3 favourites replaced by 5 gives false, so with a
        // cached favoriteAdapter the 5 go straight to it; 0 replaced by 5, or 3 by 0, gives true,
        // so row 1 is rebound.
        val initial = favoriteList == null || favoriteList != null && (favoriteList as ArrayList<SlideAdModel>).isEmpty() || favAds.isEmpty()
        if (favoriteList == null) {
            favoriteList = ArrayList()
        }
        // Clearing and refilling mutates the same ArrayList instance that an earlier bind or
        // setAdDataItems call handed to the nested adapter.
        favoriteList!!.clear()
        favoriteList!!.addAll(favAds)
        if (initial) {
            notifyItemChanged(1)
        } else if (favoriteAdapter != null) {
            favoriteAdapter!!.setAdDataItems(favoriteList!!)
        } else {
            // No nested adapter cached yet because the row has not been bound, so rebinding is the
            // only way to deliver the data.
            notifyItemChanged(1)
        }
    }

    fun setHistoryList(histAds: List<SlideAdModel>) {
        // Same rule as setFavoriteList, applied to history and row 0.
        val initial = historyList == null || historyList != null && (historyList as ArrayList<SlideAdModel>).isEmpty() || histAds.isEmpty()
        if (historyList == null) {
            historyList = ArrayList()
        }
        historyList!!.clear()
        historyList!!.addAll(histAds)
        if (initial) {
            notifyItemChanged(0)
        } else if (historyAdapter != null) {
            historyAdapter!!.setAdDataItems(historyList!!)
        } else {
            notifyItemChanged(0)
        }
    }

    override fun getItemCount(): Int {
        // Fixed at two rows, history at position 0 and favourites at position 1.
        return 2
    }

    /**
     * Returning the position gives each row its own view type, holder and nested adapter kind.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
