package r10.one.auth

import io.ktor.client.plugins.ResponseException

/**
 * Represents an error caused by an invalid session
 */
class InvalidSessionError : RequestError {
    /**
     * A ResponseException or null argument resolves to this more specific overload.
     */
    constructor(error: String, cause: ResponseException?) : super(error, cause)

    constructor(error: String, cause: Throwable? = null) : super(error, cause)
}
