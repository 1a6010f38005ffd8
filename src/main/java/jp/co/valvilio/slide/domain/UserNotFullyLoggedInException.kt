/*
 * Exception with one fixed message saying the user isn't fully logged in.
 */
package jp.co.valvilio.slide.domain

class UserNotFullyLoggedInException : Exception() {
    override val message: String
        get() = "User is not fully logged into SPS."
}
