package unnamed;

import androidx.lifecycle.Observer;

import jp.co.valvilio.slide.common.SingleLiveEvent;

/**
 * Wraps an observer so each pending SingleLiveEvent value reaches it at most once, even when
 * several wrappers share one event.
 */
public final class SingleEventObserver implements Observer {
    public final SingleLiveEvent event;
    public final Observer $onEventUnhandledContent;

    public SingleEventObserver(SingleLiveEvent singleLiveEvent, Observer observer) {
        this.event = singleLiveEvent;
        this.$onEventUnhandledContent = observer;
    }

    // Forwards the value only while an event is pending, clearing the flag on the way.
    @Override
    public final void onChanged(Object obj) {
        // Values arriving while pending is false are dropped, not queued.
        if (this.event.pending.compareAndSet(true, false)) {
            this.$onEventUnhandledContent.onChanged(obj);
        }
    }
}
