/*
 * Holds a min, a max and a list of excluded ints for Gson to fill.
 */
package jp.co.valvilio.slide.common.remoteconfig.model.config

class LocalAdVersion {
    var min: Int = 0
    var max: Int = 0
    var blacklist: List<Int> = listOf()
}
