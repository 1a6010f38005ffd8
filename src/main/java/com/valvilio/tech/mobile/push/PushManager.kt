package com.valvilio.tech.mobile.push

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

    class PnpException : RuntimeException()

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
            PushLogger.setDebug(debug)
        }

        @JvmStatic
        fun setErrorCallback(errorCallback: ((Exception) -> Unit)?) {
            // The Companion qualifier is required because the parameter shadows the property.
            // Passing null clears the callback.
            Companion.errorCallback = errorCallback
        }
    }

    internal abstract fun initialize()
}
