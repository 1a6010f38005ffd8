package r10.one.auth

import kotlinx.serialization.json.JsonObject

/**
 * Instances can only be created inside this module. Reading audience before assigning it throws
 * UninitializedPropertyAccessException.
 */
class ExchangeTokenConfigurationBuilder internal constructor() {
    /**
     * The audience for the exchanged access token
     *
     * This field is required.
     */
    lateinit var audience: String

    /**
     * The scope of the exchanged access token
     */
    var scope: Set<String>? = null

    /**
     * A nonce string used during exchange
     */
    var nonce: String? = null

    /**
     * Optional JSON object that can be used to prevent replay of a token
     */
    var replay: JsonObject? = null
}
