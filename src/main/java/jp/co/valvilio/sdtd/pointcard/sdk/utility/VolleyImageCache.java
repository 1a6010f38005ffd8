/*
 * Backs Volley's ImageLoader with an in-memory LRU map from URL keys to bitmaps, sized at one
 * eighth of the heap limit counted in kilobytes. putBitmap and getBitmap pass straight through to
 * that map.
 */
package jp.co.valvilio.sdtd.pointcard.sdk.utility;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class VolleyImageCache implements ImageLoader.ImageCache {

    public final LruCache<String, Bitmap> cache;

    public VolleyImageCache() {
        // Bytes are divided by 1024 to get kilobytes. For example, a 256 MB heap gives 262144 and
        // a cacheSize of 32768.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // Use 1/8th of the available memory for this memory cache.
        final int cacheSize = maxMemory / 8;
        cache = new CustomLRUCache(cacheSize);
    }

    @Override
    public final void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }

    @Override
    public final Bitmap getBitmap(String url) {
        return cache.get(url);
    }
}
