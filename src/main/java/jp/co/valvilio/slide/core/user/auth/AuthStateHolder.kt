package jp.co.valvilio.slide.core.user.auth

/**
 * The AuthStateHolder allows modules to retrieve details about the current auth state.
 */
interface AuthStateHolder {
    /**
     * Nullable, so callers must handle a third result besides true and false.
     */
    fun isLoggedIn(): Boolean?
}
