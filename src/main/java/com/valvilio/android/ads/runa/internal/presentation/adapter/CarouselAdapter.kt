/*
 * Lays out ads in a RecyclerView carousel as a flat row list, with blank offset cells around the
 * ads and separator cells between them. addAds changes only adViewList; the rows in items are
 * rebuilt, and the view notified, only when refreshItems runs. Each row's CarouselItem subtype
 * picks its view type, and that type picks the holder made in onCreateViewHolder and how
 * onBindViewHolder fills it.
 */
package com.valvilio.android.ads.runa.internal.presentation.adapter

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import com.valvilio.android.ads.core.util.removeSelfFromParent
import com.valvilio.android.ads.runa.AdView
import com.valvilio.android.ads.runa.internal.domain.delegate.AdCarouselConfig
import com.valvilio.android.ads.runa.internal.presentation.adapter.CarouselAdapter.CarouselItem.AdViewItem
import com.valvilio.android.ads.runa.internal.presentation.adapter.CarouselAdapter.CarouselItem.OffsetItem
import com.valvilio.android.ads.runa.internal.presentation.adapter.CarouselAdapter.CarouselItem.SeparatorItem
import com.valvilio.android.ads.runa.internal.util.maxLayoutHeight

class CarouselAdapter(
    iCarouselAdProvider: AdCarouselConfig,
    override val adViewList: ArrayList<AdView> = arrayListOf()
) : BaseCarouselAdapter(iCarouselAdProvider, adViewList) {

    val items: ArrayList<CarouselItem> = arrayListOf()

    /**
     * Appends to the ads already held and returns this for chaining; items stay unchanged until
     * refreshItems.
     */
    override fun addAds(vararg item: AdView): CarouselAdapter {
        this.adViewList += item
        return this
    }

    /**
     * Replaces the whole ad list, unlike the vararg overload, which appends.
     */
    override fun addAds(items: List<AdView>): CarouselAdapter {
        adViewList.removeAll { true }
        adViewList += items
        return this
    }

    /**
     * Builds the carousel items from the adapter's own ad list; the receiver itself is not read.
     */
    fun List<AdView>.buildItems(): List<CarouselItem> = ArrayList<CarouselItem>().apply {
        // Example with three ads, pageCount 20, adsSeparatorWidth 8 and adsPerPage 16: OFFSET(20),
        // AD, SEP(8), AD, SEP(8), AD, OFFSET(16), seven rows. One ad gives OFFSET, AD, OFFSET, and
        // an empty list gives no rows, not even offsets.
        adViewList.forEachIndexed { index, adView ->
            if (pageCount > 0 && index == 0) {
                add(OffsetItem(pageCount))
            }
            add(AdViewItem(adView))
            // Separators go only between neighbouring ads, never after the last one.
            if (adsSeparatorWidth > 0 && index < (adViewList.size - 1)) {
                add(SeparatorItem(adsSeparatorWidth))
            }
            // The trailing offset after the last ad takes adsPerPage as its width.
            if (adsPerPage > 0 && index == (adViewList.size - 1)) {
                add(OffsetItem(adsPerPage))
            }
        }
    }

    /**
     * Rebuilds every row from adViewList, then asks for a full rebind.
     */
    override fun refreshItems() {
        items.removeAll { true }
        items += adViewList.buildItems()
        notifyDataSetChanged()
    }

    /**
     * The sealed hierarchy makes this exhaustive; the returned ids must match onCreateViewHolder's
     * branches.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is SeparatorItem -> CarouselItem.TYPE_SEPARATOR
        is OffsetItem -> CarouselItem.TYPE_OFFSET
        is AdViewItem -> CarouselItem.TYPE_AD
    }

    /**
     * @param item this is payload view type which helped to decide the content inside [LayoutViewHolder]
     * */
    override fun onCreateViewHolder(parent: ViewGroup, item: Int): LayoutViewHolder = when (item) {
        CarouselItem.TYPE_SEPARATOR -> SeparatorViewHolder(LinearLayout(parent.context))
        CarouselItem.TYPE_OFFSET -> OffsetViewHolder(LinearLayout(parent.context))
        else -> AdViewHolder(
            LinearLayout(parent.context).apply {
                // Height is adViewList.maxLayoutHeight as read when the holder is created; binding
                // never resets it.
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    adViewList.maxLayoutHeight
                ).apply {
                    gravity = Gravity.CENTER_VERTICAL
                }
                gravity = Gravity.CENTER
                orientation = LinearLayout.VERTICAL
            }
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: LayoutViewHolder, index: Int) {
        val item: CarouselItem = items[index]
        // Separator and offset rows are transparent cells, item.width pixels wide and 10 high;
        // each branch returns early.
        if (item is SeparatorItem) {
            holder.container.apply {
                layoutParams = LinearLayout.LayoutParams(
                    item.width,
                    10
                ).apply { gravity = Gravity.CENTER }
                setBackgroundColor(Color.TRANSPARENT)
            }
            return
        }
        if (item is OffsetItem) {
            holder.container.apply {
                layoutParams = LinearLayout.LayoutParams(
                    item.width,
                    10
                ).apply { gravity = Gravity.CENTER }
                setBackgroundColor(Color.TRANSPARENT)
            }
            return
        }
        if (item is AdViewItem) {
            holder.container.apply {
                setBackgroundColor(Color.TRANSPARENT)
                // A recycled holder still holds the previous ad.
                removeAllViews()
                // The ad may still sit in another holder's container, and Android refuses to add a
                // view that already has a parent.
                item.adView.removeSelfFromParent()
                addView(item.adView)
            }
        }
    }

    sealed class CarouselItem {
        companion object {
            const val TYPE_AD = 1
            const val TYPE_SEPARATOR = 2
            const val TYPE_OFFSET = 3
        }

        data class AdViewItem(val adView: AdView) : CarouselItem() {
            override fun toString(): String = "ADVIEW(adView=$adView)"
        }

        data class SeparatorItem(val width: Int) : CarouselItem() {
            override fun toString(): String = "SEPARATOR(width=$width)"
        }

        data class OffsetItem(val width: Int) : CarouselItem() {
            override fun toString(): String = "OFFSET(width=$width)"
        }
    }
}
