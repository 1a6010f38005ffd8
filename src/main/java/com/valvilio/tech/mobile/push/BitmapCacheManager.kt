package com.valvilio.tech.mobile.push

import android.graphics.Bitmap
import android.util.LruCache

/**
 * Manager to Bitmap cache.
 */
internal object BitmapCacheManager {
    /**
     * This will cache the 100MB of images on memory.
     */
    internal val memoryCache: LruCache<String, Bitmap> =
        object : LruCache<String, Bitmap>(100 * 1024 * 1024) {
            // The cache limit then counts bitmap bytes, so up to 104857600 bytes of bitmaps stay
            // in memory.
            override fun sizeOf(key: String, bitmap: Bitmap): Int {
                return bitmap.byteCount
            }
        }

    internal fun getBitmap(url: String?): Bitmap? {
        return url?.let { memoryCache.get(it) }
    }
}
