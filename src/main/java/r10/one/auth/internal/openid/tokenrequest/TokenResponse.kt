package r10.one.auth.internal.openid.tokenrequest

/** The token endpoint's answer. [accessTokenExpirationTime] is in epoch milliseconds. */
class TokenResponse(
    val accessToken: String?,
    val accessTokenExpirationTime: Long?,
    val idToken: String?,
    val refreshToken: String?,
)
