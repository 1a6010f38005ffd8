/*
 * Holds a lucky-coin status snapshot and builds it either from a stored entity or from a response.
 * fromEntity copies every field one to one and keeps the stored timestamp. fromResponse maps
 * differently named response members and stamps the current time. The timestamp therefore
 * separates a restored snapshot from a newly mapped one, and a model that no factory filled still
 * carries the Date(0) epoch.
 */
package jp.co.valvilio.slide.model

import java.util.Date

import jp.co.valvilio.api.sps.slide.luckycoin.response.SlideLuckyCoinStatusResponse
import jp.co.valvilio.slide.database.entity.SlideLuckyCoinStatusResponseEntity

class SlideLuckyCoinStatusResponseModel {
	var luckyStampCurrent: Int = 0
	var luckyStampCumulative: Int = 0
	var luckyStampMax: Int = 0
	var luckyCanWatchVideoToday: Boolean = false
	var luckyStampForWatchingVideo: Int = 0
	var luckyCoinToGetToday: Int = 0
	var luckyAlreadyCheckedInToday: Boolean = false
	var slideLuckyCoinStatusTimestamp: Date = Date(0)

	companion object {
		@JvmStatic
		fun fromEntity(entity: SlideLuckyCoinStatusResponseEntity): SlideLuckyCoinStatusResponseModel {
			val model = SlideLuckyCoinStatusResponseModel()
			model.luckyStampCurrent = entity.luckyStampCurrent
			model.luckyStampCumulative = entity.luckyStampCumulative
			model.luckyStampMax = entity.luckyStampMax
			model.luckyCanWatchVideoToday = entity.luckyCanWatchVideoToday
			model.luckyStampForWatchingVideo = entity.luckyStampForWatchingVideo
			model.luckyCoinToGetToday = entity.luckyCoinToGetToday
			model.luckyAlreadyCheckedInToday = entity.luckyAlreadyCheckedInToday
			model.slideLuckyCoinStatusTimestamp = entity.slideLuckyCoinStatusTimestamp
			return model
		}

		@JvmStatic
		fun fromResponse(response: SlideLuckyCoinStatusResponse): SlideLuckyCoinStatusResponseModel {
			val model = SlideLuckyCoinStatusResponseModel()
			// Response coin counts land in the stamp fields: holdingCoins becomes current,
			// cumulativeCoins becomes cumulative and maxCoins becomes max.
			model.luckyStampCurrent = response.holdingCoins
			model.luckyStampCumulative = response.cumulativeCoins
			model.luckyStampMax = response.maxCoins
			model.luckyCanWatchVideoToday = response.canWatchVideoToday()
			model.luckyStampForWatchingVideo = response.coinsForWatchingVideo()
			model.luckyCoinToGetToday = response.coinCanGetToday()
			model.luckyAlreadyCheckedInToday = response.isAlreadyCheckedInToday
			// Set at mapping time rather than taken from the response.
			model.slideLuckyCoinStatusTimestamp = Date()
			return model
		}
	}
}
