/*
 * Represents a network error for a failed service configuration load from an endpoint.
 */
package r10.one.auth

class ServiceDiscoveryError(val endpoint: String, underlyingError: Exception?) : NetworkError("Failed to load service configuration", underlyingError)
