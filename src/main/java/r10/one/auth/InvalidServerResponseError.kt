package r10.one.auth

import kotlinx.serialization.SerializationException

/**
 * Represents an error in the server sending an unrecognizable message
 */
class InvalidServerResponseError : NetworkError {
    /**
     * A SerializationException or null argument resolves to this more specific overload.
     */
    constructor(message: String, cause: SerializationException?) : super(message, cause)

    constructor(message: String, cause: Throwable? = null) : super(message, cause)
}
