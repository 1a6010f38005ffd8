/*
 * Signals a network request that timed out, optionally wrapping its cause.
 */
package r10.one.auth

class TimeoutError @JvmOverloads constructor(exception: Exception? = null): NetworkError("The request timed out", exception)
