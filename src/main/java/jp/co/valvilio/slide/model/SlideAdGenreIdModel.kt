/*
 * Holds one first-level genre id with a list of second-level ids.
 */
package jp.co.valvilio.slide.model

class SlideAdGenreIdModel {
    var levelOne: Int = 0

    var levelTwo: List<Int> = ArrayList()

    companion object
}
