/*
 * Caches a lucky-coin status: current, cumulative and maximum stamp counts, daily video and
 * check-in flags, and the coins available today. Data flows in from the service response through
 * ofSlideLuckyCoinStatusResponse, which stamps the current time. The model moves to and from the
 * database entity through toEntity and of, which carry every field including the timestamp.
 * toSlideLuckyCoinStatusResponse rebuilds a response object from the model, so cached data can be
 * returned in the same shape as a live response.
 */
package jp.co.valvilio.slide.common.user.model

import java.util.Date
import jp.co.valvilio.api.sps.slide.luckycoin.response.SlideLuckyCoinStatusResponse
import jp.co.valvilio.slide.database.entity.SlideLuckyCoinStatusResponseEntity
import kotlin.jvm.JvmStatic

class SlideLuckyCoinStatusResponseModel {
    /**
     * The three luckyStamp counts are filled from the response's holdingCoins, cumulativeCoins and
     * maxCoins, so "stamp" here and "coins" in the response hold the same numbers.
     */
    var luckyStampCurrent: Int = 0
    var luckyStampCumulative: Int = 0
    var luckyStampMax: Int = 0
    var luckyCanWatchVideoToday: Boolean = false
    var luckyStampForWatchingVideo: Int = 0
    var luckyCoinToGetToday: Int = 0
    var luckyAlreadyCheckedInToday: Boolean = false
    var slideLuckyCoinStatusTimestamp: Date = Date(0L)

    companion object {
        @JvmStatic
        fun of(entity: SlideLuckyCoinStatusResponseEntity): SlideLuckyCoinStatusResponseModel {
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
        fun ofSlideLuckyCoinStatusResponse(response: SlideLuckyCoinStatusResponse): SlideLuckyCoinStatusResponseModel {
            val model = SlideLuckyCoinStatusResponseModel()
            model.luckyStampCurrent = response.holdingCoins
            model.luckyStampCumulative = response.cumulativeCoins
            model.luckyStampMax = response.maxCoins
            // These three values come from method calls on the response rather than plain
            // properties.
            model.luckyCanWatchVideoToday = response.canWatchVideoToday()
            model.luckyStampForWatchingVideo = response.coinsForWatchingVideo()
            model.luckyCoinToGetToday = response.coinCanGetToday()
            model.luckyAlreadyCheckedInToday = response.isAlreadyCheckedInToday
            // The time of conversion; the entity path keeps this value when the model is stored
            // and read back.
            model.slideLuckyCoinStatusTimestamp = Date()
            return model
        }

        @JvmStatic
        fun toEntity(model: SlideLuckyCoinStatusResponseModel): SlideLuckyCoinStatusResponseEntity {
            val entity = SlideLuckyCoinStatusResponseEntity()
            entity.luckyStampCurrent = model.luckyStampCurrent
            entity.luckyStampCumulative = model.luckyStampCumulative
            entity.luckyStampMax = model.luckyStampMax
            entity.luckyCanWatchVideoToday = model.luckyCanWatchVideoToday
            entity.luckyStampForWatchingVideo = model.luckyStampForWatchingVideo
            entity.luckyCoinToGetToday = model.luckyCoinToGetToday
            entity.luckyAlreadyCheckedInToday = model.luckyAlreadyCheckedInToday
            entity.slideLuckyCoinStatusTimestamp = model.slideLuckyCoinStatusTimestamp
            return entity
        }

        @JvmStatic
        fun toSlideLuckyCoinStatusResponse(model: SlideLuckyCoinStatusResponseModel): SlideLuckyCoinStatusResponse {
            // Result and Stamp are created through an instance of the enclosing object
            // (response.Result(), result.Stamp()), so each belongs to the object it is attached
            // to.
            val response = SlideLuckyCoinStatusResponse()
            val result = response.Result()

            // The result is attached before its fields are set. The order does not matter, because
            // the same object is changed afterwards.
            response.setResult(result)
            result.setCanWatchVideoToday(model.luckyCanWatchVideoToday)
            result.setStampForWatchingVideo(model.luckyStampForWatchingVideo)
            result.setCoinToGetToday(model.luckyCoinToGetToday)
            result.setAlreadyCheckedInToday(model.luckyAlreadyCheckedInToday)

            val stamp = result.Stamp()
            result.setStamp(stamp)
            // The three counts go back into the nested Stamp under their stamp names: cumulative,
            // current and max.
            stamp.setCumulative(model.luckyStampCumulative)
            stamp.setCurrent(model.luckyStampCurrent)
            stamp.setMax(model.luckyStampMax)

            // slideLuckyCoinStatusTimestamp is not written into the response, so the rebuilt
            // response carries no fetch time.
            return response
        }
    }
}
