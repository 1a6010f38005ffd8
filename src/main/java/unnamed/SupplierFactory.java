/*
 * A Guava Supplier whose kind picks what each get returns: DefaultPlaybackSessionManager.a(), a
 * random Base64 string, a DefaultLoadControl from either ExoPlayer package, Striped.b(), or a new
 * ReentrantReadWriteLock. Every get builds or fetches a fresh result, and kinds outside 0 to 5
 * throw IllegalStateException.
 */
package unnamed;

import android.util.Base64;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.analytics.DefaultPlaybackSessionManager;
import com.google.common.base.Supplier;
import com.google.common.util.concurrent.Striped;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class SupplierFactory implements Supplier {
    public final int kind;

    public SupplierFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        byte[] bytes;
        switch (kind) {
            case 0:
                return DefaultPlaybackSessionManager.a();
            case 1:
                // 12 random bytes encoded as URL-safe Base64 without padding or line wraps
                bytes = new byte[12];
                androidx.media3.exoplayer.analytics.DefaultPlaybackSessionManager.j.nextBytes(bytes);
                // Twelve bytes always encode to exactly 16 characters, because 12 is a multiple of
                // 3 and so no padding would be needed.
                return Base64.encodeToString(bytes, 10);
            case 2:
                return new DefaultLoadControl();
            case 3:
                return new androidx.media3.exoplayer.DefaultLoadControl();
            case 4:
                return Striped.b();
            case 5:
                return new ReentrantReadWriteLock();
            default:
                throw new IllegalStateException();
        }
    }
}
