/*
 * Declares the callback for a token request's outcome, which arrives as a response or an
 * AuthorizationException, and lets implementations throw PendingIntent.CanceledException.
 */
package r10.one.auth.internal.openid.tokenrequest

import android.app.PendingIntent
import r10.one.auth.internal.openid.authorization.AuthorizationException

interface TokenResponseCallback {
    /**
     * Delivers the result of a token request.
     */
    @Throws(PendingIntent.CanceledException::class)
    fun onTokenResponse(
        resp: TokenResponse?,
        ex: AuthorizationException?
    )
}
