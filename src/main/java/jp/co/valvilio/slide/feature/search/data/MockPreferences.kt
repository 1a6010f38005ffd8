/*
 * Holds one mutable flag, false by default, shared process-wide as a singleton.
 */
package jp.co.valvilio.slide.feature.search.data

internal object MockPreferences {
    var enabled = false
}
