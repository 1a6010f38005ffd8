/*
 * Shared state and helpers for a push client: the Android context, the Firebase messaging handle,
 * registration data and a SharedPreferences cache that holds the current FCM token and the last
 * registered user id. fetchFcmToken asks Firebase for a token and passes the result to
 * FcmTokenCallback. isRegistrationUnchanged and createRegistrationHash compare or digest the user
 * and token pair. Subclasses supply refreshRegistration, request queueing and the optimization
 * switch. The lateinit fields must be assigned before any preference or token method runs, or an
 * UninitializedPropertyAccessException is thrown.
 */
package com.valvilio.tech.mobile.push

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Base64
import androidx.annotation.VisibleForTesting
import com.google.firebase.messaging.FirebaseMessaging
import com.valvilio.tech.mobile.push.model.RegistrationModel
import com.valvilio.tech.mobile.sdkutils.StringExtension
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.FutureTask
import unnamed.FcmTokenCallback

abstract class PushClientBase {
    @VisibleForTesting
    internal lateinit var context: Context
    @VisibleForTesting
    internal lateinit var firebaseMessaging: FirebaseMessaging
    @VisibleForTesting
    internal var registrationModel: RegistrationModel? = null
    @VisibleForTesting
    internal var tokenFetchStarted: Boolean = false
    @VisibleForTesting
    internal var userId: String? = null
    @VisibleForTesting
    internal lateinit var pnpCache: SharedPreferences
    internal var optimizeRegistrationRequests = true

    /**
     * Reads the cached token from the preference cache; a missing key gives an empty string rather
     * than null.
     */
    internal val fcmToken: String
        @Throws(IOException::class)
        get() = getStringPref("fcm.current_token") ?: ""

    internal val logger = PushLogger(PushManager::class.java.simpleName)

    fun fetchFcmToken() {
        // Stops repeated calls from attaching Firebase listeners again; the flag is set before the
        // asynchronous request starts, so a call made while the first request is still pending
        // also returns here.
        if (tokenFetchStarted) {
            return
        }
        tokenFetchStarted = true
        firebaseMessaging.token.addOnSuccessListener(FcmTokenCallback(this))
            .addOnCompleteListener(FcmTokenCallback(this))
    }

    abstract fun refreshRegistration()

    internal abstract fun enqueueRequest(
        requestName: String,
        onSuccess: ((response: Void?) -> Unit)?,
        onError: ((error: Exception) -> Unit)?
    ): FutureTask<*>

    internal fun getBooleanPref(key: String) = pnpCache.getBoolean(key, false)

    internal fun setBooleanPref(key: String, value: Boolean) {
        pnpCache.edit().putBoolean(key, value).apply()
    }

    /**
     * When "rat.is_hash_enabled" is set, the token is replaced by its SHA-256 form, or kept raw if
     * that returns null; a missing key reads as false, so tokens stay unhashed by default.
     */
    internal fun hashTokenIfEnabled(token: String) =
        if (getBooleanPref("rat.is_hash_enabled")) StringExtension.sha256(token) ?: token else token

    internal fun getStringPref(key: String) = pnpCache.getString(key, null)

    /**
     * Writes asynchronously via apply; passing null removes the key from the cache.
     */
    internal fun setStringPref(key: String, value: String?) {
        pnpCache.edit()?.putString(key, value)?.apply()
    }

    /**
     * True only if both parts match; TextUtils.equals treats two nulls as equal, so a null user
     * with no stored user id matches, and serverToken must be in the same hashed or raw form that
     * hashTokenIfEnabled gives for currentFcmToken.
     */
    internal fun isRegistrationUnchanged(
        cachedUserId: String?,
        currentFcmToken: String,
        serverToken: String?
    ) = TextUtils.equals(cachedUserId, getStringPref("fcm.last_registered_user_id"))
            && TextUtils.equals(serverToken, hashTokenIfEnabled(currentFcmToken))

    abstract fun setRegistrationRequestsOptimization(optimizeRegistrationRequests: Boolean)

    internal companion object {
        internal fun createRegistrationHash(
            pushClientInstance: RealPushClient,
            registeredFcmToken: String
        ): String? {
            try {
                val instance = MessageDigest.getInstance("SHA-256")
                // User id and token are joined as, e.g., "u1@android:t", and a null user id is
                // concatenated as the text null; the 32-byte digest then encodes to 43 characters.
                val registrationString = pushClientInstance.userId + "@android:" + registeredFcmToken
                // URL-safe Base64 without padding or line breaks
                return Base64.encodeToString(
                    instance.digest(StringExtension.toBytes(registrationString)),
                    Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
                )
            } catch (exception: NoSuchAlgorithmException) {
                // no hash available without the digest algorithm
            }
            return null
        }
    }
}
