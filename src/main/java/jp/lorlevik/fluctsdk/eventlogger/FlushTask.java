/*
 * Takes up to batchSize events from the head of the recorder's list, hands them to the logger's
 * callback, and requeues whatever the callback returns. If anything was returned or anything is
 * still pending, it starts another debounce round. It runs on the serial executor, so the callback
 * runs on that thread and recording waits until it returns.
 */
package jp.lorlevik.fluctsdk.eventlogger;

import java.util.ArrayList;
import java.util.List;

class FlushTask implements Runnable {
    public final int batchSize;
    public final FlushCallback holder;
    public final InMemoryRecorder recorder;

    public FlushTask(InMemoryRecorder inMemoryRecorder, int batchSize, FlushCallback flushCallback) {
        this.recorder = inMemoryRecorder;
        this.batchSize = batchSize;
        this.holder = flushCallback;
    }

    @Override
    public final void run() {
        InMemoryRecorder inMemoryRecorder = this.recorder;
        int min = Math.min(inMemoryRecorder.events.size(), this.batchSize);
        // Copied before clearing because subList is a view; for 7 pending events and batchSize 5,
        // the copy holds the first 5 and the clear leaves 2.
        ArrayList arrayList = new ArrayList(inMemoryRecorder.events.subList(0, min));
        inMemoryRecorder.events.subList(0, min).clear();
        // Read before the callback runs, so it reflects only what was left after this batch was
        // taken.
        boolean isEmpty = inMemoryRecorder.events.isEmpty();
        InMemoryRecorder.Requeuer requeuer = inMemoryRecorder.requeuer;
        EventLogger eventLogger = this.holder.owner;
        List debounced = eventLogger.listener.debounced(arrayList);
        // Events handed back by the callback go to the head of the queue again.
        requeuer.recorder.serialExecutor.execute(new RequeueTask(requeuer, debounced));
        // In the example with 2 events left, isEmpty is false and another round is scheduled. With
        // batchSize 0, nothing is removed, so a non-empty list schedules a round on every flush.
        if (debounced.size() > 0 || !isEmpty) {
            Debouncer debouncer = eventLogger.debouncer;
            debouncer.executor.execute(new DebounceTask(debouncer));
        }
    }
}
