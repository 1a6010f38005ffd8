/*
 * Loads remote images through the shared image client and hands them back as a Bitmap or
 * BitmapDrawable, either through callbacks or as suspend results. Each loader resolves its client
 * via provideClient, which prefers an injected test client over the lazily built default, then
 * calls the companion loadImage with success and failure callbacks. The suspend variants bridge
 * those callbacks with suspendCoroutine, turning a failure or any thrown exception into null. The
 * MainSafe variants first switch to a replaceable dispatcher that defaults to IO.
 */
package com.valvilio.gap.ads.mission_core.api.client.tools

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.api.client.MissionImageClient
import com.valvilio.gap.ads.mission_core.api.client.interfaces.ApiClientInterface
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object ImageDownload {

    /**
     * Overrides the default client while set; when null, provideClient falls back to client.
     */
    private var testClient: ApiClientInterface? = null
    /**
     * Built only on first use, so no default client is created while a test client is set.
     */
    private val client: ApiClientInterface by lazy { MissionImageClient() }

    /**
     * Suspends until loadImage reports back, then wraps the bitmap in a BitmapDrawable tied to
     * resources; it runs on the caller's dispatcher.
     */
    internal suspend fun getDrawableInCoroutines(
        resources: Resources,
        url: String,
    ) =
        suspendCoroutine<Drawable?> { continuation ->
            try {
                // If the provided client is not a MissionImageClient, the cast throws, and the
                // catch below resumes with null rather than leaving the caller suspended.
                provideClient().let { client ->
                    client as MissionImageClient
                    MissionImageClient.loadImage(url = url,
                        failure = {
                            continuation.resume(null)
                        },
                        success = {
                            continuation.resume(
                                BitmapDrawable(
                                    resources,
                                    it
                                )
                            )
                        }
                    )
                }
            } catch (e: Exception) {
                RewardDebugLog.w("RewardSDK", "Failed to get Image")
                continuation.resume(null)
            }
        }

    internal fun provideClient(): ApiClientInterface {
        return testClient ?: client
    }

    suspend fun getBitmapMainSafe(url: String): Bitmap? {
        // Moves the load onto defaultDispatcher so a caller on the main thread is not blocked; a
        // failure still yields null.
        return withContext(defaultDispatcher) {
            suspendCoroutine<Bitmap?> { continuation ->
                try {
                    provideClient().let { client ->
                        client as MissionImageClient
                        MissionImageClient.loadImage(
                            url = url,
                            failure = {
                                continuation.resume(null)
                            },
                            success = {
                                continuation.resume(it)
                            })
                    }
                } catch (e: Exception) {
                    RewardDebugLog.w("RewardSDK", "Failed to get Image")
                    continuation.resume(null)
                }
            }
        }
    }

    /**
     * Callback form with no suspension: onSuccess gets a BitmapDrawable and onFailed is optional.
     * An exception is only logged, so neither callback runs in that case.
     */
    fun getDrawable(
        resources: Resources,
        url: String,
        onSuccess: (drawable: Drawable) -> Unit,
        onFailed: (() -> Unit)? = null,
    ) {
        try {
            provideClient().let { client ->
                client as MissionImageClient
                MissionImageClient.loadImage(url = url,
                    failure = { onFailed?.invoke() },
                    success = { bitmap -> onSuccess.invoke(BitmapDrawable(resources, bitmap)) }
                )
            }
        } catch (e: Exception) {
            RewardDebugLog.w("RewardSDK", "Failed to get Image")
        }
    }

    suspend fun getDrawableMainSafe(resources: Resources, url: String): Drawable? {
        // Same result as getDrawableInCoroutines, but it switches to defaultDispatcher first.
        return withContext(defaultDispatcher) {
            getDrawableInCoroutines(resources, url)
        }
    }

    fun isUIThread(): Boolean {
        // Compares by identity against the main looper's thread.
        return Looper.getMainLooper().thread === Thread.currentThread()
    }

    /**
     * Off the main thread, run is posted to the main looper and executes later; on the main thread
     * it runs immediately and synchronously.
     */
    fun Any.runOnUIThread(run: () -> Unit) {
        if (!isUIThread()) {
            val handler = Handler(Looper.getMainLooper())
            handler.post { run() }
        } else {
            run()
        }
    }

    /**
     * Read at each MainSafe call, so a dispatcher set later applies only to later calls.
     */
    private var defaultDispatcher: CoroutineDispatcher = Dispatchers.IO

    fun setCoroutineDispatcher(dispatcher: CoroutineDispatcher) {
        defaultDispatcher = dispatcher
    }

    /**
     * Passing null restores the default client.
     */
    fun setTestClient(testClient: ApiClientInterface?) {
        this.testClient = testClient
    }
}
