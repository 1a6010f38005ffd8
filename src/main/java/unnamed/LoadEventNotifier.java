/*
 * ListenerSet event whose invoke runs once for each registered analytics listener, passing each
 * one the same event time, load info and media load data.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

// Forwards load started, canceled or completed events to an analytics listener
public final class LoadEventNotifier implements ListenerSet.Event {
    public final int kind;

    /**
     * Every listener receives the same three references, held from construction.
     */
    public final AnalyticsListener.EventTime eventTime;
    public final LoadEventInfo loadInfo;
    public final MediaLoadData mediaData;

    public LoadEventNotifier(AnalyticsListener.EventTime eventTime, LoadEventInfo loadInfo, MediaLoadData mediaData, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.loadInfo = loadInfo;
        this.mediaData = mediaData;
    }

    @Override
    public final void invoke(Object obj) {
        // Kind 0 reports a started load and kind 1 a canceled load. Any other value reports a
        // completed load, so kinds such as 2 or 7 both reach onLoadCompleted. The listener
        // argument must be an AnalyticsListener or the cast throws.
        switch (this.kind) {
            case 0:
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                MediaLoadData mediaLoadData = this.mediaData;
                analyticsListener.onLoadStarted(this.eventTime, this.loadInfo, mediaLoadData);
                return;
            case 1:
                AnalyticsListener analyticsListener2 = (AnalyticsListener) obj;
                MediaLoadData mediaLoadData2 = this.mediaData;
                analyticsListener2.onLoadCanceled(this.eventTime, this.loadInfo, mediaLoadData2);
                return;
            default:
                AnalyticsListener analyticsListener3 = (AnalyticsListener) obj;
                MediaLoadData mediaLoadData3 = this.mediaData;
                analyticsListener3.onLoadCompleted(this.eventTime, this.loadInfo, mediaLoadData3);
                return;
        }
    }
}
