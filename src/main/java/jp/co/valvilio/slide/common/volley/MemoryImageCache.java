/*
 * In-memory LRU bitmap cache for Volley's ImageLoader, sized in kilobytes to one eighth of the
 * heap limit.
 */
package jp.co.valvilio.slide.common.volley;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class MemoryImageCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    public MemoryImageCache() {
        // Capacity and sizeOf both count kilobytes. For example, a 256 MB heap limit gives 32 MB,
        // which is a capacity of 32768 units.
        super((int) (getMemoryCacheSize() / 1024));
    }

    public static long getMemoryCacheSize() {
        return Runtime.getRuntime().maxMemory() / 8;
    }

    @Override
    public final int sizeOf(String key, Bitmap bitmap) {
        // Integer division rounds down, so a bitmap under 1 KB counts as 0 and uses no capacity.
        int bytes = bitmap.getRowBytes() * bitmap.getHeight();
        return bytes / 1024;
    }

    /**
     * The cache ImageLoader reads before it fetches; keys are ImageLoader's own cache keys.
     */
    @Override
    public final Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public final void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
