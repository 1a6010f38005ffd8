/*
 * Exception that keeps a numeric status next to the message it passes to Exception.
 */
package jp.co.valvilio.sps.web.model.user

class UserApiError(val status: Int, message: String) : Exception(message)
