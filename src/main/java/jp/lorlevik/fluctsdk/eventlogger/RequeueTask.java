/*
 * Puts the events returned by the flush callback back at the front of the recorder's list, keeping
 * their order, so they are flushed before newer events.
 */
package jp.lorlevik.fluctsdk.eventlogger;

import java.util.List;

class RequeueTask implements Runnable {
    public final InMemoryRecorder.Requeuer requeuer;
    public final List list;

    public RequeueTask(InMemoryRecorder.Requeuer requeuer, List list) {
        this.requeuer = requeuer;
        this.list = list;
    }

    @Override
    public final void run() {
        List list = this.list;
        // An empty return means nothing to retry, so the list is left alone.
        if (list.size() <= 0) {
            return;
        }
        this.requeuer.recorder.events.addAll(0, list);
    }
}
