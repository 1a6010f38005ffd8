/*
 * Start and end dates of a period, both defaulting to the epoch.
 */
package jp.co.valvilio.slide.database.entity

import java.util.Date

class SlideTimePeriodEntity {
    var sdate: Date = Date(0)
    var edate: Date = Date(0)
}
