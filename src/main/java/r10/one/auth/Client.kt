package r10.one.auth

import androidx.fragment.app.FragmentActivity
import java.security.InvalidKeyException
import java.security.Key
import java.security.NoSuchAlgorithmException
import javax.crypto.Mac
import r10.one.auth.idtoken.IDToken
import r10.one.auth.idtoken.StandardClaim
import r10.one.auth.internal.HmacSha512
import r10.one.auth.internal.base64.encodeBase64


interface Client {
    @Throws(BrowserNotFoundError::class, ServiceDiscoveryError::class)
    suspend fun startSession(
        sessionRequest: SessionRequest,
        activity: FragmentActivity,
        mediationOptions: MediationOptions,
    )

    suspend fun completeSession(pendingSession: PendingSession): Session?

    suspend fun prepareSession(
        sessionRequest: SessionRequest,
    ): Session

    val clientId: String

    val securityPolicy: SecurityPolicy

    /**
     * Reading this property can throw ServiceDiscoveryError.
     */
    @get:Throws(ServiceDiscoveryError::class)
    val serviceConfiguration: ServiceConfiguration
}


/**
 * Signs the [claims] of this token using the [metadataKey].
 *
 * The claims are written as `[claim:value,...]` in the order of [claims], signed with
 * HMAC-SHA512 and returned Base64 encoded.
 */
@Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
public fun IDToken.signClaims(claims: Set<StandardClaim>, metadataKey: Key): String {
    // Join the claims as claim:value pairs
    val claimsString = claims.map { claim ->
        "$claim:${this.claims[claim.claimName] as? String}"
    }.joinToString(",")

    HmacSha512(metadataKey)
    // The payload is the UTF-8 bytes of, for example, "[a:x,b:null]". A claim that is absent or
    // not a String is written as null.
    val data = "[$claimsString]".toByteArray()
    // A new Mac is made on each call, so calls share no MAC state. getInstance throws
    // NoSuchAlgorithmException and init throws InvalidKeyException for an unsuitable key.
    val mac = Mac.getInstance("HmacSHA512")
    mac.init(metadataKey)
    return mac.doFinal(data).encodeBase64()
}

/**
 * Starts a session for the [request] with [MediationOptions] built by [configure].
 *
 * @param request the request for the session
 * @param activity the activity the session is started from
 * @param configure configures the [MediationOptionsBuilder]
 *
 * @throws BrowserNotFoundError
 * @throws ServiceDiscoveryError
 */
@Throws(BrowserNotFoundError::class, ServiceDiscoveryError::class)
public suspend fun Client.authorize(
    request: SessionRequest,
    activity: FragmentActivity,
    configure: MediationOptionsBuilder.() -> Unit
) {
    val builder = MediationOptionsBuilder()
    builder.configure()
    // Both intents are validated before anything starts, so an invalid one throws here and no
    // session is begun. The failure intent is checked only when it is set.
    MediationOptionsBuilder.checkMutable(builder.complete)
    builder.failure?.let { MediationOptionsBuilder.checkMutable(it) }
    val authPendingIntent = builder.complete

    // Falls back to the complete intent when no failure intent is set
    val resultPendingIntent = builder.failure ?: builder.complete
    val options = MediationOptions(
        null,
        null,
        builder.requiredPrompts,
        authPendingIntent,
        resultPendingIntent
    )
    startSession(
        request, activity, options
    )
}
