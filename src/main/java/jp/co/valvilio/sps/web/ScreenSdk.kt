package jp.co.valvilio.sps.web

import android.content.Context
import jp.co.valvilio.sps.web.di.SdkDependencyContainer

class ScreenSdk : CoreSdk() {

    companion object {
        val INSTANCE: ScreenSdk by lazy { ScreenSdk() }

        lateinit var appContext: Context
            private set

        /** What the SDK's own screens share: dispatchers and the image download. */
        internal val sdkDependencyContainer by lazy { SdkDependencyContainer(appContext) }

        /**
         * Synchronized so two concurrent calls cannot both pass the check and both set appContext.
         */
        @Synchronized
        internal fun init(context: Context) {
            // Only one initialization is allowed; a second call throws.
            if (this::appContext.isInitialized) {
                throw IllegalStateException("Screen SDK has already been initialized")
            }
            appContext = context
        }
    }
}
