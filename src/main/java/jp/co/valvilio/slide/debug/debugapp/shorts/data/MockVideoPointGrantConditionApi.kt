/*
 * Serves a point-grant condition for the shorts feature whose availability flag, point value and
 * seconds threshold come from process-wide companion fields, so debug screens can change them
 * between calls. Each call builds a fresh VideoPointGrantCondition from the values current at that
 * moment, wrapped around a fixed point ad.
 */
package jp.co.valvilio.slide.debug.debugapp.shorts.data

import androidx.compose.runtime.mutableIntStateOf
import jp.co.valvilio.slide.feature.shorts.data.api.VideoPointGrantConditionApi
import jp.co.valvilio.slide.feature.shorts.domain.model.ShortsContent
import jp.co.valvilio.slide.feature.shorts.domain.model.VideoPointGrantCondition

class MockVideoPointGrantConditionApi : VideoPointGrantConditionApi {
    override suspend fun getVideoPointGrantCondition() =
        VideoPointGrantCondition(
            pointsAvailable,
            secondsCondition,
            ShortsContent.PointAd(
                "eyJ0eSI6InNjcmVlbi1hZCIsImlkIjoiMTAwMDA2OTY2OCJ9",
                false,
                0,
                "https://event.shop.example/season/newlife/coupon/" +
                    "20190314/?l-id=top_normal_flashbnr_10_033&l-id=ppf_pc_s2_t2_132690",
                pointsValue,
                "https://screen.cdn.example/ads/mdpi/7b8ac70e2547fbbd48699062ba4106cf.jpeg",
                null,
                null
            )
        )

    companion object {
        var pointsAvailable = true

        var pointsValue = 1

        // Held in Compose int state so any composable that reads secondsCondition recomposes when
        // it is set; it starts at 30.
        private val secondsConditionState = mutableIntStateOf(30)

        var secondsCondition: Int
            get() = secondsConditionState.intValue
            set(value) {
                secondsConditionState.intValue = value
            }
    }
}
