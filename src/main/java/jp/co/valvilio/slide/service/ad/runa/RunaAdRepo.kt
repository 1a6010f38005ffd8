/*
 * Inserts Runa web-view banner and card ad entries into a feed list of SlideAdModel, and keeps the
 * RunaWebView instances made for them. insertAds consumes card placements one at a time by
 * recursion, then passes the grown list to insertBannerAds, which consumes banner placements the
 * same way. Each position is therefore computed against a list that already holds the earlier
 * inserts. Callers fill webViews and read it back through getWebView under the key
 * "index-landingPageUrl", so the index used to store a view must be the same index used to look it
 * up.
 */
package jp.co.valvilio.slide.service.ad.runa

import android.os.Build
import javax.inject.Inject
import javax.inject.Singleton
import jp.co.valvilio.slide.common.ads.model.LocalAdType
import jp.co.valvilio.slide.common.ads.model.SlideAdDetailModel
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.remoteconfig.model.config.RunaBannerPlacementData
import jp.co.valvilio.slide.common.remoteconfig.model.config.RunaCardPlacementData

/**
 * Repo for Runa ads
 *
 * Holds the created [RunaWebView]s keyed by "position-landingPageUrl"
 */
@Singleton
class RunaAdRepo @Inject constructor() {

    /**
     * Keyed by "$index-$landingPageUrl" in insertion order; the map has no lock of its own, and
     * LocalAdServiceImpl.clear locks on the repo instance when it empties it.
     */
    val webViews: LinkedHashMap<String, RunaWebView> = LinkedHashMap()

    /**
     * Returns null when no view was stored for that index and URL; a null URL gives the key
     * "index-null".
     */
    fun getWebView(index: Int, adModel: SlideAdModel): RunaWebView? {
        webViews["$index-${adModel.adDetail.landingPageUrl}"]?.let { return it }
        return null
    }

    fun insertBannerAds(
        originalList: MutableList<SlideAdModel>,
        bannerInfo: List<RunaBannerPlacementData>
    ): List<SlideAdModel> {
        // Recursion ends here once every banner placement is consumed; the same list instance is
        // returned, now mutated.
        if (bannerInfo.isEmpty()) return originalList
        val banner = bannerInfo.first()
        // Rows are 1-based with two items each: rowPosition 3 gives (3-1)*2 = 4, rowPosition 0 and
        // 1 both give 0, and -1 appends at the end.
        val position = if (banner.rowPosition == -1) {
            originalList.size
        } else {
            // A row holds two items, so the ad goes at the start of the given row
            if (banner.rowPosition != 0) ((banner.rowPosition - 1) * 2) else 0
        }
        // Out-of-range placements are skipped, not clamped: rowPosition 10 on an 8-item list gives
        // 18 > 8, and rowPosition -2 gives -6.
        if (position < 0 || position > originalList.size) {
            return insertBannerAds(originalList, bannerInfo.subList(1, bannerInfo.size))
        }
        // A placement adds nothing when it has no URL or the device SDK is below minOsVersion, but
        // the recursion still moves on.
        val runaBannerAd = if (banner.webViewUrl != null && Build.VERSION.SDK_INT >= banner.minOsVersion) {
            // The id is the base plus the insert position, so position 4 gives 5,100,000,004.
            val slideAd = SlideAdModel(
                adId = RUNA_WEB_VIEW_BASE_ID + position,
                adDetail = SlideAdDetailModel(landingPageUrl = banner.webViewUrl),
                localAdType = LocalAdType.RUNA_WEB,
                localAdWidth = banner.width,
                localAdHeight = banner.height,
                localAdCardUi = banner.cardUi,
                localAdWebViewData = banner.webViewData
            )
            // Every banner is followed by an EXTEND entry, so one banner adds two items and shifts
            // later positions by two.
            val extendAd = SlideAdModel(adDetail = SlideAdDetailModel(landingPageUrl = "runa-ext"), localAdType = LocalAdType.EXTEND)
            listOf(slideAd, extendAd)
        } else {
            listOf()
        }
        originalList.addAll(position, runaBannerAd)
        // Later banners are placed against the list that already includes this insert, so the
        // order of placements matters.
        return insertBannerAds(originalList, bannerInfo.subList(1, bannerInfo.size))
    }

    /**
     * Insert Runa web view card ads, then the banner ads
     */
    fun insertAds(
        originalList: MutableList<SlideAdModel>,
        bannerInfo: List<RunaBannerPlacementData>,
        cardInfo: List<RunaCardPlacementData>
    ): List<SlideAdModel> {
        if (cardInfo.isEmpty()) return insertBannerAds(originalList, bannerInfo)
        val card = cardInfo.first()
        // Slots are 1-based: slotPosition 3 goes to index 2, 0 and 1 both go to index 0, and -1
        // appends.
        val position = if (card.slotPosition == -1) {
            originalList.size
        } else { if (card.slotPosition != 0) (card.slotPosition - 1) else 0 }
        if (position < 0 || position > originalList.size) {
            return insertAds(originalList, bannerInfo, cardInfo.subList(1, cardInfo.size))
        }
        val runaCardAd = if (card.webViewUrl != null && Build.VERSION.SDK_INT >= card.minOsVersion) {
            listOf(
                SlideAdModel(adId = RUNA_WEB_VIEW_BASE_ID + position, adDetail = SlideAdDetailModel(landingPageUrl = card.webViewUrl),
                    localAdType = LocalAdType.RUNA_WEB_CARD, localAdWebViewData = card.webViewData)
            )
        } else { listOf() }
        originalList.addAll(position, runaCardAd)
        // Card placements are all handled before any banner, and each card adds exactly one item.
        return insertAds(originalList, bannerInfo, cardInfo.subList(1, cardInfo.size))
    }

    companion object {
        // Base id of Runa web view ads; the insert position is added to it
        const val RUNA_WEB_VIEW_BASE_ID = 5_100_000_000L
    }
}
