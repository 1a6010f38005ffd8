/*
 * Mutable local filler ad keyed by a numeric adId, with images, points, click flag and validity
 * period.
 */
package jp.co.valvilio.slide.database.entity

import java.util.Date

class SlideAdLocalFillerEntity {
    var adId: Long = 0
    var lpUrl: String = ""
    var adImageSet: SlideAdImageSetEntity = SlideAdImageSetEntity()
    var pointUnit: Int = 0
    var fillerTitle: String? = null
    var click: Boolean = false
    var period: SlideTimePeriodEntity = SlideTimePeriodEntity()
    /**
     * Defaults to the epoch until a real update time is assigned.
     */
    var lastUpdateTimestamp: Date = Date(0)

    companion object

}
