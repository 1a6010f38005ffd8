package com.valvilio.gap.ads.mission_remote.storage

import android.app.job.JobScheduler
import android.content.Context
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_remote.job.FetchResourceJob
import com.valvilio.gap.ads.mission_remote.util.getFileName

class ResourceManager(

    internal val localStorageSource: IDataSource = LocalStorageDS(),
    internal val assetsSource: IDataSource = AssetsDS()
) {

    /**
     * Keyed by file name, not full URL; all access goes through synchronized(cache).
     */
    internal val cache = LinkedHashMap<String, HashMap<String, String>>()
    /**
     * Set only by init or the context-taking initForTest; getResource throws before that.
     */
    internal lateinit var context: Context

    /**
     * Returns a resource [HashMap], searching first on the local cache file (if any), falling back
     * to a local storage copy (if any), or else to a fixed asset (if any).
     * A fetch job for the network resource is scheduled afterwards.
     *
     * @param url network resource location to be fetched
     * @return a resource [HashMap] if none is found a placeholder empty map instead.
     */
    fun getResource(url: String): HashMap<String, String> {
        RewardDebugLog.debug(TAG, "Getting Resource [$url]")
        var resource: HashMap<String, String>? = null
        var forceFetch = false

        // A URL without a file name gets an empty map and no fetch job.
        val file = url.getFileName() ?: return hashMapOf()

        RewardDebugLog.debug(TAG, "Checking local cache file [$file]")
        synchronized(cache) {
            resource = cache[file]

            // An empty cached map counts as a miss and is reloaded.
            if (resource.isNullOrEmpty()) {
                // Local cache file is empty
                RewardDebugLog.debug(TAG, "Local cache file [$file] is empty. Reading from local copy")
                resource = localStorageSource.read(context, file)

                if (resource.isNullOrEmpty()) {
                    RewardDebugLog.debug(
                        TAG,
                        "Local copy file [$file] is empty. Reading from assets"
                    )
                    // Force fetch is set only when no local copy was read, whether or not the
                    // asset exists.
                    forceFetch = true
                    resource = assetsSource.read(context, file)
                }

                // Null is not cached, so a failed load is retried on the next call; the nested
                // lock is reentrant.
                updateCache(file, resource)
            }
        }

        RewardDebugLog.debug(TAG, "Schedule the fetch resource. Force fetch [$forceFetch]")
        // A job is scheduled on every call, including cache hits.
        val jobInfo = FetchResourceJob.getJobInfo(context, url, forceFetch)
        val jobScheduler =
            context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        jobScheduler.schedule(jobInfo)

        return resource ?: hashMapOf()
    }

    internal fun updateCache(
        filename: String,
        map: HashMap<String, String>?
    ) {
        RewardDebugLog.debug(TAG, "Updating local cache file [$filename]")
        synchronized(cache) {
            map?.let {
                cache[filename] = it
            }
        }
    }

    companion object {
        @JvmStatic
        lateinit var INSTANCE: ResourceManager
            private set
        private const val TAG = "ResourceManager"

        fun init(context: Context) {
            ResourceManager().let {
                it.context = context
                INSTANCE = it
            }
        }

        fun initForTest(mockManager: ResourceManager) {
            INSTANCE = mockManager
        }

        fun initForTest(
            context: Context,
            mockLocal: IDataSource,
            mockAssets: IDataSource,
            data: HashMap<String, HashMap<String, String>>? = null
        ) {
            ResourceManager(mockLocal, mockAssets).let {
                it.context = context
                data?.let { cacheData -> it.cache.putAll(cacheData) }
                INSTANCE = it
            }
        }
    }
}
