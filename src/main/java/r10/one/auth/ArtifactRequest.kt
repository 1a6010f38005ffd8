/*
 * Collects artifact configurations as JSON, keeping repeatable ones in per-identifier lists and
 * the rest as one value each, then merges both into a single request object.
 */
package r10.one.auth

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import r10.one.auth.internal.JsonKeys

class ArtifactRequest {
    // Artifacts that allow siblings, grouped by identifier
    internal val collections = mutableMapOf<String, MutableList<JsonElement>>()
    /**
     * Non-repeatable artifacts; adding the same identifier again replaces the earlier
     * configuration.
     */
    private val singles = mutableMapOf<String, JsonElement>()

    fun <T : Any> addArtifact(
        serializer: SerializationStrategy<T>,
        specification: ArtifactSpecification<T>
    ) {
        val jsonObject = with(JsonKeys.ignoreUnknownKeys) {
            encodeToJsonElement(
                serializer,
                specification.configuration
            )
        }

        if (specification.allowSiblings) {
            val list =
                collections.getOrPut(specification.identifier, { mutableListOf() })
            list.add(jsonObject)
        } else {
            singles[specification.identifier] =
                jsonObject
        }
    }

    fun toJsonObject(): JsonObject {
        // Collections are added after singles, so if one identifier sits in both maps, its list
        // wins.
        return JsonObject(singles + collections.mapValues {
            JsonArray(it.value)
        })
    }
}
