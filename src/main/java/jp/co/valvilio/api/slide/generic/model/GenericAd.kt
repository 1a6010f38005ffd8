/*
 * Converts between GenericAd and SlideAd in both directions. toSlideAd builds a SlideAd field by
 * field from the type, type data, template data, status and the ISO date strings. The companion's
 * fromSlideAd rebuilds a GenericAd, always as a HomeScreenCard with TemplateDataCard data. Both
 * directions use the two SlideDateUtils formats in opposite roles, and map readCount and likeCount
 * to the global click and favorite counters and back, so a round trip keeps the counters but loses
 * the original template.
 */
package jp.co.valvilio.api.slide.generic.model

import jp.co.valvilio.api.slide.generic.model.type.GenericAdTemplate
import jp.co.valvilio.api.slide.generic.model.type.GenericAdType
import jp.co.valvilio.api.slide.model.SlideAd
import jp.co.valvilio.api.slide.model.SlideAdDetail
import jp.co.valvilio.api.slide.model.SlideAdGlobalCounter
import jp.co.valvilio.api.slide.model.SlideAdImageSet
import jp.co.valvilio.api.slide.model.SlideAdIncentive
import jp.co.valvilio.api.slide.model.SlideAdStatus
import jp.co.valvilio.api.slide.model.SlideAdUserAction
import jp.co.valvilio.api.slide.model.SlideTimePeriod
import jp.co.valvilio.api.slide.model.type.AdType
import jp.co.valvilio.api.slide.model.type.ButtonType
import jp.co.valvilio.api.slide.model.type.ViewType
import jp.co.valvilio.api.slide.util.SlideDateUtils

/**
 * [GenericAd] is a data class that can be converted to and from [SlideAd].
 */
