/*
 * Shows banner resources in a horizontal list that snaps to one banner per swipe, and forwards
 * banner clicks to an optional callback given at construction.
 */
package jp.co.valvilio.slide.debug.ui.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import jp.co.valvilio.slide.common.util.BannerHelper
import jp.co.valvilio.slide.databinding.BannerHolderBinding
import jp.co.valvilio.slide.home.banner.BannerHorizontalAdapter
import jp.co.valvilio.slide.home.banner.CirclePagerIndicatorDecoration

/**
 * Ad component showing banners in a horizontal, snapping list.
 */

class BannerAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAGS,
    onBannerClick: (() -> Unit)? = null
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: BannerHolderBinding
    private var pagerIndicatorDecoration: CirclePagerIndicatorDecoration? = null

    init {
        // The click callback is fixed here. XML inflation goes through the @JvmOverloads (context,
        // attrs) constructor, so that path gets null.
        val rvAdapter = BannerHorizontalAdapter(onBannerClick)

        // Attaching to this FrameLayout makes the inflated layout its child.
        binding = BannerHolderBinding.inflate(LayoutInflater.from(context), this, true)
        with(binding.bannerHorizontalRecyclerView) {
            adapter = rvAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

            PagerSnapHelper().attachToRecyclerView(this)
        }
    }

    fun setItems(items: List<BannerHelper.BannerResource>) {
        val bannerHorizontalAdapter =
            binding.bannerHorizontalRecyclerView.adapter as? BannerHorizontalAdapter
        bannerHorizontalAdapter?.setItems(items)
    }

    companion object {
        private const val DEFAULT_FLAGS = 0
    }

}
