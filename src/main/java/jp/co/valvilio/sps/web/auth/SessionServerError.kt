/*
 * Signals a token request made while a failure backoff is still running.
 */
package jp.co.valvilio.sps.web.auth

class SessionServerError : Exception()
