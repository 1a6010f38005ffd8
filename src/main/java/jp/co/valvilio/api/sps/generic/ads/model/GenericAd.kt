/*
 * Converts a generic ad record into the SlideAd model used by the slide ad code, or returns null
 * when the template is not handled. toSlideAd first checks isSupportedTemplate, then fills a fresh
 * SlideAd in stages: a generated ad id, the detail block, the image set, the status counters,
 * optional RPP data, and finally the fallback ad, converted the same way. Most fields are chosen
 * by checking the runtime subtype of templateData. When a template's data is not one of the
 * expected subtypes, that field falls back to null, "" or a default.
 */
package jp.co.valvilio.api.sps.generic.ads.model

import com.google.gson.Gson

import jp.co.valvilio.api.sps.common.model.SlideTimePeriod
import jp.co.valvilio.api.sps.generic.ads.model.type.GenericAdTemplate
import jp.co.valvilio.api.sps.slide.ads.model.SlideAd
import jp.co.valvilio.api.sps.slide.ads.model.SlideAdDetail
import jp.co.valvilio.api.sps.slide.ads.model.SlideAdGlobalCounter
import jp.co.valvilio.api.sps.slide.ads.model.SlideAdImageSet
import jp.co.valvilio.api.sps.slide.ads.model.SlideAdIncentive
import jp.co.valvilio.api.sps.slide.ads.model.SlideAdRppData
import jp.co.valvilio.api.sps.slide.ads.model.SlideAdStatus
import jp.co.valvilio.api.sps.slide.ads.model.SlideAdUserAction
import jp.co.valvilio.api.sps.slide.ads.model.type.AdType
import jp.co.valvilio.api.sps.slide.ads.model.type.ButtonType
import jp.co.valvilio.api.sps.slide.ads.model.type.ViewType
import jp.co.valvilio.api.sps.util.SlideDateUtils

/**
 * fallback may itself hold a fallback, so one GenericAd can describe a chain of ads that toSlideAd
 * converts link by link.
 */
