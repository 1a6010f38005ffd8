package jp.co.valvilio.sps.web.api

/**
 * An error answer from the tracking gateway, with its HTTP status.
 */
open class TrackingServerException(val status: Int, message: String) : Exception(message)

/**
 * The gateway said the request may be sent again.
 */
class RetryableTrackingException(status: Int, message: String) : TrackingServerException(status, message)

/**
 * The gateway said the request must not be sent again.
 */
class UnretryableTrackingException(status: Int, message: String) : TrackingServerException(status, message)
