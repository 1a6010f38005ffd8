package com.valvilio.gap.ads.mission_ui.ui.utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.collection.LruCache

/**
 * Stores images keyed by their url for caching.
 */
class ImageCache {
    /**
     * sizeOf counts each bitmap's bytes, so this limit is a size in bytes, not a number of
     * bitmaps.
     */
    private val cache = object : LruCache<String, Bitmap>(1024 * 1024 * 4) {
        override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
    }

    fun get(key: String, resources: Resources): BitmapDrawable? {
        val bitmap = cache.get(key) ?: return null
        return BitmapDrawable(resources, bitmap)
    }

    fun setImage(key: String, value: Drawable) {
        // The value must be a BitmapDrawable, or this cast throws ClassCastException.
        val bitmap = (value as BitmapDrawable).bitmap
        cache.put(key, bitmap)
    }
}
