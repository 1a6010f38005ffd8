/*
 * Turns the token endpoint's answer into a result intent and hands it back to the caller. A
 * reported error is mapped to a typed error. A complete response becomes a PendingSession. The
 * result goes back through the PendingIntent that the caller put into the service's start intent.
 * Finally the hosting TokenRequestService is stopped, because on the code-exchange path only this
 * callback stops it.
 */
package r10.one.auth

import android.app.PendingIntent
import android.content.Intent
import r10.one.auth.idtoken.IDToken
import r10.one.auth.internal.Ed25519KeyPair
import r10.one.auth.internal.openid.authorization.AuthorizationException
import r10.one.auth.internal.openid.tokenrequest.TokenResponse
import r10.one.auth.internal.openid.tokenrequest.TokenResponseCallback

internal class DeliverResultCallback(
  private val requestIntent: Intent,
  private val service: TokenRequestService,
  private val request: SessionRequest,
  private val pair: Ed25519KeyPair
) : TokenResponseCallback {
  // TokenService reports here
  override fun onTokenResponse(resp: TokenResponse?, ex: AuthorizationException?) = deliverResult(resp, ex)

  fun deliverResult(
    response: TokenResponse?,
    e: AuthorizationException?
  ) {
    val result = Intent()
    val error = e?.error
    // An error code takes precedence over any response. With no description the default text is
    // used: for example "invalid_grant" becomes InvalidSessionError("invalid_grant: Invalid
    // session").
    when {
      error != null -> when (error) {
        "invalid_client",
        "unauthorized_client" -> {
          service.putError(
            result,
            InvalidClientError(
              service.formatError(
                error,
                e?.errorDescription,
                "Invalid client"
              )
            )
          )
        }
        "invalid_grant" -> {
          service.putError(
            result,
            InvalidSessionError(
              service.formatError(
                error,
                e?.errorDescription,
                "Invalid session"
              )
            )
          )
        }
        else -> {
          service.putError(
            result,
            InvalidServerResponseError(
              service.formatError(
                error,
                e?.errorDescription,
                "Invalid server response"
              )
            )
          )
        }
      }
      (response != null) &&
      (response.accessToken != null) &&
      (response.accessTokenExpirationTime != null) &&
      (response.idToken != null) -> {
        // This branch is reached only when the access token, its expiration time and the ID token
        // are all non-null, which is why the !! assertions hold. The session is bound to the
        // ephemeral key through its kid.
        result.putExtra(
          "r10.pendingSession",
          PendingSession(
            request,
            Token(
              response.accessToken!!,
              response.accessTokenExpirationTime!!
            ),
            IDToken(
              response.idToken!!
            ).raw,
            pair.kid
          )
        )
      }
      else -> {
        // A response that lacks any one of the required fields and carries no error ends up here.
        service.putError(
          result,
          InvalidServerResponseError(
            "Server couldn't respond with an access token"
          )
        )
      }
    }

    // The result intent is sent as fill-in data for the caller's PendingIntent. If the extra is
    // absent, nothing is delivered, but the service still stops.
    requestIntent
      .extras
      ?.getParcelable<PendingIntent>("key_pending_intent")
      ?.send(
        service,
        0,
        result
      )

    service.stopSelf()
  }
}
