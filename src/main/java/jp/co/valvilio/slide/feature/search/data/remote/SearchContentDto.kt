/*
 * Maps a generic ad from the remote API into the search feature's content model. The ad's start
 * and end instants are parsed and converted to Tokyo local date-time. The ad is then turned into a
 * screen ad model whose subtype picks the result: rank tiles, an OGP hero or a web item, each
 * carrying the ad's id, server tracking and validity window. Every other ad type yields null.
 */
package jp.co.valvilio.slide.feature.search.data.remote

import jp.co.valvilio.api.sps.generic.ads.model.Tile
import jp.co.valvilio.slide.feature.search.common.toTokyoLocalDateTime
import jp.co.valvilio.slide.feature.search.domain.model.SearchContent
import jp.co.valvilio.sps.web.extension.ScreenAdModel
import jp.co.valvilio.sps.web.extension.toScreenAdModel
import jp.co.valvilio.sps.web.model.ads.GenericAd
import kotlinx.datetime.Instant

internal object SearchContentDto {
    /**
     * Returns null for ad kinds the search screen does not build content for. Both dates are
     * parsed before the type check, so a malformed date string throws even for an ad that would
     * have mapped to null.
     */
    fun toSearchContent(genericAd: GenericAd): SearchContent? {
        val startDateTime = Instant.parse(genericAd.startDateTime).toTokyoLocalDateTime()
        val endDateTime = Instant.parse(genericAd.endDateTime).toTokyoLocalDateTime()
        // The id and server tracking on every result come from the generic ad itself, not from the
        // screen model.
        val screenAdModel = genericAd.toScreenAdModel()
        // The when lists every subtype with no else branch, so adding a new ScreenAdModel subtype
        // stops compiling until it is handled here. Each rank tile is copied field by field into
        // the API Tile type.
        return when (screenAdModel) {
            is ScreenAdModel.RankTilesAdModel -> SearchContent.RankTiles(
                tilesList = screenAdModel.tiles.map { tile ->
                    Tile(
                        imageUrl = tile.imageUrl,
                        lpUrl = tile.lpUrl,
                        description = tile.description,
                        subDescription = tile.subDescription,
                        rank = tile.rank,
                        serverTracking = tile.serverTracking,
                    )
                },
                logoImageUrl = screenAdModel.logoImageUrl,
                logoLpUrl = screenAdModel.logoLp,
                logoText = screenAdModel.logoText,
                label = screenAdModel.label,
                itemsPerRow = screenAdModel.itemsPerRow,
                rankingDate = screenAdModel.rankingDate,
                action = screenAdModel.action,
                contentStartTime = startDateTime,
                contentExpiryTime = endDateTime,
                adId = genericAd.id,
                genericServerTracking = genericAd.serverTracking,
            )

            is ScreenAdModel.ScreenDisplayAdModel -> SearchContent.OgpHero(
                imageUrl = screenAdModel.imageUrl,
                lpUrl = screenAdModel.lpUrl,
                text = screenAdModel.text,
                action = screenAdModel.action,
                contentStartTime = startDateTime,
                contentExpiryTime = endDateTime,
                adId = genericAd.id,
                genericServerTracking = genericAd.serverTracking,
            )

            is ScreenAdModel.SimpleWebAdModel -> SearchContent.Web(
                label = screenAdModel.label,
                contentUrl = screenAdModel.contentUrl,
                webviewClickAction = screenAdModel.action,
                contentStartTime = startDateTime,
                contentExpiryTime = endDateTime,
                adId = genericAd.id,
                genericServerTracking = genericAd.serverTracking,
            )

            is ScreenAdModel.CardAdModel,
            is ScreenAdModel.CouponAdModel,
            is ScreenAdModel.FlyerAdModel,
            is ScreenAdModel.RppAdModel,
            is ScreenAdModel.RppItemPageAdModel,
            is ScreenAdModel.VideoPointAdModel,
            is ScreenAdModel.ShortsAdModel,
            ScreenAdModel.Unknown,
            -> null
        }
    }
}
