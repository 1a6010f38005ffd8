/*
 * Collects log events in memory and hands them in batches to a caller-supplied callback after a
 * quiet delay. log queues a RecordTask on the recorder's serial executor, and the RecordTask
 * triggers a DebounceTask. After the delay, that task queues a FlushTask, which passes up to
 * batchSize events to the callback and puts back any the callback returns.
 */
package jp.lorlevik.fluctsdk.eventlogger;

import androidx.annotation.NonNull;

import java.util.List;

import jp.lorlevik.fluctsdk.shared.logevent.ImmutableLogEvent;

public class EventLogger<T> {

    @NonNull
    public final ICallback<T> listener;
    public final int batchSize;
    @NonNull
    public final Debouncer debouncer;
    public final InMemoryRecorder<T> recorder = new InMemoryRecorder<>();
    public final RecordedCallback<T> recordedCallback = new RecordedCallback<>(this);

    /**
     * Receives one batch in queue order and returns the events to retry. These go back to the head
     * of the queue, and an empty list means none are retried.
     */
    public interface ICallback<T> {
        @NonNull
        List<T> debounced(@NonNull List<T> list);
    }

    public EventLogger(long delayMillis, @NonNull ICallback<T> iCallback, int batchSize) {
        this.debouncer = new Debouncer(delayMillis, this);
        this.listener = iCallback;
        this.batchSize = batchSize;
    }

    public final void log(@NonNull ImmutableLogEvent immutableLogEvent) {
        InMemoryRecorder<T> inMemoryRecorder = this.recorder;
        inMemoryRecorder.serialExecutor.execute(new RecordTask(inMemoryRecorder, immutableLogEvent, this.recordedCallback));
    }

    static final class RecordedCallback<T> implements InMemoryRecorder.IRecordedCallback<T> {
        final EventLogger<T> eventLogger;

        RecordedCallback(EventLogger<T> eventLogger) {
            this.eventLogger = eventLogger;
        }
    }
}
