/*
 * Defines a sealed KPI tracking model with one serializable subclass, which carries an ad event
 * along with its device and client data. The caller's clientTracking map is marked Transient, so
 * it is not serialized as given. Instead, it is converted once, at construction, into a private
 * JsonObject field that takes its place in the JSON output.
 */
package jp.co.valvilio.sps.web.model.tracking.kpi

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

public sealed class KpiTrackingModel {

    /**
     * The adId property is written under the "id" key. When position and serverTracking are left
     * at their null defaults, they are still part of the model and are never required.
     */
    @Serializable
    public class SpsKpiTrackingModel(
        @SerialName("spsPlatform")
        public val spsPlatform: String,
        @SerialName("action")
        public val action: KpiTrackingAction,
        @SerialName("position")
        public val position: Int? = null,
        @SerialName("id")
        public val adId: String,
        @SerialName("serverTracking")
        public val serverTracking: String? = null,
        @Transient public val clientTracking: Map<String, Any?>? = null,
        @SerialName("clientDevice")
        public val clientDevice: ClientDevice,
        @SerialName("clientSps")
        public val spsClient: SpsClient,
    ) : KpiTrackingModel() {

        // Serialized form of clientTracking, written under the "clientTracking" key
        @SerialName("clientTracking")
        private val clientTrackingJson: JsonElement? =
            clientTracking?.let { createJsonObjectFromMap(it) }

        public companion object {
            /**
             * Each value is mapped by type: JsonElements pass through unchanged, strings, numbers
             * and booleans become primitives, and anything else becomes its toString text. For
             * example, mapOf("n" to 1, "l" to listOf(1, 2)) gives {"n":1,"l":"[1, 2]"}.
             */
            private fun createJsonObjectFromMap(map: Map<String, Any?>): JsonObject {
                return JsonObject(
                    map.mapValues {
                        when (val value = it.value) {
                            // A null value becomes an explicit JsonNull, so its key stays in the
                            // object instead of being dropped.
                            null -> JsonNull
                            is JsonElement -> value
                            is String -> JsonPrimitive(value)
                            is Number -> JsonPrimitive(value)
                            is Boolean -> JsonPrimitive(value)
                            else -> JsonPrimitive(value.toString())
                        }
                    }
                )
            }
        }
    }
}
