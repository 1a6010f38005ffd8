/*
 * Performs a compare-and-swap on an AbstractFuture object field at a raw Unsafe offset. It retries
 * while the field still holds expected and returns false as soon as another value is read.
 */
package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

import sun.misc.Unsafe;

public final class FutureCasHelper {
    public static boolean compareAndSwapWithRetry(Unsafe unsafe, AbstractFuture abstractFuture, long offset, Object expected, Object update) {
        do {
            if (unsafe.compareAndSwapObject(abstractFuture, offset, expected, update)) {
                return true;
            }
        } while (unsafe.getObject(abstractFuture, offset) == expected);
        return false;
    }
}
