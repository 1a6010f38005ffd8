package co.jp.valvilio.slide.core.user.auth

/**
 * A gateway to check the authentication status of the app.
 */
interface AuthStateHolder {

    /**
     * Check if user is already logged in.
     */
    fun isAuthenticated(): Boolean?
}
