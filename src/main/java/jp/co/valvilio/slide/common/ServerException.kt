/*
 * Signals a server-side failure; its message defaults to a fixed English text.
 */
package jp.co.valvilio.slide.common

class ServerException(
    override val message: String = "A server error occurred."
) : Exception()
