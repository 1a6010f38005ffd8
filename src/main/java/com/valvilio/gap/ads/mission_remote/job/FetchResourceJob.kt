/*
 * Fetches a remote resource in the background for a given URL and skips the fetch when the last
 * recorded success for that resource name was less than 60 minutes ago. getJobInfo packs the URL
 * and force flag into the job's extras, and onStartJob reads them back. It then checks the
 * last-run time in RemotePref and launches a coroutine that calls the remote client. On success,
 * the JSON reply becomes a string map that is written into ResourceManager's cache and local
 * storage, and the run time is stamped. runningJobs links each job id to its coroutine so that
 * onStopJob can cancel it.
 */
package com.valvilio.gap.ads.mission_remote.job

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_remote.ClientHelper
import com.valvilio.gap.ads.mission_remote.storage.RemotePref
import com.valvilio.gap.ads.mission_remote.storage.ResourceManager
import com.valvilio.gap.ads.mission_remote.util.getFileName

import java.util.Calendar
import java.util.HashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A JobService that runs in background and fetches resource from server side. Requires the device is connected to
 * the internet.
 */
internal class FetchResourceJob : JobService() {

  /**
   * Parent of coroutineScope, so every launched fetch runs as its child.
   */
  private val job by lazy {
    Job()
  }

  private val coroutineScope by lazy {
    // The IO dispatcher keeps the network call and the storage write off the thread that calls
    // onStartJob.
    CoroutineScope(Dispatchers.IO + job)
  }

  /**
   * Keyed by jobId, which getJobInfo sets to url.hashCode(). Entries are added on start and
   * removed only in onStopJob.
   */
  private val runningJobs = HashMap<Int, Job>()

  companion object {
    /**
     * Each URL gets its own job id derived from the URL, so scheduling the same URL again replaces
     * its pending job rather than adding another.
     */
    fun getJobInfo(context: Context, url: String, forceFetch: Boolean): JobInfo = JobInfo.Builder(
      url.hashCode(),
      ComponentName(context, FetchResourceJob::class.java)
    ).run {
      // NETWORK_TYPE_ANY makes the job wait until some network connection exists.
      setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
      setExtras(PersistableBundle().also {
        it.putString("resource-url", url)
        it.putBoolean("force-fetch", forceFetch)
      })
      build()
    }
  }

  override fun onStartJob(params: JobParameters?): Boolean {
    // Missing extras give false here, and null for the URL below.
    val forceFetch = params?.extras?.getBoolean("force-fetch") ?: false
    val url = params?.extras?.getString("resource-url")
    if (url == null) {
      // With no URL there is nothing to fetch, so the job is ended at once and not rescheduled.
      jobFinished(params, false)
      return false
    }

    val resName = url.getFileName() ?: run {
      jobFinished(params, false)
      return false
    }

    /**
     * This condition ensures that there is an interval of 60 minutes using the same source between
     * each successful fetch.
     */
    RewardDebugLog.debug("FetchResourceJob", "Checking should run fetch job")
    // A stored value of 0 means no successful run has been recorded, so the fetch goes ahead.
    val lastRun = RemotePref.INSTANCE.sharedPref.getLong("last-job-run-$resName", 0)
    val shouldRun =
      if (lastRun == 0L) true else {
        val now = Calendar.getInstance()
        // For example, a last run at 10:00 gives nextRun 11:00. At 10:59 before(now) is false and
        // the fetch is skipped, while at 11:01 it runs.
        val nextRun = Calendar.getInstance().apply {
          timeInMillis = lastRun
          add(Calendar.MINUTE, 60)
        }
        nextRun.before(now)
      }

    if (shouldRun) {
      val fetchJob = coroutineScope.launch {
        ClientHelper.remoteResourceClient.fetchResource(
          url, forceFetch,
          onSuccess = { result: String? ->
            val tempMap = try {
              // A null or blank reply gives a null map, so the cache and storage are left
              // untouched.
              if (result != null && result.isNotBlank()) {
                Gson().fromJson<HashMap<String, String>>(
                  result,
                  object : TypeToken<HashMap<String, String>>() {}.type
                )
              } else null
            } catch (e: Exception) {
              RewardDebugLog.warn("RemoteResource", "Convert JSON [$result] to object failed")
              null
            }

            RewardDebugLog.debug("FetchResourceJob", "Fetch resource successfully")
            tempMap?.let { resources ->
              ResourceManager.INSTANCE.apply {
                // The last-run time is still stamped after this even when tempMap is null.
                updateCache(resName, resources)
                localStorageSource.write(context, resName, resources)
              }
            }

            RemotePref.INSTANCE.setLastJobRun(resName, Calendar.getInstance().timeInMillis)
            jobFinished(params, false)
          },
          onFailure = { _: Throwable ->
            RewardDebugLog.warn("FetchResourceJob", "Fetch resource failed")
            jobFinished(params, false)
          }
        )
      }

      // Returning true tells the system that work continues until jobFinished is called from a
      // callback.
      params?.let { runningJobs[it.jobId] = fetchJob }
      return true
    } else {
      RewardDebugLog.debug(
        "FetchResourceJob",
        "Job was run less than 60 minutes ago. Skip fetch resource"
      )
    }

    // Reached only when the fetch is skipped by the 60-minute check.
    jobFinished(params, false)
    return false
  }

  override fun onStopJob(params: JobParameters?): Boolean {
    // Cancelling stops the running fetch of this job, and returning false asks for no reschedule.
    params?.let { runningJobs.remove(it.jobId)?.cancel() }
    return false
  }
}
