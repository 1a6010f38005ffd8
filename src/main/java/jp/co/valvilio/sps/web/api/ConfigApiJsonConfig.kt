/*
 * Sets JSON options: lenient parsing and skipping unknown keys, so extra server fields do not
 * break decoding.
 */
package jp.co.valvilio.sps.web.api

import kotlinx.serialization.json.JsonBuilder

internal object ConfigApiJsonConfig : (JsonBuilder) -> Unit {
    override fun invoke(configuration: JsonBuilder) {
        configuration.prettyPrint = true
        configuration.isLenient = true
        configuration.ignoreUnknownKeys = true
    }
}
