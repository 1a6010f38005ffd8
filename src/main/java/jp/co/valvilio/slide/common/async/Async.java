/*
 * Supplies a shared thread pool and a latch-based Future. A value is published by assigning result
 * and then counting the latch down once. get() waits on the latch, then throws
 * CancellationException if the future was cancelled and otherwise returns result; the timed get()
 * throws TimeoutException if the latch is still up when the wait ends. CountDownLatch guarantees
 * that writes made before countDown are visible after await returns, which is how the plain result
 * and cancelled fields reach waiting threads.
 */
package jp.co.valvilio.slide.common.async;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Common Async primitives
 */
public class Async {
    /**
     * A cached pool creates threads on demand and reuses idle ones, so concurrent tasks do not
     * queue behind each other.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Resolves a Future that doesn't return any value
     */
    public static void resolveEmpty() {
        Async.AbstractFuture<Void> future = new Async.AbstractFuture<>();
        future.result = null;
        future.latch.countDown();
    }

    public static class AbstractFuture<DATA> implements Future<DATA> {
        public final CountDownLatch latch = new CountDownLatch(1);
        public DATA result;
        public boolean cancelled = false;

        @Override
        public final boolean cancel(boolean mayInterruptIfRunning) {
            // The future is already completed or cancelled, so nothing changes and false is
            // returned, as the Future contract requires.
            if (latch.getCount() == 0) {
                return false;
            }
            cancelled = true;
            // release all waiters
            while (latch.getCount() > 0) {
                latch.countDown();
            }
            return true;
        }

        @Override
        public final boolean isCancelled() {
            return cancelled;
        }

        @Override
        public final boolean isDone() {
            return latch.getCount() == 0;
        }

        @Override
        public final DATA get() throws InterruptedException, ExecutionException {
            latch.await();
            if (cancelled) {
                throw new CancellationException();
            }
            return result;
        }

        @Override
        public final DATA get(long timeout, TimeUnit unit)
                throws InterruptedException, ExecutionException, TimeoutException {
            if (!latch.await(timeout, unit)) {
                throw new TimeoutException();
            }
            if (cancelled) {
                throw new CancellationException();
            }
            return result;
        }
    }

    public interface ErrorListener {
        /** The failure of a background update (for example the lucky-coin status refresh). */
        void onErrorResponse(Exception error);
    }
}
