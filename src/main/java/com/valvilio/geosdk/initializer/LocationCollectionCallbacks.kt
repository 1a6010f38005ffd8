package com.valvilio.geosdk.initializer

/**
 * Callbacks an app hands to [LocationCollectionInitializer.Builder.addLocationCollectionCallback];
 * the initializer calls each kind when collection starts, stops, stores new locations, or is
 * disabled.
 */
interface LocationCollectionCallbacks {
    fun interface StartCallback : LocationCollectionCallbacks {
        fun onStart()
    }

    fun interface StopCallback : LocationCollectionCallbacks {
        fun onStop()
    }

    fun interface UpdateCallback : LocationCollectionCallbacks {
        fun onUpdate()
    }

    fun interface DisableCallback : LocationCollectionCallbacks {
        fun onDisable()
    }
}
