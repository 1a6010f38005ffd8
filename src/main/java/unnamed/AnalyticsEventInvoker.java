/*
 * Packages one video analytics callback so a ListenerSet can replay it on each AnalyticsListener.
 * The constructor's parameter order, int then long or long then int, fixes which callback runs.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class AnalyticsEventInvoker implements ListenerSet.Event {
    public final int kind;
    public final int droppedFrames;
    public final AnalyticsListener.EventTime eventTime;
    public final long positionUs;

    public AnalyticsEventInvoker(AnalyticsListener.EventTime eventTime, int i, long j) {
        this.kind = 0;
        this.eventTime = eventTime;
        this.droppedFrames = i;
        this.positionUs = j;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // The int and long fields change roles by kind. For kind 0 they are the dropped-frame
        // count and the long that onDroppedVideoFrames takes after it. For kind 1 they are the
        // processing offset and the frame count, passed in the reverse order.
        switch (this.kind) {
            case 0:
                long j = this.positionUs;
                ((AnalyticsListener) obj).onDroppedVideoFrames(this.eventTime, this.droppedFrames, j);
                return;
            default:
                int i = this.droppedFrames;
                ((AnalyticsListener) obj).onVideoFrameProcessingOffset(this.eventTime, this.positionUs, i);
                return;
        }
    }

    public AnalyticsEventInvoker(AnalyticsListener.EventTime eventTime, long j, int i) {
        this.kind = 1;
        this.eventTime = eventTime;
        this.positionUs = j;
        this.droppedFrames = i;
    }
}
