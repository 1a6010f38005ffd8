package r10.one.auth.internal.openid.authorization

import android.content.Intent
import android.net.Uri
import org.json.JSONObject

/** An OAuth error: from the redirect, the token endpoint, or the flow itself (cancelled, state mismatch). */
class AuthorizationException(
    val type: Int,
    val code: Int,
    val error: String?,
    val errorDescription: String?,
    cause: Throwable? = null,
) : Exception(error, cause) {

    enum class GeneralErrors(private val code: Int, private val error: String?) {
        USER_CANCELED_AUTH_FLOW(1, "user_canceled"),
        NETWORK_ERROR(3, "network_error"),
        SERVER_ERROR(4, "server_error"),
        JSON_DESERIALIZATION_ERROR(5, "json_error");

        val exception get() = AuthorizationException(TYPE_GENERAL_ERROR, code, error, null)
    }

    enum class AuthorizationRequestErrors(private val code: Int, private val error: String?) {
        STATE_MISMATCH(9, "state_mismatch");

        val exception get() = AuthorizationException(TYPE_OAUTH_AUTHORIZATION_ERROR, code, error, null)
    }

    fun toJsonString(): String = JSONObject().apply {
        put("type", type); put("code", code); put("error", error); put("errorDescription", errorDescription)
    }.toString()

    /** The intent that hands this error on; TokenRequestService reads it under [EXTRA_EXCEPTION]. */
    fun toIntent() = Intent().putExtra(EXTRA_EXCEPTION, toJsonString())

    companion object {
        const val EXTRA_EXCEPTION = "r10.one.auth.internal.openid.authorization.AuthorizationException"
        const val TYPE_GENERAL_ERROR = 0
        const val TYPE_OAUTH_AUTHORIZATION_ERROR = 1
        const val TYPE_OAUTH_TOKEN_ERROR = 2

        fun fromOAuthRedirect(redirectUri: Uri) = AuthorizationException(
            TYPE_OAUTH_AUTHORIZATION_ERROR, -1, redirectUri.getQueryParameter("error"),
            redirectUri.getQueryParameter("error_description"))

        fun fromIntent(intent: Intent?) = intent?.getStringExtra(EXTRA_EXCEPTION)?.let { JSONObject(it) }?.let {
            AuthorizationException(it.optInt("type"), it.optInt("code", -1), it.optString("error").ifEmpty { null },
                it.optString("errorDescription").ifEmpty { null })
        }
    }
}
