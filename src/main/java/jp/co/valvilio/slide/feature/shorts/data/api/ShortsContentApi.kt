/*
 * Declares the suspending contract for loading one Page of shorts content. It also defines three
 * fixed ShortsContent values, one each for the Video, RppAd and CouponAd variants. All three share
 * the id "mock" and have null serverTracking.
 */
package jp.co.valvilio.slide.feature.shorts.data.api

import jp.co.valvilio.slide.feature.shorts.domain.model.Page
import jp.co.valvilio.slide.feature.shorts.domain.model.Publisher
import jp.co.valvilio.slide.feature.shorts.domain.model.ShortsContent

/**
 * Being a suspend function, fetchContents must be called from a coroutine; the interface does not
 * check count, so each implementation decides how to handle zero or negative values.
 */
interface ShortsContentApi {

    /**
     * Fetches a list of shorts contents.
     */
    suspend fun fetchContents(count: Int): Page
}

val mockVideo = ShortsContent.Video(
    id = "mock",
    title = "Sam's marvellous snowboarding adventures in Japan.",
    tags = listOf("Snowboarding", "カッコいい"),
    source = "https://contents.example/mobile/test/shorts/resource-hls/output/sample_1/master.m3u8",
    info = "https://www.youtube.com/@samplecreator/shorts",
    publisher = Publisher("サンプル", "https://www.youtube.com/@samplecreator"),
    serverTracking = null
)

val mockRppAd = ShortsContent.RppAd(
    id = "mock",
    logoUrl = "https://images.example/client/logo/sample.jpg?v=20181001",
    imageUrl = "https://shop-images.example/sample-shop/cabinet/sample-item.jpg?fitin=200:200",
    linkUrl = "https://ads.example/eclk?dat=sample&lp=https%3A%2F%2Fredirect.example%2Fredirect_rpp%2F",
    title = "[PR]京都府亀岡市",
    body = "サンプル市場",
    label = "おすすめ",
    serverTracking = null
)

/**
 * The price fields agree with each other: originalPrice 3280 minus discount 310 gives
 * discountedPrice 2970, which matches the 310 in the title.
 */
val mockCouponAd = ShortsContent.CouponAd(
    id = "mock",
    imageUrl = "https://images.example/client/logo/sample.jpg?v=20181001",
    linkUrl = "https://shop.example/",
    title = "【クーポン】310円OFF",
    label = "クーポン",
    originalPrice = 3280,
    discountedPrice = 2970,
    discount = 310,
    expiration = "2月3日(月) 15:00まで",
    hasPriceRange = false,
    serverTracking = null
)
