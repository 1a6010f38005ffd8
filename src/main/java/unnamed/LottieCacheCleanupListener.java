/*
 * Cleans up after a Lottie composition load finishes; success and failure alike remove the key
 * from the factory's shared static map, set the caller's done flag, and call i(true) once the map
 * is empty.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LottieCacheCleanupListener implements LottieListener {
    public final int kind;
    public final String key;
    public final AtomicBoolean done;

    public LottieCacheCleanupListener(String key, AtomicBoolean done, int kind) {
        this.kind = kind;
        this.key = key;
        this.done = done;
    }

    @Override
    public final void onResult(Object object) {
        // Only the cast differs between kinds, so a value of the wrong type throws
        // ClassCastException before any cleanup.
        switch (this.kind) {
            case 0: {
                LottieComposition lottieComposition = (LottieComposition) object;
                HashMap cache = LottieCompositionFactory.a;
                cache.remove(this.key);
                this.done.set(true);
                // Removal comes before the size check so this entry is not counted; e.g. a map
                // holding only this key drops to size 0 and triggers i(true).
                if (cache.size() == 0) {
                    LottieCompositionFactory.i(true);
                }
                return;
            }
            default: {
                Throwable error = (Throwable) object;
                HashMap cache = LottieCompositionFactory.a;
                cache.remove(this.key);
                this.done.set(true);
                if (cache.size() == 0) {
                    LottieCompositionFactory.i(true);
                }
                return;
            }
        }
    }
}
