/*
 * Implements the push manager by building one RealPushClient when constructed and forwarding each
 * public call to it, so every method shares that client's tokens, member type, preferences and
 * in-progress flags. The constructor resolves a FirebaseMessaging instance and a device target
 * before the client exists. Authentication fills in the client's auth header and member type, then
 * fetches an access token on PushUtil's background executor. Registration and opt-in sync also run
 * asynchronously and report through optional callbacks, and their failures pass through a filter
 * that drops invalid-token errors.
 */
package com.valvilio.tech.mobile.push

import android.content.Context
import android.text.TextUtils
import android.util.Base64
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.messaging.FirebaseMessaging
import com.valvilio.tech.mobile.push.model.MemberType
import com.valvilio.tech.mobile.push.model.PushAPIParameters
import com.valvilio.tech.mobile.sdkutils.StringExtension
import java.util.concurrent.Callable
import java.util.concurrent.FutureTask
import okhttp3.OkHttpClient
import unnamed.PushUnregisterTask

/**
 * Main implementation of the Push Manager that provides all methods to interact
 * with Push Notification and Push SDK Logic.
 */
internal class PushManagerImpl(
    context: Context,
    pnpClientId: String,
    pnpClientSecret: String,
    raeDomain: String,
    apicDomain: String,
    target: PushDeviceTarget?
) : PushManager() {

    private val client: RealPushClient

    init {
        // Built first because the client takes it as a constructor argument; the companion helper
        // decides which FirebaseApp it comes from.
        val firebase =
            firebaseMessaging(context)
        // With no target passed in, a default one is built from the context.
        val deviceTarget = target ?: PushDeviceTarget(context)
        val httpClient = OkHttpClient()

        client = RealPushClient(
            context,
            pnpClientId,
            pnpClientSecret,
            raeDomain,
            apicDomain,
            firebase,
            deviceTarget,
            httpClient
        )
    }

    /**
     * Initialization is only a registration refresh, the same call refreshRegistration makes.
     */
    override fun initialize() {
        client.refreshRegistration()
    }

    override fun refreshRegistration() {
        client.refreshRegistration()
    }

    override fun enqueueRequest(
        requestName: String,
        onSuccess: ((response: Void?) -> Unit)?,
        onError: ((error: Exception) -> Unit)?
    ): FutureTask<*> = client.enqueueRequest(requestName, onSuccess, onError)

    override fun useStagingEnvironment() {
        client.refreshRegistration()
    }

    /**
     * On success the handler receives the token passed in here, not the request's Void response;
     * failures go through handleRegistrationException, which may drop them.
     */
    override fun register(
        token: String,
        onSuccessHandler: ((String) -> Unit)?,
        onFailureHandler: ((Exception) -> Unit)?
    ): FutureTask<Any> =
        @Suppress("UNCHECKED_CAST")
        (client.enqueueRequest(token, { onSuccessHandler?.invoke(token) }) { handleRegistrationException(it, onFailureHandler) } as FutureTask<Any>)

    @Deprecated("As RAE will be shutdown soon, SDK will support only API-C client")
    override fun useApiCClient() {
        client.selectedClient = "apic"
    }

    override fun authenticate(
        pushAPIParameters: PushAPIParameters,
        onSuccessHandler: OnAuthenticationSuccess?,
        onFailureHandler: OnAuthenticationFailure?
    ): FutureTask<String> {
        // An exchange token means member mode and is used as given; without one, the client id and
        // secret become a Basic credential.
        client.authToken = pushAPIParameters.exchangeToken

        if (client.authToken == null) {
            client.memberType = MemberType.NON_MEMBER
            // The flags give URL-safe characters with no trailing '=' and no line breaks, so id
            // "a" and secret "b" give "Basic YTpi" when the bytes are ASCII.
            val credentials = Base64.encodeToString(
                StringExtension.toBytes("${pushAPIParameters.clientId}:${pushAPIParameters.clientSecret}"),
                Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
            )
            client.authToken = "Basic $credentials"
        } else {
            client.memberType = MemberType.MEMBER
        }

        // Callbacks are posted to the main thread, and a null token fires neither handler.
        return PushUtil.runInBackground(
            Callable { client.requestAccessToken() },
            {
                it?.let { token -> onSuccessHandler?.invoke(token) }
            },
            {
                onFailureHandler?.invoke(it)
            }
        )
    }

    override fun syncOptInOptOut2() {
        // Sync does nothing unless registration-request optimization is on.
        if (client.optimizeRegistrationRequests) {
            logger.logDebug("${Thread.currentThread()} : syncOptInOptOut() called...")
            val context = client.context
            // Allowed notifications lead toward registering, blocked ones toward unregistering;
            // each branch returns early if that operation is already running or the stored state
            // already matches.
            if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                if (client.registerInProgress || isLastRegisteredTokenValid()) return
                tryToRegister()
            } else {
                if (client.unregisterInProgress || !isLastRegisteredTokenValid()) return
                client.autoUnregister { result, e ->
                    if (result) logger.logDebug("${Thread.currentThread()} : syncOptInOptOut : Auto Unregistered")
                    else if (e != null) handleRegistrationException(e)
                }
            }
        }
    }

    private fun isLastRegisteredTokenValid(): Boolean {
        // Valid means a non-blank stored token equal to the current FCM token after the client's
        // optional hashing.
        return !client.getStringPref("fcm.last_registered_token").isNullOrBlank()
                && TextUtils.equals(
            client.getStringPref("fcm.last_registered_token"),
            client.hashTokenIfEnabled(client.fcmToken)
        )
    }

    private fun tryToRegister() {
        fun listener(result: Boolean, e: Exception?) {
            if (result) logger.logDebug("${Thread.currentThread()} : syncOptInOptOut : Auto Registered")
            else if (e != null) handleRegistrationException(e)
        }
        // Nothing runs unless a cached registration exists and its model is non-null; the returned
        // future is not kept, so it cannot be cancelled from here.
        if (client.hasCachedRegistration()) {
            client.registrationModel?.let { registrationModel ->
                client.logger.logDebug("${Thread.currentThread()} : Trying to Auto Register...")
                PushUtil.runInBackground(
                    PushUnregisterTask(client, registrationModel, 0),
                    { listener(true, null) },
                    { listener(false, it) }
                )
            }
        }
    }

    override fun setRegistrationRequestsOptimization(optimizeRegistrationRequests: Boolean) {
        client.setRegistrationRequestsOptimization(optimizeRegistrationRequests)
    }

    companion object {
        internal var firebaseAppName = "RAKUTEN_PUSH_SDK"
        private fun firebaseMessaging(context: Context): FirebaseMessaging {
            val builder = FirebaseOptions.Builder()
            // With no app yet, a default-named app is created using the package name as
            // application id; otherwise a second app named firebaseAppName copies the first app's
            // id, project, API key and sender id.
            val firebaseApp: FirebaseApp = if (FirebaseApp.getApps(context).isEmpty()) {
                builder.setApplicationId(context.packageName).setApiKey("none")
                FirebaseApp.initializeApp(context, builder.build())
            } else {
                val firebaseAppDefault = FirebaseApp.getApps(context)[0]
                with(firebaseAppDefault.options) {
                    builder.setApplicationId(applicationId)
                        .setProjectId(projectId)
                        .setApiKey(apiKey)
                        .setGcmSenderId(gcmSenderId)
                    FirebaseApp.initializeApp(context, builder.build(), firebaseAppName)
                }
            }

            // If the app yields no FirebaseMessaging component, the default instance is used.
            return firebaseApp[FirebaseMessaging::class.java] ?: FirebaseMessaging.getInstance()
        }

        /**
         * The message is split on commas, and the error is dropped when the first part mentions
         * "access token" and the second "invalid_token": "access token expired,invalid_token" is
         * dropped, while "network error,timeout" reaches the handler.
         */
        private fun handleRegistrationException(exception: Exception, onFailureHandler: ((Exception) -> Unit)? = null){
            // A null message is passed straight on to the failure handler.
            val errors = exception.message?.split(",")?.toTypedArray()
                ?: run { onFailureHandler?.invoke(exception); return }
            if (errors[0].contains("access token") && errors[1].contains("invalid_token")) {
                // invalid token errors are not passed on to the failure handler
            } else {
                onFailureHandler?.invoke(exception)
            }
        }
    }
}
