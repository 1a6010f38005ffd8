/*
 * Provides the coroutine dispatchers, each under its own qualifier, and combines them into one
 * Dispatchers object. Each dispatcher comes from kotlinx.coroutines.Dispatchers.
 */
package jp.co.valvilio.slide

import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher

@Module
class CoroutineModule {

    /**
     * No scope is set, so each injection gets a new wrapper. Each getter returns the dispatcher
     * injected for its qualifier, so replacing one qualified binding changes what users of the
     * interface receive.
     */
    @Provides
    fun provideDispatchers(
        @IoDispatcher ioDispatcher: CoroutineDispatcher,
        @MainDispatcher mainDispatcher: CoroutineDispatcher,
        @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
        @ImmediateMainDispatcher immediateMain: CoroutineDispatcher,
    ): Dispatchers =
        object : Dispatchers {
            override val io: CoroutineDispatcher get() = ioDispatcher
            override val main: CoroutineDispatcher get() = mainDispatcher
            override val default: CoroutineDispatcher get() = defaultDispatcher
            override val immediate: CoroutineDispatcher get() = immediateMain
        }

    /**
     * Main.immediate runs code at once, without redispatching, when the caller is already on the
     * main thread.
     */
    @Provides
    @ImmediateMainDispatcher
    fun provideImmediateMainDispatcher(): CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Main.immediate

    @Provides
    @DefaultDispatcher
    fun provideDefaultDispatcher(): CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Default

    @Provides
    @IoDispatcher
    fun provideIoDispatcher(): CoroutineDispatcher = kotlinx.coroutines.Dispatchers.IO

    @Provides
    @MainDispatcher
    fun provideMainDispatcher(): CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Main
}
