package jp.co.valvilio.slide.feature.lockscreen

import jp.co.valvilio.slide.common.ads.model.SlideAdModel

/**
 * Lock-screen ad cache shared by the overlay's instances: the quick-start ads under keys 1 and 2,
 * the ads after them for the recycler, and the offset into those.
 */
class BitmapBackdrop private constructor() {
    private val quickstartAds = LinkedHashMap<Int, SlideAdModel?>()
    private var recyclerAds: MutableList<SlideAdModel> = mutableListOf()
    private var recyclerAdOffset = 0

    /** Debug switch: when set, the debug "force ad hide" preference empties the cache. */
    var adHide = false

    fun getQuickstartAds(): MutableMap<Int, SlideAdModel?> = quickstartAds
    fun getRecyclerAds(): MutableList<SlideAdModel> = recyclerAds
    fun setRecyclerAds(ads: MutableList<SlideAdModel>) {
        recyclerAds = ads
    }
    fun getRecyclerAdOffset() = recyclerAdOffset
    fun setRecyclerAdOffset(offset: Int) {
        recyclerAdOffset = offset
    }
    fun isAdHide() = adHide

    companion object {
        val instance: BitmapBackdrop by lazy { BitmapBackdrop() }
    }
}

/** Checks on the cached lock-screen ads. */
object ContextUtils {
    /** A quick-start slot counts when it holds an ad. */
    @JvmStatic
    fun nonerrorOrMoreOrEmpty(ad: SlideAdModel?): Boolean = ad != null
}
