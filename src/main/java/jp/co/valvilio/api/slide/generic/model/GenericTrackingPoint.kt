/*
 * Builds a tracking point for a generic ad and an action, taking the type and type data from the
 * ad and stamping a client time.
 */
package jp.co.valvilio.api.slide.generic.model

import java.util.Locale
import jp.co.valvilio.api.slide.model.type.LoggingAdsActionType

data class GenericTrackingPoint(
    val action: String,
    val type: String,
    val typeData: TypeData,
    val clientTimestamp: Long = System.currentTimeMillis() / 1000,
    val spsPlatform: String = "Android".lowercase(Locale.ROOT)
) {
    companion object {
        fun fromGenericAd(
            genericAd: GenericAd,
            action: LoggingAdsActionType,
            clientTimestamp: Long = System.currentTimeMillis() / 1000,
        ): GenericTrackingPoint {
            // spsPlatform is not passed, so it keeps its default.
            return GenericTrackingPoint(
                action.actionString(),
                genericAd.type.value,
                genericAd.typeData,
                clientTimestamp
            )
        }
    }
}
