// Stand-in for androidx.hilt.work.HiltWorkerFactory, WorkerFactoryModule_ProvideFactoryFactory and
// HiltWrapper_WorkerFactoryModule (hilt-work, not served by Maven Central): the WorkerFactory the app hands
// to WorkManager; it builds a worker through the assisted factory registered under its class name, and
// leaves other workers (null) to WorkManager's default reflection.
package androidx.hilt.work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Provider

class HiltWorkerFactory internal constructor(
    private val workerFactories: Map<String, Provider<out WorkerAssistedFactory<out ListenableWorker>>>
) : WorkerFactory() {
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
        workerFactories[workerClassName]?.get()?.create(appContext, workerParameters)
}

object WorkerFactoryModule_ProvideFactoryFactory {
    @JvmStatic
    fun provideFactory(workerFactories: Map<String, Provider<out WorkerAssistedFactory<out ListenableWorker>>>): HiltWorkerFactory =
        HiltWorkerFactory(workerFactories)
}

@dagger.Module
interface HiltWrapper_WorkerFactoryModule
