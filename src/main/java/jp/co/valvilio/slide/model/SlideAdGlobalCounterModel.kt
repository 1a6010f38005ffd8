/*
 * Holds five integer counters for an ad, all starting at zero.
 */
package jp.co.valvilio.slide.model

class SlideAdGlobalCounterModel {
    var delivery: Int = 0

    var impression: Int = 0

    var click: Int = 0

    var engagement: Int = 0

    var favorite: Int = 0

    companion object
}
