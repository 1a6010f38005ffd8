// Stand-in for androidx.hilt.work.WorkerAssistedFactory (hilt-work, not served by Maven Central): builds one
// worker class from WorkManager's context and parameters.
package androidx.hilt.work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

interface WorkerAssistedFactory<T : ListenableWorker> {
    fun create(appContext: Context, parameters: WorkerParameters): T
}
