/*
 * Groups an ad's limit, acquired count and rate with its global counters and this user's action
 * flags.
 */
package jp.co.valvilio.slide.database.entity

class SlideAdStatusEntity {
    var limit: Int = 0
    var acquired: Int = 0
    var rate: Float = 0.toFloat()
    var globalCounter: SlideAdGlobalCounterEntity = SlideAdGlobalCounterEntity()
    var userAction: SlideAdUserActionEntity = SlideAdUserActionEntity()
}
