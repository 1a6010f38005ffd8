/*
 * Mutable holder for ad incentive settings; defaults are false, zero and the UNKNOWN condition.
 */
package jp.co.valvilio.slide.model

import jp.co.valvilio.api.slide.model.type.AdIncentiveCondition

class SlideAdIncentiveModel {
	var occur: Boolean = false
	var pointUnit: Int = 0
	var condition: AdIncentiveCondition = AdIncentiveCondition.UNKNOWN
	var viewTime: Int = 0

	companion object
}
