package jp.co.valvilio.slide.service.content

import android.content.Context
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.service.ad.runa.RunaWebView

/**
 * Supplier interface for supplying client ads into content list
 */
interface LocalAdService {
    /**
     * Refresh the client ads configuration
     */
    fun refresh()

    /**
     * Insert the configured client ads into [originalList]
     *
     * @param originalList
     */
    fun applyAds(originalList: MutableList<SlideAdModel>): List<SlideAdModel>

    /**
     * Drops the web views made through getOrCreateWebView.
     */
    fun clear()

    /**
     * Reflects the remote config most recently applied.
     */
    fun isAdfuriEnabled(): Boolean

    /**
     * Get the webview associated with the ad at position, creating it when missing
     */
    fun getOrCreateWebView(context: Context, index: Int, slideAdModel: SlideAdModel): RunaWebView?

    /**
     * Find the webview associated with the ad at position
     */
    fun findWebView(position: Int, slideAdModel: SlideAdModel): RunaWebView?

    /** The home feed's name for [findWebView]. */
    fun getRunaWebView(position: Int, slideAdModel: SlideAdModel): RunaWebView? = findWebView(position, slideAdModel)
}
