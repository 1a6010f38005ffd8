/*
 * Shows banners as a horizontal, paged RecyclerView inside a FrameLayout. The init block inflates
 * the layout and builds the view binding by hand. It then fixes the adapter, the layout manager
 * and the snapping. Callers supply the click listener and the items afterwards, and both are
 * forwarded to the adapter that this view owns.
 */
package jp.co.valvilio.slide.feature.home.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import jp.co.valvilio.slide.common.util.BannerHelper
import jp.co.valvilio.slide.databinding.BannerHolderBinding
import jp.co.valvilio.slide.feature.home.presentation.banner.BannerHorizontalAdapter
import jp.co.valvilio.slide.feature.home.presentation.banner.CirclePagerIndicatorDecoration

class BannerAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val adapter = BannerHorizontalAdapter()
    private val binding: BannerHolderBinding
    private var indicatorDecoration: CirclePagerIndicatorDecoration? = null

    init {
        // The layout is inflated without attaching it, then added as the only child, so its root
        // is the binding root.
        val view = LayoutInflater.from(context).inflate(2131624023, this, false)
        addView(view)
        // Throws instead of continuing when the inflated layout lacks the RecyclerView child,
        // naming the missing resource in the message.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131427537)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131427537)
            )
        // The cast requires the inflated root to be a FrameLayout, or construction fails with
        // ClassCastException.
        binding = BannerHolderBinding(view as FrameLayout, recyclerView)

        binding.bannerAdContainer.apply {
            setAdapter(this@BannerAdView.adapter)
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // Makes each fling settle on exactly one banner, giving pager-like paging over the
            // horizontal list.
            val snapHelper = androidx.recyclerview.widget.PagerSnapHelper()
            snapHelper.attachToRecyclerView(this)
        }
    }

    /**
     * Passing null, which is the default, hands null to the adapter in place of a listener.
     */
    fun setOnBannerClickListener(listener: ((Int, String) -> Unit)? = null) {
        adapter.setOnBannerClickListener(listener)
    }

    /**
     * The cast succeeds because the init block installs this view's own BannerHorizontalAdapter,
     * so the items always reach it.
     */
    fun setItems(items: MutableList<BannerHelper.BannerResource>) {
        (binding.bannerAdContainer.getAdapter() as? BannerHorizontalAdapter)?.setItems(items)
    }

}
