/*
 * Five boolean flags matching the global counter names, all initially false.
 */
package jp.co.valvilio.slide.database.entity

class SlideAdUserActionEntity {
    var delivery = false
    var impression = false
    var click = false
    var engagement = false
    var favorite = false
}
