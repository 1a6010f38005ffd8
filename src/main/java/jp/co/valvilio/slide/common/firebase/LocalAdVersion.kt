/*
 * Min, max and blacklist values, used for LocalAdClientConfig's app and Android versions.
 */
package jp.co.valvilio.slide.common.firebase

class LocalAdVersion {
    var max: Int = 0
    var min: Int = 0
    var blacklist: List<Int> = emptyList()
}
