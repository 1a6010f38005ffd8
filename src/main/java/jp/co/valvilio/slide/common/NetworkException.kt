/*
 * Signals a network failure; its message defaults to a fixed English text.
 */
package jp.co.valvilio.slide.common

class NetworkException(
    override val message: String = "A network error occurred."
) : Exception()
