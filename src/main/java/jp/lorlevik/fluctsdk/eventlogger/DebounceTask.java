/*
 * Waits out the debounce delay, then queues one flush of recorded events onto the recorder's
 * single-thread executor. The debouncer's shared lock is held only while sleeping. A task that
 * fails tryLock ends at once without flushing.
 */
package jp.lorlevik.fluctsdk.eventlogger;

import java.util.concurrent.locks.ReentrantLock;

class DebounceTask implements Runnable {
    public final Debouncer debouncer;

    public DebounceTask(Debouncer debouncer) {
        this.debouncer = debouncer;
    }

    @Override
    public final void run() {
        Debouncer debouncer = this.debouncer;
        ReentrantLock reentrantLock = debouncer.lock;
        // Only one task waits at a time; triggers arriving meanwhile are dropped.
        if (reentrantLock.tryLock()) {
            try {
                try {
                    // An interrupt ends the wait early and is swallowed, so the flush below is
                    // still queued.
                    Thread.sleep(debouncer.delayMillis);
                } finally {
                    // Released as soon as the sleep ends and before the flush is queued, so a new
                    // trigger can start the next wait while this task is still handing off.
                    reentrantLock.unlock();
                }
            } catch (InterruptedException unused) {
            }
            EventLogger<?> eventLogger = debouncer.owner;
            InMemoryRecorder<?> inMemoryRecorder = eventLogger.recorder;
            int batchSize = eventLogger.batchSize;
            FlushCallback holder = new FlushCallback(eventLogger);
            // The flush runs on the same serial executor as recording and requeueing, so it never
            // overlaps a RecordTask or RequeueTask on that list.
            inMemoryRecorder.serialExecutor.execute(new FlushTask(inMemoryRecorder, batchSize, holder));
        }
    }
}
