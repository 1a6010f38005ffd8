/*
 * Stores an engagement flag for an ad together with its generic id and filter type. Ids starting
 * with 3 or 6, which the click job sends to the filler table, are refused here.
 */
package jp.co.valvilio.slide.service.content

import android.util.Log

import java.util.Date

import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.database.entity.SlideAdLocalEngageEntity

internal suspend fun SlideAdRepositoryImpl.setAdLocalEngagementJob(
    model: SlideAdModel,
    engagement: Boolean,
    lastUpdateTimestamp: Date
) {
    // For an id such as 6100, the error is logged and nothing is inserted.
    if (model.adId.toString().startsWith("3") || model.adId.toString().startsWith("6")) {
        Log.e(
            SlideAdRepositoryImpl.TAG, "Will not register an engagement for an Ad with " +
                    "Id starting with 3. Please check your code, this is not correct. " +
                    "[adId=${model.adId}] [lpUrl=${model.adDetail.landingPageUrl ?: "NULL LP"}]"
        )
        return
    }

    appDataDao.insertLocalEngage(
        SlideAdLocalEngageEntity().apply {
            this.genericId = model.genericId
            this.adFilterType = model.adFilterType
            this.engagement = engagement
            this.lastUpdateTimestamp = lastUpdateTimestamp
        }
    )
}
