/*
 * Holds the state shared by every DebounceTask of one EventLogger: the delay, the owning logger, a
 * pool to run the tasks on, and the lock that lets one wait at a time.
 */
package jp.lorlevik.fluctsdk.eventlogger;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

class Debouncer {
    public final long delayMillis;

    @NonNull
    public final EventLogger owner;
    /**
     * Unbounded pool: each trigger gets a thread, but every task that fails tryLock returns at
     * once.
     */
    public final ExecutorService executor = Executors.newCachedThreadPool();
    public final ReentrantLock lock = new ReentrantLock(true);

    public Debouncer(long delayMillis, @NonNull EventLogger<?> eventLogger) {
        this.delayMillis = delayMillis;
        this.owner = eventLogger;
    }
}
