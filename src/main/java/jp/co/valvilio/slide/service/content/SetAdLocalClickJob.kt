/*
 * Records whether an ad was clicked in local storage, choosing the table from the first digit of
 * the ad id. Ids whose decimal form starts with 3 or 6 become filler records that store the ad id
 * and landing page URL. Every other id becomes a local-ad record that stores the generic id.
 */
package jp.co.valvilio.slide.service.content

import java.util.Date

import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.database.entity.SlideAdImageSetEntity
import jp.co.valvilio.slide.database.entity.SlideAdLocalEntity
import jp.co.valvilio.slide.database.entity.SlideAdLocalFillerEntity
import jp.co.valvilio.slide.database.entity.SlideTimePeriodEntity

internal suspend fun SlideAdRepositoryImpl.setAdLocalClickJob(
    model: SlideAdModel,
    click: Boolean,
    adImageSet: SlideAdImageSetEntity,
    period: SlideTimePeriodEntity,
    lastUpdateTimestamp: Date
) {
    if (model.adId.toString().startsWith("3") || model.adId.toString().startsWith("6")) {
        // Without a landing page URL no filler record is written, so a click on an ad such as 3012
        // with a null URL is dropped.
        model.adDetail.landingPageUrl?.let {
            appDataDao.insertLocalFiller(
                SlideAdLocalFillerEntity().apply {
                    this.adId = model.adId
                    this.lpUrl = it
                    this.click = click
                    this.adImageSet = adImageSet
                    this.pointUnit = model.adDetail.incentive.pointUnit
                    this.fillerTitle = model.adDetail.fillerTitle
                    this.period = period
                    this.lastUpdateTimestamp = lastUpdateTimestamp
                }
            )
        }
    } else {
        appDataDao.insertLocalAd(
            SlideAdLocalEntity().apply {
                this.genericId = model.genericId
                this.click = click
                this.adImageSet = adImageSet
                // In this branch the URL may be null and is stored as it is.
                this.landingPageUrl = model.adDetail.landingPageUrl
                this.pointUnit = model.adDetail.incentive.pointUnit
                this.fillerTitle = model.adDetail.fillerTitle
                this.period = period
                this.lastUpdateTimestamp = lastUpdateTimestamp
            }
        )
    }
}
