/*
 * Signals that token exchange or lookup produced a blank access token.
 */
package jp.co.valvilio.sps.web.auth

class InvalidSpsTokenException : Exception("SpsAccessTokenManager: SPS Access token is invalid.")
