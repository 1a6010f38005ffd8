/*
 * Delivers one EventTime and one long to each AnalyticsListener in a ListenerSet, through one of
 * four callbacks chosen by kind.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class AnalyticsEventInvoker2 implements ListenerSet.Event {
  public final int kind;
  public final AnalyticsListener.EventTime eventTime;
  public final long value;

  public AnalyticsEventInvoker2(AnalyticsListener.EventTime eventTime, long j, int i) {
    this.kind = i;
    this.eventTime = eventTime;
    this.value = j;
  }

  @Override
  public final void invoke(Object listener) {
    switch (this.kind) {
      case 0:
        ((AnalyticsListener) listener).onSeekForwardIncrementChanged(this.eventTime, this.value);
        break;
      case 1:
        ((AnalyticsListener) listener).onAudioPositionAdvancing(this.eventTime, this.value);
        break;
      case 2:
        ((AnalyticsListener) listener).onSeekBackIncrementChanged(this.eventTime, this.value);
        break;
      // Kind 3 and any value outside 0–2 land here.
      default:
        ((AnalyticsListener) listener).onMaxSeekToPreviousPositionChanged(this.eventTime, this.value);
        break;
    }
  }
}
