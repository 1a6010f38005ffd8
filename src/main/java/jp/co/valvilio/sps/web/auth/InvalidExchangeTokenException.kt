/*
 * Signals that the SDK token provider returned no token to exchange.
 */
package jp.co.valvilio.sps.web.auth

class InvalidExchangeTokenException : Exception("Null SPS compatible token.")
