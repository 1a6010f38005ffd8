/*
 * Picks one of thirteen fixed tasks or a fallback from kind on each call() and returns that task's
 * result. Each task casts the two captured values to the types it needs. Most kinds pass both
 * values straight into a helper on the Firebase, Guava, Lottie, protobuf-storage or
 * diagnostic-event classes. Kind 6 chooses a Lottie cache key, kind 11 builds its own HTTP client
 * and image loader, and any kind outside 0–12 goes to VungleThreadPoolExecutor. A kind paired with
 * the wrong values is only caught when call() runs, as a ClassCastException from the cast.
 */
package unnamed

import android.content.Context
import android.content.Intent

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieResult
import com.google.common.base.Supplier
import com.google.common.util.concurrent.Callables
import com.google.firebase.database.core.SyncTree
import com.google.firebase.database.core.view.QuerySpec
import com.google.firebase.inappmessaging.internal.ProtoStorageClient
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.google.firebase.remoteconfig.CustomSignals
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.protobuf.AbstractMessageLite
import com.google.protobuf.Parser
import com.valvilio.tech.mobile.push.RichPushNotification
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.unity3d.ads.core.data.repository.AndroidDiagnosticEventRepository
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor

import java.io.InputStream
import java.util.HashMap
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import java.util.zip.ZipInputStream

import okhttp3.OkHttpClient
import okhttp3.internal.Util

/**
 * Shared callable that runs one of several tasks, chosen by [kind],
 * on the captured [first] and [second] values.
 */
class SwitchCallable2(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Callable<Any?> {
    @Throws(Exception::class)
    override fun call(): Any? {
        // Every branch returns directly, so kinds never fall through into each other. The else
        // branch takes every value outside 0–12, negatives included.
        when (kind) {
            0 -> {
                val repo = first as AndroidDiagnosticEventRepository
                val list = second as List<*>
                return AndroidDiagnosticEventRepository.a(repo, list)
            }
            1 -> {
                val supplier = first as Supplier<*>
                val callback = second as Callable<*>
                return Callables.c(supplier, callback)
            }
            2 -> {
                val cacheClient = first as ConfigCacheClient
                val newValue = second as ConfigContainer
                return ConfigCacheClient.b(cacheClient, newValue)
            }
            3 -> {
                val context = first as Context
                val intent = second as Intent
                return FcmBroadcastProcessor.b(context, intent)
            }
            4 -> {
                val client = first as FirebaseRemoteConfig
                val customSignals = second as CustomSignals
                return FirebaseRemoteConfig.c(client, customSignals)
            }
            5 -> {
                val remoteConfig = first as FirebaseRemoteConfig
                val fetchSettings = second as FirebaseRemoteConfigSettings
                return FirebaseRemoteConfig.a(remoteConfig, fetchSettings)
            }
            6 -> {
                val view = first as LottieAnimationView
                val url = second as String
                val result: LottieResult<*>
                // When view.j is true, the key passed is the URL prefixed with "asset_", e.g. url
                // "anim.json" gives key "asset_anim.json". Otherwise null is passed as the key.
                if (view.j) {
                    val context = view.context
                    val cache: HashMap<*, *> = LottieCompositionFactory.a
                    result = LottieCompositionFactory.b(
                        context,
                        url,
                        "asset_$url"
                    )
                } else {
                    result = LottieCompositionFactory.b(view.context, url, null)
                }
                return result
            }
            7 -> {
                val inputStream = first as InputStream
                val cacheKey = second as String
                return LottieCompositionFactory.c(inputStream, cacheKey)
            }
            8 -> {
                val zin = first as ZipInputStream
                val cacheKey = second as String
                return LottieCompositionFactory.g(null, zin, cacheKey)
            }
            9 -> {
                val client = first as ProtoStorageClient
                val message = second as AbstractMessageLite<*, *>
                return ProtoStorageClient.a(client, message)
            }
            10 -> {
                val client = first as ProtoStorageClient
                val parser = second as Parser<*>
                return ProtoStorageClient.b(client, parser)
            }
            11 -> {
                val helper = first as RichPushNotification
                val imageUrlString = second as String
                // Dedicated HTTP client with 10 s and 30 s timeouts for the image download
                val builder = OkHttpClient.Builder()
                // One unit is shared by all three settings, so 10L means ten seconds and 30L
                // thirty seconds.
                val unit = TimeUnit.SECONDS
                builder.b(10L, unit)
                builder.A = Util.b(10L, unit)
                builder.d(30L, unit)
                val client = OkHttpClient(builder)
                // A new Picasso instance is built on each call around this client, so no loader is
                // shared between image fetches.
                val creator = Picasso.Builder(helper.context)
                creator.downloader(OkHttp3Downloader(client))
                val picasso = creator.build()
                // get() loads the image synchronously and either returns it or throws. The finally
                // shuts this per-call Picasso down on both paths.
                try {
                    return picasso.load(imageUrlString).get()
                } finally {
                    picasso.shutdown()
                }
            }
            12 -> {
                val syncTree = first as SyncTree
                val filter = second as QuerySpec
                return SyncTree.a(syncTree, filter)
            }
            else -> {
                // For the fallback, first must be a Callable and second a no-argument function. A
                // kind above 12 built with other values fails here on the cast.
                val task = first as Callable<*>
                val autoCloseFunction = second as Function0<Unit>
                return VungleThreadPoolExecutor.Companion.a(task, autoCloseFunction)
            }
        }
    }
}
