/*
 * Mutable locally held ad record keyed by genericId, carrying landing URL, images, points, click
 * flag, filter type and validity period.
 */
package jp.co.valvilio.slide.database.entity

import java.util.Date
import jp.co.valvilio.slide.common.ads.model.AdFilterType

class SlideAdLocalEntity {
    var genericId: String = ""
    var landingPageUrl: String? = null
    /**
     * Non-null defaults mean a fresh entity already holds empty image set and period objects.
     */
    var adImageSet: SlideAdImageSetEntity = SlideAdImageSetEntity()
    var pointUnit: Int = 0
    var fillerTitle: String? = null
    var click: Boolean = false
    var adFilterType: AdFilterType = AdFilterType.NONE
    var period: SlideTimePeriodEntity = SlideTimePeriodEntity()
    var lastUpdateTimestamp: Date = Date(0)

    companion object

}
