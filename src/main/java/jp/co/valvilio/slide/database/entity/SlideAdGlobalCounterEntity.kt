/*
 * Mutable holder of five integer ad counters, each starting at zero.
 */
package jp.co.valvilio.slide.database.entity

class SlideAdGlobalCounterEntity {
    var delivery = 0
    var impression = 0
    var click = 0
    var engagement = 0
    var favorite = 0
}
