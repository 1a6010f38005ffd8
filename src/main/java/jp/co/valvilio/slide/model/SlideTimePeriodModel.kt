/*
 * Start and end dates, both defaulting to the Date(0) epoch.
 */
package jp.co.valvilio.slide.model

import java.util.Date

class SlideTimePeriodModel {
	var sdate: Date = Date(0)
	var edate: Date = Date(0)

	companion object
}
