/*
 * Exception that carries an integer status code together with its message.
 */
package jp.co.valvilio.sps.web.api

class FavoriteException(val status : Int, message : String) : Exception(message) {}
