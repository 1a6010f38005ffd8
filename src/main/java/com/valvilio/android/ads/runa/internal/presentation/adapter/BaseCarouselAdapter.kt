/*
 * Declares the contract for carousel adapters: each holds a mutable AdView list, answers
 * AdCarouselConfig calls by delegating to the provider passed in, and must rebuild its rows when
 * refreshItems is called.
 */
package com.valvilio.android.ads.runa.internal.presentation.adapter

import androidx.recyclerview.widget.RecyclerView
import com.valvilio.android.ads.runa.AdView
import com.valvilio.android.ads.runa.internal.domain.delegate.AdCarouselConfig

abstract class BaseCarouselAdapter(
    protected val iCarouselAdProvider: AdCarouselConfig,
    open val adViewList: ArrayList<AdView> = arrayListOf()
) : RecyclerView.Adapter<LayoutViewHolder>(), AdCarouselConfig by iCarouselAdProvider {
    abstract fun refreshItems()

    abstract fun addAds(vararg item: AdView): BaseCarouselAdapter
    abstract fun addAds(items: List<AdView>): BaseCarouselAdapter
}
