package com.valvilio.tech.mobile.analytics

import android.content.Context
import com.valvilio.tech.mobile.analytics.geo.data.LocationModel
import com.valvilio.tech.mobile.analytics.rat.RealRatTracker
import java.util.concurrent.Executors

abstract class RatTracker : InternalTracker() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var eventDelivery: EventDelivery

    /**
     * Sets the opt out status.
     *
     * @param optedOut Whether to set the opt out status to true.
     */
    abstract fun setOptOut(optedOut: Boolean)

    /**
     * Sets debug mode to true or false.
     *
     * @param debugMode True to turn debug mode on.
     */
    abstract fun setDebugMode(debugMode: Boolean)

    /**
     * Returns Rat Global Unique Id
     *
     * @return String GUID.
     */
    abstract val guid: String?

    companion object {
        internal var instance: RatTracker? = null

        /**
         * Creates the singleton RatTracker instance and returns it.
         * Use [RatTracker.instance] to get the initialized RatTracker instance.
         *
         * @param context  The current Android view context
         * @param config configuration providing the backend url.
         */
        internal fun initialize(context: Context, config: RealRatTracker.RatConfig): RatTracker {

            // The name identifies the event store, so renaming it points the queue at a different
            // database.
            val eventPayloadQueue = SqlEventDatabase.create(context, "database_analytics")

            // The backend gets a fixed pool of ten threads for handling events.
            val threadPool = Executors.newFixedThreadPool(10)


            // This uses no scheduling strategy, no retry of failed requests and a timeout of -1.
            val backend = RatBackend.create(
                context = context,
                eventPayloadQueue = eventPayloadQueue,
                executor = threadPool,
                schedulingStrategy = null,
                client = RatHttpClient.create(
                    config.url, false, -1
                )
            )

            // Each call replaces the singleton, and a repeated initialize builds a new queue, pool
            // and backend.
            instance = RealRatTracker(
                context = context,
                config = config,
                eventDelivery = backend
            )

            return instance as RatTracker

        }


        /**
         * Use this method to get the RatTracker instance
         * after calling [RatTracker.initialize] first.
         */
        @JvmStatic
        fun instance(): RatTracker = instance ?: throw TrackerNotInitializedException("RatTracker not initialized")

        /**
         * Sets an optional event handler on [RealRatTracker].
         * This handler isn't used internally within this class and is provided for external purposes.
         *
         * @param handler The event handler to set.
         */
        @JvmStatic
        fun shouldDuplicateRATEventHandler(handler: (String, Int) -> Boolean) {
            // The handler is stored on RealRatTracker rather than on an instance, so it can be set
            // before initialize and is kept if initialize runs again.
            RealRatTracker.trackEventHandler = handler
        }

        // The action gets the "rat." prefix; for example, event("pv", null) gives the action
        // "rat.pv".
        @JvmStatic
        fun event(
            type: String,
            parameters: Map<String, Any>?
        ) = Event(
            action = "rat.$type",
            parameters = parameters
        )

        // Location events use the action "loc" and carry the model under the key "loc".
        internal fun locEvent(locationModel: LocationModel) = Event(
            action = "loc",
            parameters = mapOf("loc" to locationModel)
        )
    }
}
