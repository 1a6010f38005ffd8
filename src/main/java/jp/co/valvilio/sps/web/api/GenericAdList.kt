/*
 * Serializable wrapper that holds a list of GenericAd entries under the JSON key ads.
 */
package jp.co.valvilio.sps.web.api

import jp.co.valvilio.sps.web.model.ads.GenericAd
import kotlinx.serialization.Serializable

@Serializable
data class GenericAdList(val ads: List<GenericAd>) {
}
