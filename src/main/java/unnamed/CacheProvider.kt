/*
 * Builds one of the two caches an image loader needs, chosen by cacheType: a memory cache sized
 * from the device's memory class, or a disk cache under the app cache directory. The disk cache is
 * kept in SingletonDiskCache under its lock, so after the first call every provider with a nonzero
 * cacheType returns that same instance.
 */
package unnamed

import android.app.ActivityManager
import android.content.pm.ApplicationInfo
import androidx.core.content.ContextCompat
import coil.ImageLoader
import coil.disk.DiskCache
import coil.memory.EmptyStrongMemoryCache
import coil.memory.EmptyWeakMemoryCache
import coil.memory.MemoryCache
import coil.memory.RealMemoryCache
import coil.memory.RealStrongMemoryCache
import coil.memory.RealWeakMemoryCache
import coil.memory.StrongMemoryCache
import coil.memory.WeakMemoryCache
import coil.util.SingletonDiskCache
import java.io.File
import okio.Path.Companion.toOkioPath

/**
 * Creates the image loader's caches: the memory cache for [cacheType] 0,
 * the shared disk cache for any other value.
 */
class CacheProvider(
  val builder: ImageLoader.Builder,
  val cacheType: Int
) : () -> Any {

  override fun invoke(): Any {
    return when (cacheType) {
      0 -> {
        val context = builder.applicationContext
        val memoryCacheBuilder = MemoryCache.Builder(context)
        // The same weak cache object is passed to the strong cache below and to the
        // RealMemoryCache built at the end.
        val weakMemoryCache: WeakMemoryCache = if (memoryCacheBuilder.weakReferencesEnabled) {
          RealWeakMemoryCache()
        } else {
          EmptyWeakMemoryCache()
        }
        val strongMemoryCache: StrongMemoryCache
        if (memoryCacheBuilder.strongReferencesEnabled) {
          val maxSizePercent = memoryCacheBuilder.maxSizePercent
          var maxSize = 0
          if (maxSizePercent > 0.0) {
            // Memory class in megabytes, 256 when it can't be read
            var memoryClass = 256
            try {
              // If the service lookup gives null, !! throws, and the catch below keeps the default
              // of 256.
              val activityManager = ContextCompat.getSystemService(context, ActivityManager::class.java)!!
              memoryClass = if ((context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
                activityManager.largeMemoryClass
              } else {
                activityManager.memoryClass
              }
            } catch (e: Exception) {
              // keep the default memory class
            }
            // Converts a fraction of the memory class from megabytes to bytes: 0.25 of 256 gives
            // 0.25 * 256 * 1024 * 1024 = 67108864.
            maxSize = (maxSizePercent * memoryClass * 1024.0 * 1024.0).toInt()
          }
          // A percent of zero or less leaves maxSize at 0, so the empty strong cache is used and
          // no strong entries are kept.
          strongMemoryCache = if (maxSize > 0) {
            RealStrongMemoryCache(maxSize, weakMemoryCache)
          } else {
            EmptyStrongMemoryCache(weakMemoryCache)
          }
        } else {
          strongMemoryCache = EmptyStrongMemoryCache(weakMemoryCache)
        }
        RealMemoryCache(strongMemoryCache, weakMemoryCache)
      }
      else -> {
        val context = builder.applicationContext
        synchronized(SingletonDiskCache) {
          var diskCache = SingletonDiskCache.instance
          // The null check happens inside the lock so that simultaneous first calls build only one
          // disk cache.
          if (diskCache == null) {
            diskCache = DiskCache.Builder()
              .directory(context.cacheDir.safeCacheDir().resolve("image_cache").toOkioPath())
              .build()
            SingletonDiskCache.instance = diskCache
          }
          diskCache
        }
      }
    }
  }
}

// Fails when there is no cache directory, else makes sure it exists
internal fun File?.safeCacheDir(): File = checkNotNull(this) {
  "cacheDir == null"
}.apply { mkdirs() }
