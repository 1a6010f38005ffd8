package r10.one.auth.internal.openid.authorization

import android.net.Uri

/** The endpoints of the authorization server. */
class AuthorizationServiceConfiguration(
    val authorizationEndpoint: Uri,
    val tokenEndpoint: Uri,
    val registrationEndpoint: Uri?,
)
