/*
 * A ListenerSet event that the set invokes once for each registered AnalyticsListener, with a
 * fixed event time and decoder name. The kind field picks which of two static
 * DefaultAnalyticsCollector helpers gets them along with the listener.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class DecoderEvent implements ListenerSet.Event {

    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final String decoderName;

    public DecoderEvent(AnalyticsListener.EventTime eventTime, String decoderName, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.decoderName = decoderName;
    }

    @Override
    public final void invoke(Object obj) {
        // Kind 0 calls a; any other value calls i0.
        switch (this.kind) {
            case 0:
                DefaultAnalyticsCollector.a(this.eventTime, this.decoderName, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.i0(this.eventTime, this.decoderName, (AnalyticsListener) obj);
                return;
        }
    }
}