data class GenericAd(
    val type: GenericAdType,
    val typeData: TypeData,
    val template: GenericAdTemplate,
    val templateData: TemplateData,
    val adStatus: GenericAdStatus,
    val startDateTime: String,
    val endDateTime: String
) {

    /**
     * Builds a SlideAd for position index, which only feeds the id of RPP entries. The adfuri flag
     * is worked out once because it decides the id, the ad type, the landing URL and engagement.
     */
    fun toSlideAd(index: Int): SlideAd {

        val isThirdPartyPoint = type == GenericAdType.ThirdPartyPoint
        // True only for ThirdPartyPoint ads whose template data is TemplateDataDisplay with
        // content type "adfuri"; the smart cast depends on templateData being a val.
        val isAdfuriAd = isThirdPartyPoint && templateData is TemplateDataDisplay && templateData.contentType == "adfuri"

        return SlideAd().apply {
            // Order matters: the adfuri case comes first, so it wins over the type-data branches.
            // A general id of "123" gives 123, while a non-numeric id such as "abc" gives 0.
            when {
                isAdfuriAd -> {
                    adId = 2_100_000_000L
                }
                typeData is TypeDataGeneral -> {
                    adId = typeData.id.toLongOrNull() ?: 0L
                }
                typeData is TypeDataRpp -> {
                    // RPP entries have no numeric id, so one is derived from the list position:
                    // index 2 gives 3_300_000_002.
                    adId = 3_300_000_000L + index
                }
                else -> {
                    adId = 0L
                }
            }

            detail = SlideAdDetail().apply {
                // This when has no else branch, so it must cover every GenericAdType value and a
                // new value needs a branch here. ThirdPartyPoint ads other than adfuri become
                // UNKNOWN.
                adType = when (type) {
                    GenericAdType.ThirdPartyPoint -> {
                        if (isAdfuriAd) AdType.ADFURI_AD else AdType.UNKNOWN
                    }
                    GenericAdType.IchibaRank, GenericAdType.RppDirect, GenericAdType.RppItemPage -> {
                        AdType.FILLER_IMAGE_ONLY
                    }
                    GenericAdType.CouponAdvance -> {
                        AdType.COUPON_ADVANCE
                    }
                    GenericAdType.ScreenAd -> {
                        AdType.PARTNER
                    }
                    GenericAdType.Runa -> {
                        AdType.RUNA_AD
                    }
                    GenericAdType.Tutorial -> {
                        AdType.PARTNER
                    }
                    GenericAdType.Unknown -> {
                        AdType.UNKNOWN
                    }

                }
                // RPP type data and IchibaRank ads use the contents layout; everything else is
                // normal.
                viewType = if (typeData is TypeDataRpp) {
                    ViewType.CONTENTS
                } else if (type == GenericAdType.IchibaRank) {
                    ViewType.CONTENTS
                } else {
                    ViewType.NORMAL
                }
                // Any other template data leaves the filler title and body at SlideAdDetail's
                // defaults.
                if (templateData is TemplateDataText) {
                    fillerTitle = templateData.title
                    fillerBody = templateData.body
                }
                // For adfuri ads with string content data, that string becomes the landing URL.
                landingPageUrl = if (isAdfuriAd && templateData is TemplateDataDisplay && templateData.contentData is String) {
                    templateData.contentData
                } else {
                    templateData.linkUrl
                }
                //incentive
                incentive = SlideAdIncentive().apply {
                    // A point value of 0 or below marks the incentive as not occurring, but the
                    // value is still copied.
                    occur = templateData.pointValue > 0
                    pointUnit = templateData.pointValue
                }
                buttonType = ButtonType.fromGenericLabel(templateData.label)
                period = SlideTimePeriod().also {
                    // startDateTime is non-null, so the let always runs. The ISO string is
                    // reformatted into the display format, and a null parse result or any
                    // exception gives an empty string instead of failing the whole conversion.
                    it.sDate =
                        try {
                            startDateTime?.let { date ->
                                SlideDateUtils.isoDateTimeFormat.parse(date)?.let {
                                    SlideDateUtils.dateTimeFormat.format(it)
                                }
                            } ?: ""
                        } catch (t: Throwable) {
                            t.printStackTrace()
                            ""
                        }
                    // Same reformatting and empty-string fallback for the end date.
                    it.eDate =
                        try {
                            endDateTime?.let { date ->
                                SlideDateUtils.isoDateTimeFormat.parse(date)?.let {
                                    SlideDateUtils.dateTimeFormat.format(it)
                                }
                            } ?: ""
                        } catch (t: Throwable) {
                            t.printStackTrace()
                            ""
                        }
                }
            }
            // One image URL fills all three densities.
            imageUrl = SlideAdImageSet().apply {
                ldpiImageUrl = templateData.imageUrl
                mdpiImageUrl = templateData.imageUrl
                hdpiImageUrl = templateData.imageUrl
            }
            status = SlideAdStatus().apply {
                globalCounter = SlideAdGlobalCounter().apply {
                    click = adStatus.readCount
                    favorite = adStatus.likeCount
                }
                userAction = SlideAdUserAction().apply {
                    impression = adStatus.impression
                    click = adStatus.click
                    // For adfuri ads engagement is derived instead of read from the status: it is
                    // true only when the point value is 0.
                    engagement = if (isAdfuriAd) {
                        templateData.pointValue == 0
                    } else {
                        adStatus.engage
                    }
                    favorite = adStatus.like
                }
            }
        }
    }

    companion object {

        /**
         * Rebuilds a GenericAd from a SlideAd, always with the HomeScreenCard template and card
         * data whose content type is "text". The type and type data come from the helpers on
         * GenericAdType and TypeData.
         */
        fun fromSlideAd(slideAd: SlideAd): GenericAd {
            return GenericAd(
                type = GenericAdType.obtainGenericAdType(slideAd),
                typeData = TypeData.obtainTypeData(slideAd),
                template = GenericAdTemplate.HomeScreenCard,
                templateData = TemplateDataCard(
                    linkUrl = slideAd.detail.landingPageUrl,
                    pointValue = slideAd.detail.incentive.pointUnit,
                    imageUrl = slideAd.imageUrl.mdpiImageUrl,
                    label = slideAd.detail.buttonType.label(),
                    contentType = "text",
                    contentData = when {
                        // Order matters: a URL with the superpointscreen scheme gets 3 even if it
                        // also contains sps_d_act=2, which otherwise gives 2; anything else gives
                        // 1. Separately, the template is 2 when the URL contains sps_d_act=1, else
                        // 1.
                        slideAd.detail.landingPageUrl.startsWith("superpointscreen://") -> 3
                        slideAd.detail.landingPageUrl.contains("sps_d_act=2") -> 2
                        else -> 1
                    },
                    title = slideAd.detail.fillerTitle,
                    description = slideAd.detail.fillerBody,
                    template = if (slideAd.detail.landingPageUrl.contains("sps_d_act=1")) 2 else 1
                ),
                adStatus = GenericAdStatus(
                    like = slideAd.status.userAction.favorite,
                    impression = slideAd.status.userAction.impression,
                    click = slideAd.status.userAction.click,
                    engage = slideAd.status.userAction.engagement,
                    likeCount = slideAd.status.globalCounter.favorite,
                    readCount = slideAd.status.globalCounter.click,
                    0
                ),
                startDateTime = try {
                    // Reverses toSlideAd's date step by turning the display-format date back into
                    // ISO form. A null date, a null parse result or any exception gives an empty
                    // string.
                    slideAd.detail.period.sDate?.let { date ->
                        SlideDateUtils.dateTimeFormat.parse(date)?.let {
                            SlideDateUtils.isoDateTimeFormat.format(it)
                        }
                    } ?: ""
                } catch (t: Throwable) {
                    t.printStackTrace()
                    ""
                },
                endDateTime = try {
                    slideAd.detail.period.eDate?.let { date ->
                        SlideDateUtils.dateTimeFormat.parse(date)?.let {
                            SlideDateUtils.isoDateTimeFormat.format(it)
                        }
                    } ?: ""
                } catch (t: Throwable) {
                    t.printStackTrace()
                    ""
                }
            )
        }
    }
}
