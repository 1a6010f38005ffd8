package com.valvilio.tech.mobile.push

import android.content.Context
import com.valvilio.tech.mobile.push.model.PushAPIParameters
import java.util.concurrent.FutureTask

/**
 * Client for Push SDK
 */
abstract class PushManager: PushClientBase() {
    /**
     * Exception thrown when the Tracking Identifier is null or empty.
     */
    class PushTrackingException : RuntimeException("The Tracking Identifier is null or empty.")

    /**
     * Exception thrown when PushManager is requested before the SDK was initialized.
     */
    class SdkNotInitializedException : RuntimeException("Push SDK was not initialized.")

    class PnpException(message: String? = null, cause: Throwable? = null) : RuntimeException(message, cause)

    companion object {

        internal var errorCallback: ((Exception) -> Unit)? = null

        /**
         * Stored on the companion, so the process holds only one instance. Code outside this
         * module can only read it.
         */
        internal var instance: PushManager? = null

        /**
         * Client for Push SDK
         *
         * @throws [SdkNotInitializedException]
         */
        @JvmStatic
        fun getInstance(): PushManager {
            // Fails fast instead of returning null, so callers never get a half-ready client.
            return instance ?: throw SdkNotInitializedException()
        }

        @JvmStatic
        fun getErrorCallback(): ((Exception) -> Unit)? {
            return errorCallback
        }

        /**
         * Enables or disables debug logging.
         *
         * @param debug
         */
        fun setDebug(debug: Boolean) {
            // setDebug has no @JvmStatic, so Java callers must use PushManager.Companion.setDebug.
            PushLogger.isDebug = debug
        }

        /**
         * Creates the SDK's PushManager (PushInitContentProvider calls this with the manifest's
         * credentials and domains) and starts its registration check.
         */
        internal fun initialize(
            context: Context,
            pnpClientId: String,
            pnpClientSecret: String,
            raeDomain: String,
            apicDomain: String,
            target: PushDeviceTarget?
        ) {
            val manager = PushManagerImpl(context, pnpClientId, pnpClientSecret, raeDomain, apicDomain, target)
            instance = manager
            manager.initialize()
        }

        @JvmStatic
        fun setErrorCallback(errorCallback: ((Exception) -> Unit)?) {
            // The Companion qualifier is required because the parameter shadows the property.
            // Passing null clears the callback.
            Companion.errorCallback = errorCallback
        }
    }

    internal abstract fun initialize()

    /** Sends the PNP requests to the staging environment. */
    abstract fun useStagingEnvironment()

    /** Registers the device's push token under the access token that authenticate gave. */
    abstract fun register(
        token: String,
        onSuccessHandler: ((String) -> Unit)?,
        onFailureHandler: ((Exception) -> Unit)?
    ): FutureTask<Any>

    /** Sends the PNP requests to API-C instead of RAE. */
    abstract fun useApiCClient()

    /** Trades the exchange token (or the client credentials) for a PNP access token. */
    abstract fun authenticate(
        pushAPIParameters: PushAPIParameters,
        onSuccessHandler: OnAuthenticationSuccess?,
        onFailureHandler: OnAuthenticationFailure?
    ): FutureTask<String>

    /** Registers or unregisters the device as the user turned notifications on or off. */
    abstract fun syncOptInOptOut2()
}

typealias OnAuthenticationSuccess = (String) -> Unit

typealias OnAuthenticationFailure = (Exception) -> Unit
