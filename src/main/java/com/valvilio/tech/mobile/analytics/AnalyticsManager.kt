package com.valvilio.tech.mobile.analytics

import android.content.Context
import java.net.HttpCookie

/**
 * [AnalyticsManager] provides a bridge between the client for usage and the underlying
 * implementation of the trackers. Each tracking method is independent from their respective
 * implementation.
 *
 * To initialize [AnalyticsManager], please refer to [AnalyticsInitContentProvider].
 */
abstract class AnalyticsManager {

    companion object {
        /**
         * This stays null until init runs from AnalyticsInitContentProvider.
         */
        internal var instance: AnalyticsManager? = null
        internal fun init(context: Context, isTest: Boolean = false) {
            // Each call replaces the previous instance.
            instance = RealAnalyticsManager(context, isTest)
        }

        /**
         * [errorCallback] may return internal exceptions of the SDK, such as
         * [AnalyticsException] or [SdkNotInitializedException].
         */
        @JvmStatic
        var errorCallback: ((Exception) -> Unit)?
            set(value) {
                // The handler is stored on RealAnalyticsManager, so SDK code reading it there sees
                // the same handler set here.
                RealAnalyticsManager.errorCallback = value
            }
            get() {
                return RealAnalyticsManager.errorCallback
            }

        /**
         * See [AnalyticsInitContentProvider] for information about initialization.
         */
        @JvmStatic
        fun instance(): AnalyticsManager? {
            // Every call made before init reports SdkNotInitializedException to errorCallback and
            // still returns null.
            if (instance == null) {
                errorCallback?.invoke(
                    SdkNotInitializedException("Analytics SDK was not initialized.")
                )
            }
            return instance
        }

        /**
         * Method to set custom track handler for tracking.
         *
         * @param handler Lambda expression that takes event info and return true/false.
         * True to continue to SDK for tracking, else false.
         */
        @JvmStatic
        fun setShouldTrackEventHandler(handler: (String) -> Boolean) {
            RealAnalyticsManager.trackEventHandler = handler
        }
    }

    /**
     * [setEndpoint] accepts an extracted endpoint from the given [String] url.
     *
     * @param url [String] to derive the endpoint from.
     */
    abstract fun setEndpoint(url: String)

    /**
     * [setUserId] sets the user id.
     *
     * @param userId [String] the user id.
     */
    abstract fun setUserId(userId: String?)

    /**
     * Set flag to enable/disable the processing of App/Web event.
     *
     * @param enable [Boolean] to turn tracking "on" or "off".
     */
    abstract fun setWebTrackingEnabled(enable: Boolean)

    /**
     * [endSession] ends the current session.
     */
    abstract fun endSession()

    /**
     * [setCookieConfig] sets the configuration for fetching and storing
     * web tracking cookies.
     *
     * @param cookieConfig [WebCookieConfig] describes a way to fetch and store fetched cookies.
     */
    abstract fun setCookieConfig(cookieConfig: WebCookieConfig?)

    /**
     * [fetchWebCookies] fetches web tracking cookies and gives a callback to the provided handler.
     *
     * @param handler Handler for a fetched [HttpCookie].
     * @param errorListener Error handler when anything bad happens.
     */
    abstract fun fetchWebCookies(handler: (HttpCookie) -> Unit,
                                 errorListener: ((Exception) -> Unit)?)

    /**
     * Sets flag for the SDK to set the RAT cookies consistently across apps and web.
     *
     * @param shouldSetRatCookiesGlobally Bool to apply consistency of naming across web and apps.
     */
    abstract fun setRatCookiesGlobally(shouldSetRatCookiesGlobally: Boolean)

    /**
     * Track an event.
     */
    abstract fun trackEvent(event: Event)

    /**
     * Sets the main member identifier for the analytics manager.
     */
    abstract fun setMemberIdentifier(identifier: String)

    /**
     * Reports a member error to the analytics manager.
     *
     * @param error The error to be reported.
     */
    abstract fun setMemberError(error: Exception)

    /**
     * The device identifier for tracking device in [AnalyticsManager], or null if it is not
     * available.
     */
    abstract val deviceIdentifier: String?

    /**
     * Configures whether the user-agent set to WebViews includes an additional app user-agent.
     * It is enabled by default.
     */
    abstract fun setWebViewAppUserAgentEnabled(enabled: Boolean = true)
    /**
     * Set from the manifest meta-data at startup.
     */
    internal abstract fun setLocationEnabled(enable: Boolean)

    /**
     * Called when the last created activity is destroyed.
     */
    internal abstract fun onAppTerminated()
}
