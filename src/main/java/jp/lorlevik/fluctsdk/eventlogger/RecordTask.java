/*
 * Appends one event to the end of the recorder's list on the serial executor, then asks for a
 * debounced flush. That request goes through cachedExecutor, which submits a DebounceTask to the
 * debouncer's pool, so the serial thread is not held.
 */
package jp.lorlevik.fluctsdk.eventlogger;

class RecordTask implements Runnable {
    public final Object event;
    public final InMemoryRecorder recorder;
    public final InMemoryRecorder.IRecordedCallback recordedCallback;

    public RecordTask(InMemoryRecorder inMemoryRecorder, Object event, EventLogger.RecordedCallback recordedCallback) {
        this.recorder = inMemoryRecorder;
        this.event = event;
        this.recordedCallback = recordedCallback;
    }

    @Override
    public final void run() {
        InMemoryRecorder inMemoryRecorder = this.recorder;
        // Runs on the serial executor, so the append cannot interleave with a flush or requeue.
        inMemoryRecorder.events.add(this.event);
        final InMemoryRecorder.IRecordedCallback iRecordedCallback = this.recordedCallback;
        inMemoryRecorder.cachedExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                // The cast holds because the constructor accepts only
                // EventLogger.RecordedCallback.
                Debouncer debouncer = ((EventLogger.RecordedCallback) iRecordedCallback).eventLogger.debouncer;
                debouncer.executor.execute(new DebounceTask(debouncer));
            }
        });
    }
}
