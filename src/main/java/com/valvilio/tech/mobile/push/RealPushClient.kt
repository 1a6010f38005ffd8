package com.valvilio.tech.mobile.push

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import com.valvilio.tech.mobile.push.api.PnpClient
import com.valvilio.tech.mobile.push.api.RegisterDeviceRequest
import com.valvilio.tech.mobile.push.api.RequestUtils
import com.valvilio.tech.mobile.push.api.requester.TokenRequester
import com.valvilio.tech.mobile.push.model.MemberType
import java.util.concurrent.FutureTask
import okhttp3.OkHttpClient
import org.json.JSONObject
import unnamed.PushRegistrationTask
import unnamed.PushUnregisterTask

/**
 * The PNP client behind [PushManagerImpl]: keeps the credentials, the selected API (rae or apic), the
 * member type and the auth token, and registers or unregisters the device's FCM token with the PNP API.
 */
internal class RealPushClient(
    context: Context,
    internal val pnpClientId: String,
    internal val pnpClientSecret: String,
    internal val raeDomain: String,
    internal val apicDomain: String,
    firebaseMessaging: FirebaseMessaging,
    internal val deviceTarget: PushDeviceTarget,
    internal val okHttpClient: OkHttpClient
) : PushClientBase() {

    /** Exchange token (member) or Basic credentials (non-member) set by authenticate. */
    internal var authToken: String? = null
    internal var memberType: MemberType = MemberType.NON_MEMBER
    internal var selectedClient: String = "rae"

    @Volatile
    internal var registerInProgress = false

    @Volatile
    internal var unregisterInProgress = false

    init {
        this.context = context.applicationContext ?: context
        this.firebaseMessaging = firebaseMessaging
        pnpCache = this.context.getSharedPreferences(this.context.packageName + ".push.pnp_cache", Context.MODE_PRIVATE)
        registrationModel = CacheStore.loadRegistrationModel(this.context)
        deviceTarget.setRpCookieFetchListener(FetchRpCookiesListener(this))
    }

    /** The domain of the selected API. */
    internal val domain: String
        get() = if (selectedClient == "apic") apicDomain else raeDomain

    override fun refreshRegistration() {
        fetchFcmToken()
        deviceTarget.executor?.execute(FetchRpCookieTask(deviceTarget))
    }

    /** Registers the device under the given access token (cached so that it can be repeated). */
    override fun enqueueRequest(
        requestName: String,
        onSuccess: ((response: Void?) -> Unit)?,
        onError: ((error: Exception) -> Unit)?
    ): FutureTask<*> = PushUtil.runInBackground(PushRegistrationTask(this, requestName, 1), { onSuccess?.invoke(null) }, onError)

    override fun setRegistrationRequestsOptimization(optimizeRegistrationRequests: Boolean) {
        this.optimizeRegistrationRequests = optimizeRegistrationRequests
    }

    internal fun hasCachedRegistration(): Boolean {
        if (registrationModel == null) registrationModel = CacheStore.loadRegistrationModel(context)
        return registrationModel != null
    }

    /** A PNP API client for this device; [deviceToken] is the FCM token the server knows the device by. */
    internal fun buildPnpClient(httpClient: OkHttpClient, deviceToken: String, accessToken: String, userId: String?): PnpClient =
        PnpClient.builder().apply {
            okHttpClient = httpClient
            domain = this@RealPushClient.domain
            clientId = pnpClientId
            clientSecret = pnpClientSecret
            this.accessToken = accessToken
            deviceId = deviceToken
            this.userId = userId
            clientType = selectedClient
            memberType = this@RealPushClient.memberType
        }.build()

    /**
     * Registers the current FCM token; on success the registered token (hashed when hashing is on) and
     * user are stored, so that a later check finds the registration unchanged.
     */
    internal fun registerDevice(accessToken: String, userIdentifier: String?, options: Map<String, Any?>?) {
        registerInProgress = true
        try {
            val token = fcmToken
            val pnpClient = buildPnpClient(okHttpClient, token, accessToken, userIdentifier)
            val request = RegisterDeviceRequest(pnpClient)
            if (pnpClient.clientType == "rae") {
                request.setUrlPath("engine/api/PNPAndroid/RegisterDevice/20160301")
            } else {
                request.setUrlPath("pnp/${pnpClient.memberType.type}/register-android/api/register/android")
            }
            if (userIdentifier != null) request.setBodyParam("userid", userIdentifier)
            options?.forEach { (key, value) -> request.setBodyParam(key, value) }
            val responseJson = JSONObject(pnpClient.execute(request)?.body?.string() ?: "{}")
            RequestUtils.checkError(responseJson)
            userId = userIdentifier
            setStringPref("fcm.last_registered_token", hashTokenIfEnabled(token))
            setStringPref("fcm.last_registered_user_id", userIdentifier)
            setBooleanPref("fcm.did_unregister_once", false)
            logger.logDebug("Registered FCM token $token")
        } finally {
            registerInProgress = false
        }
    }

    /**
     * Trades the exchange token for a PNP access token at the API-C token endpoint. A non-member
     * gets the token as a "Bearer " header value, a member as returned.
     */
    internal fun requestAccessToken(): String {
        val builder = TokenRequester.builder()
        builder.okHttpClient = okHttpClient
        builder.domain = apicDomain
        builder.exchangeToken = authToken
        builder.memberType = memberType
        // A missing exchange token fails before any request is sent.
        if (builder.exchangeToken == null) {
            throw IllegalArgumentException("Exchange Token not set")
        }
        val token = TokenRequester(builder).getAccessToken()
        return if (memberType != MemberType.MEMBER) "Bearer $token" else token
    }

    /**
     * Sends the cached registration again for the current token (after the RP cookie is known);
     * without a cached registration there is nothing to send.
     */
    internal fun updateRegistration(fcmToken: String, userIdentifier: String?, options: Map<String, Any?>?) {
        val model = registrationModel ?: CacheStore.loadRegistrationModel(context) ?: return
        logger.logDebug("Updating the registration of $fcmToken")
        registerDevice(model.accessToken, userIdentifier ?: model.userIdentifier, options ?: model.options)
    }

    /** Unregisters the cached registration; the listener gets (true, null) or (false, error). */
    internal fun autoUnregister(listener: (Boolean, Exception?) -> Unit) {
        val model = registrationModel ?: return
        unregisterInProgress = true
        PushUtil.runInBackground(PushUnregisterTask(this, model, 1), {
            unregisterInProgress = false
            setStringPref("fcm.last_registered_token", null)
            setBooleanPref("fcm.did_unregister_once", true)
            listener(true, null)
        }, {
            unregisterInProgress = false
            listener(false, it)
        })
    }
}
