package r10.one.auth

import kotlinx.serialization.SerializationStrategy

/**
 * Identifier is the JSON key the configuration is sent under in the request.
 */
data class ArtifactSpecification<T : Any>(
    /**
     * The identifier of the artifact.
     */
    val identifier: String,
    /**
     * The configuration for the artifact
     */
    val configuration: T,
    /**
     * The serializer for the configuration
     */
    val serializer: SerializationStrategy<T>? = null,
    /**
     * Whether several artifacts with the same identifier may be requested together.
     */
    val allowSiblings: Boolean = false
)
