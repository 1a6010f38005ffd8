/*
 * Collects the carousel settings for one RunaAdViewGroup through chained setters, each of which
 * returns this same instance. The getters hand the stored values straight back. build() wraps this
 * instance in an AdViewSettingsReader that reads these fields on every call instead of copying
 * them, so setter calls made after build still show through the built config. A typical sequence
 * is Factory.create, then the setters, then build, whose result is handed to the loader factory.
 */
package com.valvilio.android.ads.runa.internal.domain.delegate

import android.graphics.Color
import android.os.Bundle
import android.util.AttributeSet
import com.valvilio.android.ads.runa.AdSize
import com.valvilio.android.ads.runa.CarouselAdStateListener
import com.valvilio.android.ads.runa.internal.presentation.view.BannerAdClient
import com.valvilio.android.ads.runa.internal.presentation.view.RunaAdViewGroup
import com.valvilio.android.ads.runa.internal.util.putAnyValue
import org.json.JSONObject

internal class AdViewConfig(
    /** ViewGroup which hold the ad views  */
    @JvmField internal val adViewGroup: RunaAdViewGroup
) : AdCarouselBuilder {

    @JvmField internal var attributeSet: AttributeSet? = null
    @JvmField internal var pagerSnapEnabled = false
    /**
     * Width and height only take effect when nestedAdsSize is CUSTOM or UNSAFE_CUSTOM, where the
     * reader wraps them into a Size.
     */
    @JvmField internal var nestedAdsCustomWidth: Int = 0
    @JvmField internal var nestedAdsCustomHeight: Int = 0
    @JvmField internal var carouselAdStateListener: CarouselAdStateListener? = null

    /**
     * setPagerPadding fills both fields, putting its horizontal value in pageCount and its
     * vertical value in adsPerPage.
     */
    @JvmField internal var pageCount: Int = 0
    @JvmField internal var adsPerPage: Int = 0

    /**
     * setLoopEnabled writes this flag, and the reader reports it as isLoopEnabled.
     */
    @JvmField internal var nestedAdsEnabled: Boolean = false

    /**
     * setIndicatorEnabled writes this flag, and the reader reports it as isIndicatorEnabled.
     */
    @JvmField internal var autoScrollEnabled: Boolean = false
    /**
     * Each pair holds an id or code plus optional JSON of extra view properties. The arrays
     * default to empty and their setters turn null into empty, so the loader factory can map them
     * with no null checks.
     */
    @JvmField internal var adSpotIds = arrayOf<Pair<String, JSONObject?>>()
    @JvmField internal var adSpotCodes = arrayOf<Pair<String, JSONObject?>>()

    @JvmField internal var bannerAdClients = arrayOf<BannerAdClient>()
    /**
     * setCurrentPage writes this value, and getNestedAdsCount returns it as well.
     */
    @JvmField internal var currentPage: Int = 0

    /**
     * With DEFAULT or ASPECT_FIT the custom width and height are ignored.
     */
    @JvmField internal var nestedAdsSize: AdSize = AdSize.DEFAULT

    @JvmField internal var adsSeparatorWidth: Int = 0

    /**
     * Color int used for the indicator background, white unless set.
     */
    @JvmField internal var indicatorBackground: Int = Color.WHITE

    /**
     * Bundle passed to AdLoader.Builder. putProperty writes into whichever bundle is current, and
     * setProperty swaps in the caller's own Bundle object.
     */
    @JvmField internal var property: Bundle = Bundle()

    override fun getBannerAdClients(): Array<BannerAdClient> {
        return bannerAdClients
    }

    override fun getAdSpotCodes(): Array<Pair<String, JSONObject?>> {
        return adSpotCodes
    }

    override fun getAdSpotIds(): Array<Pair<String, JSONObject?>> {
        return adSpotIds
    }

    override fun getPageCount(): Int {
        return pageCount
    }

    override fun getAdsPerPage(): Int {
        return adsPerPage
    }

    override fun getAttributes(): AttributeSet? {
        return attributeSet
    }

    override fun isNestedAdsEnabled(): Boolean {
        return nestedAdsEnabled
    }

    override fun isAutoScrollEnabled(): Boolean {
        return autoScrollEnabled
    }

    /**
     * Returns the value stored by setCurrentPage.
     */
    override fun getNestedAdsCount(): Int {
        return currentPage
    }

    fun getAdViewGroup(): RunaAdViewGroup {
        return adViewGroup
    }

    override fun setAdSpotCodes(adSpotCodes: Array<Pair<String, JSONObject?>>?): AdCarouselBuilder {
        // A null argument becomes an empty array, so the getter never returns null.
        this.adSpotCodes = adSpotCodes ?: arrayOf()
        return this
    }

    override fun setAdSpotIds(adSpotIds: Array<Pair<String, JSONObject?>>?): AdCarouselBuilder {
        this.adSpotIds = adSpotIds ?: arrayOf()
        return this
    }

    override fun setCurrentPage(currentPage: Int): AdCarouselBuilder {
        this.currentPage = currentPage
        return this
    }

    override fun setPagerSnapEnabled(enabled: Boolean): AdCarouselBuilder {
        pagerSnapEnabled = enabled
        return this
    }

    override fun setPagerPadding(horizontally: Int, vertically: Int): AdCarouselBuilder {
        // The horizontal value goes to pageCount and the vertical value to adsPerPage, which the
        // reader returns through getPageCount and getAdsPerPage.
        this.pageCount = horizontally
        this.adsPerPage = vertically
        return this
    }

    override fun setNestedAdsCustomSize(width: Int, height: Int): AdCarouselBuilder {
        nestedAdsCustomWidth = width
        nestedAdsCustomHeight = height
        return this
    }

    override fun setAttributes(attributes: AttributeSet?): AdCarouselBuilder {
        this.attributeSet = attributes
        return this
    }

    override fun setIndicatorEnabled(enabled: Boolean): AdCarouselBuilder {
        // The value is stored in autoScrollEnabled.
        autoScrollEnabled = enabled
        return this
    }

    override fun setLoopEnabled(enabled: Boolean): AdCarouselBuilder {
        // The value is stored in nestedAdsEnabled.
        nestedAdsEnabled = enabled
        return this
    }

    override fun setBannerAdClients(clients: Array<BannerAdClient>?): AdCarouselBuilder {
        this.bannerAdClients = clients ?: arrayOf()
        return this
    }

    override fun isPagerSnapEnabled(): Boolean {
        return pagerSnapEnabled
    }

    override fun getNestedAdsCustomHeight(): Int {
        return nestedAdsCustomHeight
    }

    override fun getNestedAdsCustomWidth(): Int {
        return nestedAdsCustomWidth
    }

    override fun setAdsSeparatorWidth(adsSeparatorWidth: Int): AdCarouselBuilder {
        this.adsSeparatorWidth = adsSeparatorWidth
        return this
    }

    override fun getAdsSeparatorWidth(): Int {
        return adsSeparatorWidth
    }

    override fun setCarouselAdStateListener(carouselAdStateListener: CarouselAdStateListener?): AdCarouselBuilder {
        this.carouselAdStateListener = carouselAdStateListener
        return this
    }

    override fun getCarouselAdStateListener(): CarouselAdStateListener? {
        return carouselAdStateListener
    }

    override fun setIndicatorBackground(indicatorBackground: Int): AdCarouselBuilder {
        this.indicatorBackground = indicatorBackground
        return this
    }

    override fun getIndicatorBackground(): Int {
        return indicatorBackground
    }

    override fun setNestedAdsSize(adSize: AdSize): AdCarouselBuilder {
        this.nestedAdsSize = adSize
        return this
    }

    override fun getNestedAdsSize(): AdSize {
        return nestedAdsSize
    }

    override fun setProperty(property: Bundle): AdCarouselBuilder {
        // The reference is kept, so later putProperty calls change the caller's Bundle, and
        // entries added earlier with putProperty are dropped.
        this.property = property
        return this
    }

    override fun putProperty(key: String, value: Any): AdCarouselBuilder {
        // putAnyValue writes into the current bundle, so a later setProperty call discards this
        // entry.
        putAnyValue(property, key, value)
        return this
    }

    override fun getProperty(): Bundle {
        return property
    }

    override fun build(): AdCarouselConfig {
        // Each call returns a new reader over this same instance and takes no snapshot.
        return AdViewSettingsReader(this)
    }

    companion object Factory {
        /**
         * Returns the builder interface type, so callers reach the fields only through the chained
         * setters.
         */
        fun create(adViewGroup: RunaAdViewGroup): AdCarouselBuilder {
            return AdViewConfig(adViewGroup)
        }
    }
}
