/*
 * Mutable incentive settings for an ad; condition stays UNKNOWN and occur false until assigned.
 */
package jp.co.valvilio.slide.database.entity

import jp.co.valvilio.api.sps.slide.ads.model.type.AdIncentiveCondition

class SlideAdIncentiveEntity {
    var occur = false
    var pointUnit = 0
    var viewTime = 0
    var condition: AdIncentiveCondition = AdIncentiveCondition.UNKNOWN
}
