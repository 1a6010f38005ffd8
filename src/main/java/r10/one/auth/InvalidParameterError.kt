package r10.one.auth

/**
 * Represents an error thrown when a function in the SDK is called with invalid parameters
 *
 * The [error] string will describe the type and cause of the error.
 */
class InvalidParameterError internal constructor(
    error: String,
) : RequestError(error, null)
