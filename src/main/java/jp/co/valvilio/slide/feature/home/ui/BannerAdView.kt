/*
 * A FrameLayout that shows banners in a horizontal RecyclerView and pages through them one at a
 * time. Items and click callbacks are passed to a single BannerHorizontalAdapter that is created
 * with the view.
 */
package jp.co.valvilio.slide.feature.home.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.util.BannerHelper
import jp.co.valvilio.slide.databinding.BannerHolderBinding
import jp.co.valvilio.slide.feature.home.banner.BannerHorizontalAdapter
import jp.co.valvilio.slide.feature.home.banner.CirclePagerIndicatorDecoration

class BannerAdView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val adapter = BannerHorizontalAdapter()
    private val binding: BannerHolderBinding
    private var indicatorDecoration: CirclePagerIndicatorDecoration? = null

    init {

        // Inflates without attaching, then adds the view by hand so the binding wraps exactly the
        // inflated root.
        val view = LayoutInflater.from(context).inflate(R.layout.banner_holder, this, false)
        addView(view)
        binding = BannerHolderBinding.bind(view)
        binding.bannerHorizontalRecyclerView.adapter = adapter
        binding.bannerHorizontalRecyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Snapping makes each scroll or fling stop on a single banner.
        PagerSnapHelper().attachToRecyclerView(binding.bannerHorizontalRecyclerView)

    }

    fun setItems(items: List<BannerHelper.BannerResource>) {
        // Reads the adapter back from the RecyclerView, so items are only set while it is still a
        // BannerHorizontalAdapter.
        val adapter = binding.bannerHorizontalRecyclerView.adapter
        if (adapter is BannerHorizontalAdapter) {
            adapter.setItems(items)
        }
    }

    /**
     * The callback gets the clicked position and its URL, and it defaults to null.
     */
    fun setOnBannerClickListener(onItemClick: ((position: Int, url: String) -> Unit)? = null) {
        adapter.setOnBannerClickListener(onItemClick)
    }
}
