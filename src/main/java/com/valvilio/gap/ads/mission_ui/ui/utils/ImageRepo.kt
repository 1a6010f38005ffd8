/*
 * Serves images by URL from a shared ImageCache and downloads misses one at a time from a FIFO
 * queue. On a cache hit, load answers at once on the calling thread; otherwise it enqueues a job
 * and calls performNextJob. performNextJob claims the next job under the object's lock, but only
 * when currentJob is null. It re-checks the cache, and on a miss it downloads in a coroutine on
 * mainDispatcher, writes the result to the cache on ioDispatcher and calls the job's callbacks.
 * Each finished job clears currentJob and calls performNextJob again, which drains the queue.
 */
package com.valvilio.gap.ads.mission_ui.ui.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.api.client.tools.ImageDownload
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.concurrent.LinkedBlockingQueue

/**
 * Object to control image download. Download requests are added to a queue, and all requests
 * in the queue are performed one by one.
 */
internal object ImageRepo {
    /** Shared in-memory cache of downloaded images. */
    private val imageCache = ImageCache()
    private val jobQueue: LinkedBlockingQueue<ImageDownloadJob> = LinkedBlockingQueue()

    /** The job currently being performed, null when no job is running. */
    @Volatile
    internal var currentJob: ImageDownloadJob? = null

    /** main thread dispatcher call API. */
    private var mainDispatcher: CoroutineDispatcher = Dispatchers.Main

    /** dispatcher dispatch action on image cache. */
    private var ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * This shares the object's monitor with the synchronized blocks below. Jobs are removed only
     * here under that lock, so after the emptiness check take never blocks. The taken job becomes
     * currentJob, which marks a download as running.
     */
    @Synchronized
    private fun getNextJob(): ImageDownloadJob? {
        currentJob = if (! jobQueue.isEmpty()) {
            RewardDebugLog.debug("ImageRepo", "Give the next job")
            jobQueue.take()
        } else {
            RewardDebugLog.debug("ImageRepo", "No more job already")
            null
        }
        return currentJob
    }

    /** Main entry point: returns the image from the cache or queues a download request. */
    fun load(context:Context , url: String, onSuccess: (Drawable) -> Unit) {
        var fromCache = false
        try {
            // Cache keys are the URL decoded and then re-encoded, so "a b" and "a%20b" both map to
            // the key "a+b".
            val safeUrl = URLDecoder.decode(url, "UTF-8")
            if (safeUrl != null) {
                val cache = imageCache.get(URLEncoder.encode(safeUrl,"UTF-8"), context.resources)
                if (cache != null) {
                    fromCache = true
                    RewardDebugLog.debug("ImageRepo", "return from cache")
                    onSuccess(cache)
                }
            }
        } catch (e: Exception) {
            // A failed lookup is only logged; fromCache stays false, so the request is queued.
            RewardDebugLog.warn("ImageRepo", "Exception when getting cache drawable")
        }

        if (!fromCache) {
            // Jobs built here have no onFailed, so a failed download calls nothing back to the
            // caller.
            val job = ImageDownloadJob(context.resources, url, onSuccess)
            RewardDebugLog.debug("ImageRepo", "Add Job to Queue")
            jobQueue.add(job)
            performNextJob()
        }
    }

    internal fun performNextJob() {
        RewardDebugLog.debug("ImageRepo", "Going to perform next job")

        // Checking and claiming in one locked step stops two callers from both starting a job.
        val (hasCurrentJob, nextJob) = synchronized(this) {
            if (currentJob != null) {
                Pair<Boolean, ImageDownloadJob?>(true, null)
            } else {
                Pair<Boolean, ImageDownloadJob?>(false, getNextJob())
            }
        }
        if (hasCurrentJob) {
            RewardDebugLog.debug("ImageRepo", "But there is a running job, wait first")
            return
        }

        // A null job means the queue was empty; currentJob stays null, so the next load starts the
        // work.
        val next: ImageDownloadJob = nextJob ?: return

        // Every completion path must call this. Otherwise currentJob would stay set and no queued
        // job would ever run.
        val callback: () -> Unit = {
            synchronized(this) {
                currentJob = null
            }
            performNextJob()
        }

        RewardDebugLog.debug("ImageRepo", "get Image [${next.url}]")

        // Perform download
        try {
            val safeUrl = URLDecoder.decode(next.url, "UTF-8")
            if (safeUrl == null) {
                next.onFailed?.invoke()
                callback()
                return
            }
            // The cache is checked again because an earlier job for the same URL may have filled
            // it while this job waited.
            val cache = imageCache.get(URLEncoder.encode(safeUrl, "UTF-8"), next.resources)
            if (cache != null) {
                RewardDebugLog.debug("ImageRepo", "return from cache")
                next.onSuccess(cache)
                callback()
                return
            }

            RewardDebugLog.debug("ImageRepo", "call API")
            val scope = CoroutineScope(mainDispatcher)
            scope.launch {
                val downloadedDrawable =
                    ImageDownload.getDrawableMainSafe(next.resources, safeUrl)
                if (downloadedDrawable == null) {
                    next.onFailed?.invoke()
                } else {
                    RewardDebugLog.debug("ImageRepo", "Set ImageCache")
                    // The cache is updated on the IO dispatcher
                    withContext(ioDispatcher) {
                        imageCache.setImage(
                            URLEncoder.encode(safeUrl, "UTF-8"), downloadedDrawable,
                        )
                    }
                    // onSuccess runs back on mainDispatcher, after the image is already in the
                    // cache.
                    next.onSuccess(downloadedDrawable)
                }
                // This runs only after the download finishes, which keeps downloads strictly one
                // at a time.
                callback()
            }
        } catch (e: Exception) {
            RewardDebugLog.warn("ImageRepo", "Exception when downloading image")
            next.onFailed?.invoke()
            callback()
        }
    }

    /**
     * Both the download coroutines and the cache writes then run on the one given dispatcher.
     */
    fun setCoroutineDispatcher(dispatcher: CoroutineDispatcher) {
        mainDispatcher = dispatcher
        ioDispatcher = dispatcher
    }

    internal data class ImageDownloadJob(
        val resources: Resources,
        val url: String,
        val onSuccess: (Drawable) -> Unit,
        val onFailed: (() -> Unit)? = null,
    )
}
