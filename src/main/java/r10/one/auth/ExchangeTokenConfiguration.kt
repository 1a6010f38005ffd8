package r10.one.auth

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Options for exchanging an access token
 */
@Serializable
data class ExchangeTokenConfiguration(
    /**
     * The audience for the exchanged access token
     */
    val audience: String,

    /**
     * The scope of the exchanged access token
     */
    val scope: Set<String>? = null,

    /**
     * A nonce string used during exchange
     */
    val nonce: String? = null,

    /**
     * Optional JSON object that can be used to prevent replay of a token
     */
    val replay: JsonObject? = null
)
