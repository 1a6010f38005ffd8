/*
 * Mutable record tying a genericId and filter type to an engagement flag.
 */
package jp.co.valvilio.slide.database.entity

import java.util.Date
import jp.co.valvilio.slide.common.ads.model.AdFilterType

class SlideAdLocalEngageEntity {
    var genericId: String = ""
    var adFilterType: AdFilterType = AdFilterType.NONE
    var engagement: Boolean = false
    /**
     * Date(0) is the epoch, so an unset timestamp reads as the oldest possible.
     */
    var lastUpdateTimestamp: Date = Date(0)

    companion object

}
