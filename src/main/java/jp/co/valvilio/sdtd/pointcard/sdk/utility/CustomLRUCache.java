/*
 * Bitmap memory cache whose capacity is counted in kilobytes, since each entry is sized as its
 * byte count divided by 1024.
 */
package jp.co.valvilio.sdtd.pointcard.sdk.utility;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

class CustomLRUCache extends LruCache<String, Bitmap> {
    public CustomLRUCache(int size) {
        super(size);
    }

    @Override
    public final int sizeOf(String key, Bitmap bitmap) {
        return (bitmap.getByteCount() / 1024);
    }
}
