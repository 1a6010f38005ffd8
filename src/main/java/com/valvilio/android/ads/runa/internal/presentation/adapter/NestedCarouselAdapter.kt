/*
 * Shows one ad per RecyclerView row, each row a screen-wide horizontal LinearLayout. The spacing
 * is built inside each row at bind time by addAdWithSeparators, as margins on the ad or as spacer
 * views, depending on nestedAdsSize. refreshItems only notifies, so the rows mirror adViewList
 * directly.
 */
package com.valvilio.android.ads.runa.internal.presentation.adapter

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.valvilio.android.ads.core.util.Env
import com.valvilio.android.ads.core.util.removeSelfFromParent
import com.valvilio.android.ads.runa.AdView
import com.valvilio.android.ads.runa.internal.domain.delegate.AdCarouselConfig
import com.valvilio.android.ads.runa.internal.domain.model.AdSizeType
import com.valvilio.android.ads.runa.internal.presentation.view.setMargins2
import com.valvilio.android.ads.runa.internal.util.isAutoSize
import com.valvilio.android.ads.runa.internal.util.maxLayoutHeight

class NestedCarouselAdapter(
    iCarouselAdProvider: AdCarouselConfig,
    override val adViewList: ArrayList<AdView> = arrayListOf()
) : BaseCarouselAdapter(iCarouselAdProvider, adViewList) {

    /**
     * Appends and returns this; nothing is redrawn until refreshItems.
     */
    override fun addAds(vararg item: AdView): NestedCarouselAdapter {
        this.adViewList += item
        return this
    }

    override fun getItemCount(): Int = adViewList.size

    override fun onBindViewHolder(holder: LayoutViewHolder, index: Int) {
        val adView: AdView = adViewList[index]
        holder.container.apply {
            setBackgroundColor(Color.TRANSPARENT)
            // A recycled holder still holds the previous ad and spacers.
            removeAllViews()
            adView.removeSelfFromParent()
            addAdWithSeparators(adView)
        }
    }

    /**
     * Built on the provider's hostContext rather than the parent's, with its height taken from
     * adViewList.maxLayoutHeight at creation.
     */
    override fun onCreateViewHolder(parent: ViewGroup, item: Int): LayoutViewHolder =
        LinearLayout(iCarouselAdProvider.hostContext).apply {
            layoutParams = LinearLayout.LayoutParams(
                Env.displayUtil.screenSize.intWidth,
                adViewList.maxLayoutHeight
            ).apply {
                gravity = Gravity.CENTER
            }
            gravity = Gravity.CENTER
            orientation = LinearLayout.HORIZONTAL
        }.let(::AdViewHolder)

    /**
     * Replaces rather than appends the ads.
     */
    override fun addAds(items: List<AdView>): NestedCarouselAdapter {
        adViewList.removeAll { true }
        adViewList += items
        return this
    }

    /**
     * Auto size and CUSTOM put spacing into margins on the ad's own layout params, while DEFAULT
     * adds spacer views beside it.
     */
    fun LinearLayout.addAdWithSeparators(adView: AdView) {
        if (nestedAdsSize.isAutoSize) {
            // For auto size, currentPage is read at bind time: above 0 the ad gets
            // adsSeparatorWidth on both sides, otherwise pageCount and adsPerPage.
            if (currentPage > 0) {
                addView(adView, adView.layoutParams.also { adView.setMargins2(adsSeparatorWidth, 0, adsSeparatorWidth, 0) })
            } else {
                addView(adView, adView.layoutParams.also { adView.setMargins2(pageCount, 0, adsPerPage, 0) })
            }
        } else when (nestedAdsSize) {
            AdSizeType.DEFAULT -> {
                // Spacers are added only for positive widths; a height of -1 is MATCH_PARENT, so
                // they fill the row's height.
                if (pageCount > 0) addSpacer(pageCount, -1)
                addView(adView)
                if (adsPerPage > 0) addSpacer(adsPerPage, -1)
            }

            else -> {
                // any size other than DEFAULT is expected to be CUSTOM here
                nestedAdsSize as AdSizeType.CUSTOM
                addView(adView, adView.layoutParams.also { adView.setMargins2(pageCount, 0, adsPerPage, 0) })
            }
        }
    }

    /**
     * Adds a transparent View of the given size to this layout and returns it.
     */
    fun LinearLayout.addSpacer(width: Int, height: Int): View = View(context).apply {
        setBackgroundColor(Color.TRANSPARENT)
    }.also { spacer: View ->
        addView(spacer, LinearLayout.LayoutParams(width, height).apply {
            gravity = Gravity.LEFT or Gravity.CENTER
        })
    }

    /**
     * No derived rows exist here, so a full notify is enough.
     */
    override fun refreshItems() = notifyDataSetChanged()
}
