package jp.co.valvilio.sps.web.extension

import jp.co.valvilio.sps.web.model.ads.AdTemplateType
import jp.co.valvilio.sps.web.model.ads.GenericAd

/**
 * Each `?: return ScreenAdModel.Unknown` exits the whole function, not just the branch. A missing
 * required field, or a null templateData, turns the ad into Unknown. Optional fields fall back to
 * false, 0 or null. This when is an expression over AdTemplateType and must stay exhaustive, so a
 * new type needs a branch here.
 */
fun GenericAd.toScreenAdModel(): ScreenAdModel { return when (this.adTemplateType) {
    AdTemplateType.ADTYPE_CARD -> {
        ScreenAdModel.CardAdModel(
            like = this.templateData?.like ?: false,
            linkUrl = this.templateData?.linkUrl ?: return ScreenAdModel.Unknown,
            likeCount = this.templateData?.likeCount ?: 0,
            imageUrl = this.templateData?.imageUrl ?: return ScreenAdModel.Unknown,
            label = this.templateData?.label,
            title = this.templateData?.title,
            body = this.templateData?.body,
            engage = this.templateData?.engage ?: false,
            pointValue = this.templateData?.pointValue ?: 0
        )
    }

    AdTemplateType.ADTYPE_BASIC -> {
        ScreenAdModel.CouponAdModel(
            originalPrice = this.templateData?.originalPrice ?: return ScreenAdModel.Unknown,
            discountedPrice = this.templateData?.discountedPrice ?: return ScreenAdModel.Unknown,
            discount = this.templateData?.discount ?: 0,
            expiration = this.templateData?.expiration,
            hasPriceRange = this.templateData?.hasPriceRange ?: false,
            linkUrl = this.templateData?.linkUrl ?: return ScreenAdModel.Unknown,
            imageUrl = this.templateData?.imageUrl ?: return ScreenAdModel.Unknown,
            label = this.templateData?.label,
            title = this.templateData?.title,
            body = this.templateData?.body
        )
    }

    AdTemplateType.ADTYPE_CIRCULAR -> {
        ScreenAdModel.FlyerAdModel(
            storeLogoUrl = this.templateData?.storeLogoUrl ?: return ScreenAdModel.Unknown,
            storeLabel = this.templateData?.storeLabel ?: return ScreenAdModel.Unknown,
            storeLabelColor = this.templateData?.storeLabelColor ?: return ScreenAdModel.Unknown,
            storeLabelBackgroundColor = this.templateData?.storeLabelBackgroundColor ?: return ScreenAdModel.Unknown,
            companyName = this.templateData?.companyName ?: return ScreenAdModel.Unknown,
            branchName = this.templateData?.branchName ?: return ScreenAdModel.Unknown,
            linkUrl = this.templateData?.lpUrl ?: return ScreenAdModel.Unknown,
            imageUrl = this.templateData?.imageUrl ?: return ScreenAdModel.Unknown,
            label = this.templateData?.label,
            title = this.templateData?.title,
            body = this.templateData?.body
        )
    }

    AdTemplateType.ADTYPE_CUP -> {
        ScreenAdModel.RppAdModel(
            linkUrl = this.templateData?.linkUrl ?: return ScreenAdModel.Unknown,
            imageUrl = this.templateData?.imageUrl ?: return ScreenAdModel.Unknown,
            label = this.templateData?.label,
            title = this.templateData?.title,
            body = this.templateData?.body
        )
    }

    // Feed ads reuse the card model and require the same fields as ADTYPE_CARD.
    AdTemplateType.ADTYPE_FEED -> {
        ScreenAdModel.CardAdModel(
            like = this.templateData?.like ?: false,
            linkUrl = this.templateData?.linkUrl ?: return ScreenAdModel.Unknown,
            likeCount = this.templateData?.likeCount ?: 0,
            imageUrl = this.templateData?.imageUrl ?: return ScreenAdModel.Unknown,
            label = this.templateData?.label,
            title = this.templateData?.title,
            body = this.templateData?.body,
            engage = this.templateData?.engage ?: false,
            pointValue = this.templateData?.pointValue ?: 0
        )
    }

    // Only linkUrl and imageUrl are required. shopId and itemId become 0L when absent, so 0 stands
    // for a missing id.
    AdTemplateType.ADTYPE_NORMAL -> {
        ScreenAdModel.RppItemPageAdModel(
            shopName = this.templateData?.shopName,
            itemTitle = this.templateData?.itemTitle,
            itemPrice = this.templateData?.itemPrice,
            shopUrl = this.templateData?.shopUrl,
            shopId = this.templateData?.shopId ?: 0L,
            itemId = this.templateData?.itemId ?: 0L,
            hasPriceRange = this.templateData?.hasPriceRange ?: false,
            linkUrl = this.templateData?.linkUrl ?: return ScreenAdModel.Unknown,
            imageUrl = this.templateData?.imageUrl ?: return ScreenAdModel.Unknown,
            label = this.templateData?.label,
            title = this.templateData?.title,
            body = this.templateData?.body
        )
    }

    AdTemplateType.ADTYPE_NORMAL_WEBVIEW -> {
        // templateData.label doubles as the web view button label, and actionCode comes from
        // webviewClickAction.
        ScreenAdModel.SimpleWebAdModel(
            contentUrl = this.templateData?.contentUrl ?: return ScreenAdModel.Unknown,
            action = this.templateData?.webviewClickAction ?: return ScreenAdModel.Unknown,
            label = this.templateData?.label
        )
    }

    AdTemplateType.ADTYPE_RANKING -> {
        // rankLinkType is filled from itemsPerRow. Every ranking field is required, so any gap
        // yields Unknown.
        ScreenAdModel.RankTilesAdModel(
            itemsPerRow = this.templateData?.itemsPerRow ?: return ScreenAdModel.Unknown,
            rankingDate = this.templateData?.rankingDate ?: return ScreenAdModel.Unknown,
            label = this.templateData?.label ?: return ScreenAdModel.Unknown,
            logoImageUrl = this.templateData?.logoImageUrl ?: return ScreenAdModel.Unknown,
            logoText = this.templateData?.logoText ?: return ScreenAdModel.Unknown,
            logoLp = this.templateData?.logoLp ?: return ScreenAdModel.Unknown,
            action = this.templateData?.action ?: return ScreenAdModel.Unknown,
            tiles = this.templateData?.tiles ?: return ScreenAdModel.Unknown
        )
    }

    // Reserved ads always map to Unknown.
    AdTemplateType.ADTYPE_RESERVED -> {
        ScreenAdModel.Unknown
    }

    AdTemplateType.ADTYPE_INSTREAM -> {
        // Only contentType "adfuri" produces a video ad. Any other value, null included, yields
        // Unknown, so the contentType passed on below is always "adfuri".
        if (this.templateData?.contentType != "adfuri") {
            ScreenAdModel.Unknown
        } else {
            ScreenAdModel.VideoPointAdModel(
                pointValue = this.templateData?.pointValue ?: 0,
                contentType = this.templateData?.contentType ?: return ScreenAdModel.Unknown,
                contentData = this.templateData?.contentData ?: return ScreenAdModel.Unknown,
                imageUrl = this.templateData?.imageUrl ?: return ScreenAdModel.Unknown,
                engage = this.templateData?.engage ?: false
            )
        }
    }

    AdTemplateType.ADTYPE_LP -> {
        ScreenAdModel.ScreenDisplayAdModel(
            imageUrl = this.templateData?.imageUrl ?: return ScreenAdModel.Unknown,
            lpUrl = this.templateData?.lpUrl ?: return ScreenAdModel.Unknown,
            text = this.templateData?.text,
            action = this.templateData?.action ?: return ScreenAdModel.Unknown
        )
    }

    // originalText is filled from tags. info is the only optional field.
    AdTemplateType.ADTYPE_SHORTS -> {
        ScreenAdModel.ShortsAdModel(
            title = this.templateData?.title ?: return ScreenAdModel.Unknown,
            tags = this.templateData?.tags ?: return ScreenAdModel.Unknown,
            publisher = this.templateData?.publisher ?: return ScreenAdModel.Unknown,
            info = this.templateData?.info,
            source = this.templateData?.source ?: return ScreenAdModel.Unknown
        )
    }
}
}
