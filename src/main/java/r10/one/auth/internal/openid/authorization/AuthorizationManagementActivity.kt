package r10.one.auth.internal.openid.authorization

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Runs one authorization in the browser: opens the authorization page, then receives the redirect
 * (`<package>://localhost/oauth-callback`, see the manifest) and sends the result to the complete
 * intent, or the cancellation to the cancel intent when the user comes back without one.
 */
class AuthorizationManagementActivity : Activity() {
    private var started = false
    private lateinit var request: AuthorizationRequest
    private var authIntent: Intent? = null
    private var completeIntent: PendingIntent? = null
    private var cancelIntent: PendingIntent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val state = savedInstanceState ?: intent.extras ?: return finish()
        request = AuthorizationRequest.jsonDeserialize(state.getString(KEY_REQUEST) ?: return finish())
        authIntent = state.getParcelable(KEY_AUTH_INTENT)
        completeIntent = state.getParcelable(KEY_COMPLETE_INTENT)
        cancelIntent = state.getParcelable(KEY_CANCEL_INTENT)
        started = state.getBoolean(KEY_STARTED, false)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        if (!started) {
            started = true
            authIntent?.let { startActivity(it) }
            return
        }
        val redirect = intent.data
        if (redirect != null) {
            val result = if (redirect.getQueryParameter("error") != null) {
                AuthorizationException.fromOAuthRedirect(redirect).toIntent()
            } else {
                val response = AuthorizationResponse.Builder(request).fromUri(redirect).build()
                if (request.state != response.state) AuthorizationException.AuthorizationRequestErrors.STATE_MISMATCH.exception.toIntent()
                else response.toIntent().also { it.data = redirect }
            }
            completeIntent?.send(this, 0, result)
        } else {
            cancelIntent?.send(this, 0, AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW.exception.toIntent())
        }
        finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_STARTED, started)
        outState.putString(KEY_REQUEST, request.jsonSerializeString())
        outState.putParcelable(KEY_AUTH_INTENT, authIntent)
        outState.putParcelable(KEY_COMPLETE_INTENT, completeIntent)
        outState.putParcelable(KEY_CANCEL_INTENT, cancelIntent)
    }

    companion object {
        private const val KEY_STARTED = "authStarted"
        private const val KEY_REQUEST = "authRequest"
        private const val KEY_AUTH_INTENT = "authIntent"
        private const val KEY_COMPLETE_INTENT = "completeIntent"
        private const val KEY_CANCEL_INTENT = "cancelIntent"

        fun createIntent(context: Context, request: AuthorizationRequest, authIntent: Intent,
                         completeIntent: PendingIntent?, cancelIntent: PendingIntent?): Intent =
            Intent(context, AuthorizationManagementActivity::class.java)
                .putExtra(KEY_REQUEST, request.jsonSerializeString())
                .putExtra(KEY_AUTH_INTENT, authIntent)
                .putExtra(KEY_COMPLETE_INTENT, completeIntent)
                .putExtra(KEY_CANCEL_INTENT, cancelIntent)
    }
}