data class GenericAd(
        val id: String,
        val type: String,
        val typeId: String? = null,
        val template: GenericAdTemplate,
        val templateData: TemplateData,
        val startDateTime: String,
        val endDateTime: String,
        val serverTracking: String? = null,
        val fallback: GenericAd? = null
) {

    /**
     * The type check also smart-casts templateData, so contentType can be read; a Display ad
     * counts as adfuri only when contentType is exactly "adfuri".
     */
    private fun isAdfuriAd() = templateData is TemplateData.Display && templateData.contentType == "adfuri"

    /**
     * Templates not listed here fall to else and make toSlideAd return null.
     */
    private fun isSupportedTemplate(): Boolean = when (template) {
        GenericAdTemplate.Rpp -> true
        GenericAdTemplate.RppItemPage -> true
        GenericAdTemplate.Coupon -> true
        GenericAdTemplate.Flyer -> true
        GenericAdTemplate.SimpleWeb -> true
        GenericAdTemplate.AffiliateTravel -> true
        GenericAdTemplate.AffiliateItem -> true
        // Display is supported only for adfuri content, so any other Display ad converts to null.
        GenericAdTemplate.Display -> isAdfuriAd()
        GenericAdTemplate.HomeScreenCard -> true
        GenericAdTemplate.LockScreenCard -> true
        else -> false
    }

    /**
     * Transform [GenericAd] to [SlideAd].
     */
    fun toSlideAd(index: Int): SlideAd? = if (isSupportedTemplate()) {
        SlideAd().apply {

            // Synthetic ad id: a base per template plus the position index
            val appliedAdId = when {
                // Adfuri ids take no index, so every adfuri ad gets 2100000000. Other bases add
                // the index, e.g. Coupon at index 5 gives 3400000005. Rpp and RppItemPage share
                // one base.
                isAdfuriAd() -> 2100000000L
                template == GenericAdTemplate.Rpp || template == GenericAdTemplate.RppItemPage -> 3300000000L + index
                template == GenericAdTemplate.Coupon -> 3400000000L + index
                template == GenericAdTemplate.Flyer -> 3600000000L + index
                template == GenericAdTemplate.SimpleWeb -> 5200000000L + index
                template == GenericAdTemplate.AffiliateTravel -> 6500010000L + index
                template == GenericAdTemplate.AffiliateItem -> 6500020000L + index
                else -> typeId?.toLongOrNull() ?: 0L
            }
            setAdId(appliedAdId)

            SlideAdDetail().also { d ->
                d.adType = when (template) {
                    // For Rpp the ad type depends on the type string: only "app-driver" maps to
                    // APP_DRIVER, and every other value maps to FILLER_IMAGE_ONLY.
                    GenericAdTemplate.Rpp -> when (type) {
                        "app-driver" -> AdType.APP_DRIVER
                        else -> AdType.FILLER_IMAGE_ONLY
                    }
                    GenericAdTemplate.RppItemPage -> AdType.CPC_EXTRA_RPP
                    GenericAdTemplate.Coupon -> AdType.COUPON_ADVANCE
                    GenericAdTemplate.Flyer -> AdType.FLYER
                    GenericAdTemplate.SimpleWeb -> AdType.RUNA_AD
                    GenericAdTemplate.AffiliateTravel -> AdType.AFFILIATE_TRAVEL
                    GenericAdTemplate.AffiliateItem -> AdType.AFFILIATE_ITEM
                    GenericAdTemplate.Display -> when {
                        isAdfuriAd() -> AdType.ADFURI_AD
                        else -> AdType.UNKNOWN
                    }
                    // For HomeScreenCard, type "screen-mission" maps to MISSION and any other
                    // value to PARTNER.
                    GenericAdTemplate.HomeScreenCard -> when (type) {
                        "screen-mission" -> AdType.MISSION
                        else -> AdType.PARTNER
                    }
                    GenericAdTemplate.LockScreenCard -> AdType.PARTNER
                    else -> AdType.UNKNOWN
                }
                d.viewType = ViewType.NORMAL
                d.fillerTitle = when (val td = templateData) {
                    is TemplateDataText -> td.title
                    is TemplateData.Coupon -> td.title
                    else -> null
                }
                // Structured templates have their whole templateData written out as JSON by Gson,
                // so whatever reads fillerBody must parse that JSON instead of showing plain text.
                d.fillerBody = when (val td = templateData) {
                    is TemplateDataText -> td.body
                    is TemplateData.SimpleWeb,
                    is TemplateData.Coupon,
                    is TemplateData.AffiliateItem,
                    is TemplateData.Flyer -> Gson().toJson(templateData)
                    is TemplateData.AffiliateTravel -> Gson().toJson(templateData)
                    else -> null
                }
                d.landingPageUrl = when {
                    // The adfuri branch is checked first and applies only when contentData is a
                    // String. Otherwise the SlideAdCompatible branch is tried before the specific
                    // subtypes, and the value falls back to an empty string.
                    isAdfuriAd() && templateData is TemplateData.Display && templateData.contentData is String -> templateData.contentData
                    templateData is SlideAdCompatible -> templateData.linkUrl
                    templateData is TemplateData.Flyer -> templateData.lpUrl
                    templateData is TemplateData.AffiliateTravel -> templateData.linkUrl
                    templateData is TemplateData.AffiliateItem -> templateData.linkUrl
                    templateData is TemplateData.SimpleWeb -> templateData.contentUrl
                    else -> ""
                }
                // An incentive object is always attached, but it is filled only for
                // SlideAdCompatible data: pointValue 10 sets occur true with pointUnit 10, and
                // pointValue 0 sets occur false.
                d.incentive = SlideAdIncentive().also { incentive ->
                    (templateData as? SlideAdCompatible)?.also {
                        incentive.setOccur(it.pointValue > 0)
                        incentive.pointUnit = it.pointValue
                    }
                }
                // For SlideAdCompatible data the button type follows the label through
                // fromGenericLabel; all other data gets PR.
                d.buttonType = when (templateData) {
                    is SlideAdCompatible -> ButtonType.fromGenericLabel(templateData.label)
                    else -> ButtonType.PR
                }
                d.label = when (templateData) {
                    is SlideAdCompatible -> templateData.label
                    is TemplateData.Flyer -> templateData.label
                    is TemplateData.AffiliateTravel -> templateData.label
                    is TemplateData.SimpleWeb -> templateData.label
                    is TemplateData.AffiliateItem -> templateData.label
                    else -> null
                }
                // Both ends of the period go through SlideDateUtils.toDisplayDate, so the start
                // and end strings must be in the format it accepts.
                d.period = SlideTimePeriod().also { period ->
                    period.sDate = SlideDateUtils.toDisplayDate(startDateTime)
                    period.eDate = SlideDateUtils.toDisplayDate(endDateTime)
                }
                setDetail(d)
            }
            SlideAdImageSet().also { s ->
                val url = when (val td = templateData) {
                    is SlideAdCompatible -> td.imageUrl
                    is TemplateData.Flyer -> td.imageUrl
                    is TemplateData.AffiliateItem -> td.imageUrl
                    is TemplateData.AffiliateTravel -> td.imageUrl
                    else -> ""
                }
                // One image URL fills all three density slots.
                s.ldpiImageUrl = url
                s.mdpiImageUrl = url
                s.hdpiImageUrl = url
                // The logo comes from different fields per subtype: AffiliateTravel uses its
                // bannerUrl and AffiliateItem uses its storeImageUrl.
                s.logoUrl = when (val td = templateData) {
                    is TemplateDataBrand -> td.logoUrl
                    is TemplateData.Coupon -> td.logoUrl
                    is TemplateData.Rpp -> td.logoUrl
                    is TemplateData.RppItemPage -> td.logoUrl
                    is TemplateData.AffiliateTravel -> td.bannerUrl
                    is TemplateData.AffiliateItem -> td.storeImageUrl
                    else -> null
                }
                setImageUrl(s)
            }
            // Counter and user-action objects are always attached, but they are filled only from
            // SlideAdCompatible data.
            SlideAdStatus().also { s ->
                SlideAdGlobalCounter().also {
                    (templateData as? SlideAdCompatible)?.also { t ->
                        it.setClick(t.readCount)
                        it.setFavorite(t.likeCount)
                    }
                    s.setGlobalCounter(it)
                }
                SlideAdUserAction().also {
                    (templateData as? SlideAdCompatible)?.also { t ->
                        it.setImpression(t.impression)
                        it.setClick(t.click)
                        // For adfuri ads, engagement is true when pointValue is 0, and the engage
                        // flag is ignored.
                        it.setEngagement(if (isAdfuriAd()) t.pointValue == 0 else t.engage)
                        it.setFavorite(t.like)
                    }
                    s.setUserAction(it)
                }
                setStatus(s)
            }
            // RPP data is built only for RppItemPage, where the when smart-casts templateData;
            // every other template sets null.
            setRppData(when (templateData) {
                is TemplateData.RppItemPage -> SlideAdRppData().apply {
                    templateData.also {
                        setItemLp(it.linkUrl)
                        imageUrl = it.imageUrl
                        shopName = it.shopName
                        itemTitle = it.itemTitle
                        itemPrice = it.itemPrice
                        shopUrl = it.shopUrl
                        shopId = it.shopId
                        itemId = it.itemId
                        setHasPriceRange(it.hasPriceRange)
                    }
                }
                else -> null
            })
            // The fallback is converted recursively with the same index, so its generated id uses
            // the same position. An unsupported fallback becomes null.
            fallback = this@GenericAd.fallback?.toSlideAd(index)
            // The source id and server tracking value are carried over so the SlideAd can be
            // traced back to its GenericAd.
            genericId = id
            genericServerTracking = serverTracking
        }
    } else null
}
