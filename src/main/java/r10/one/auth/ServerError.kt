/*
 * Network error for a failed server request; the default message includes the status code.
 */
package r10.one.auth

internal class ServerError(statusCode: Int, cause: Throwable? = null, message: String? = null) :
    NetworkError(message ?: "The server failed to handle the request (status code = $statusCode)", cause)
