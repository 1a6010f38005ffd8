/*
 * Holds pending events in one list that RecordTask, FlushTask and RequeueTask each change on
 * serialExecutor, so their updates happen one at a time in submission order. cachedExecutor is
 * used to start debouncing off that thread, and requeuer links a RequeueTask back to this
 * recorder.
 */
package jp.lorlevik.fluctsdk.eventlogger;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class InMemoryRecorder<T> {
    public final Requeuer requeuer = new Requeuer(this);
    public final ArrayList<T> events = new ArrayList<>();
    public final ExecutorService serialExecutor = Executors.newSingleThreadExecutor();
    public final ExecutorService cachedExecutor = Executors.newCachedThreadPool();

    public interface IRecordedCallback<T> {
    }

    public InMemoryRecorder() {
    }

    static final class Requeuer {
        final InMemoryRecorder recorder;

        Requeuer(InMemoryRecorder recorder) {
            this.recorder = recorder;
        }
    }
}
