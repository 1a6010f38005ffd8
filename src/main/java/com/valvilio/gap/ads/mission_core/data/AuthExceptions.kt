package com.valvilio.gap.ads.mission_core.data

/** A failure of the reward auth server's API. */
open class RakutenAuthException(message: String? = null) : Exception(message)

/** The auth server refused the request (bad or expired credential). */
class AuthInvalidRequestException : RakutenAuthException("Invalid auth request")

/** The auth server did not answer in time. */
class AuthTimeoutException : RakutenAuthException("Auth request timed out")
