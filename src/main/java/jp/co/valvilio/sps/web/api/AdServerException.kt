/*
 * Exception that carries an integer status code together with its message.
 */
package jp.co.valvilio.sps.web.api

class AdServerException(val status: Int, message: String) : Exception(message) {
}
