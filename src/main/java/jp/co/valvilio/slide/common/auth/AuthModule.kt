/*
 * This Dagger module wires the authentication pieces as singletons. It backs AuthStateHolder with
 * UserLiveMonitorImpl. It makes the queue qualified "raw" the unqualified RequestQueue. It
 * publishes AuthNetwork as the Network qualified "auth", so whoever injects that name gets the
 * token-adding wrapper.
 */
package jp.co.valvilio.slide.common.auth

import androidx.compose.runtime.internal.StabilityInferred
import com.android.volley.Network
import com.android.volley.RequestQueue
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import jp.co.valvilio.slide.common.user.data.UserLiveMonitorImpl
import jp.co.valvilio.slide.core.user.auth.AuthStateHolder

@Module
@StabilityInferred(parameters = 1)
abstract class AuthModule {
    @Binds
    @Singleton
    abstract fun bindAuthStateHolder(userLiveMonitor: UserLiveMonitorImpl): AuthStateHolder

    companion object {
        /**
         * Exposes the raw request queue as the default one.
         */
        @Provides
        @Singleton
        fun provideQueue(@Named("raw") queue: RequestQueue): RequestQueue = queue

        /**
         * Exposes [AuthNetwork] as the network named "auth".
         */
        @Provides
        @Named("auth")
        @Singleton
        fun providesAuthNetwork(authNetwork: AuthNetwork): Network = authNetwork
    }
}
