/*
 * Carries one analytics event (an EventTime and a single int) so a ListenerSet can deliver it to
 * each registered AnalyticsListener, with caseIndex choosing which listener method receives the
 * int.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class AnalyticsEventInvoker4 implements ListenerSet.Event {
   public final int caseIndex;
   public final AnalyticsListener.EventTime eventTime;
   public final int value;

   public AnalyticsEventInvoker4(AnalyticsListener.EventTime eventTime, int value, int caseIndex) {
      this.caseIndex = caseIndex;
      this.eventTime = eventTime;
      this.value = value;
   }

   @Override
   public final void invoke(Object listener) {
      // Any caseIndex outside 0 to 4, including negatives, falls to the default and is reported as
      // a repeat-mode change instead of throwing.
      switch(this.caseIndex) {
         case 0:
            ((AnalyticsListener) listener).onTimelineChanged(this.eventTime, this.value);
            break;
         case 1:
            ((AnalyticsListener) listener).onPlaybackSuppressionReasonChanged(this.eventTime, this.value);
            break;
         case 2:
            ((AnalyticsListener) listener).onPlaybackStateChanged(this.eventTime, this.value);
            break;
         case 3:
            // Both onDrmSessionAcquired overloads are invoked in turn with the same EventTime,
            // first without the int and then with it.
            AnalyticsListener drmListener = (AnalyticsListener) listener;
            drmListener.onDrmSessionAcquired(this.eventTime);
            drmListener.onDrmSessionAcquired(this.eventTime, this.value);
            break;
         case 4:
            ((AnalyticsListener) listener).onAudioSessionIdChanged(this.eventTime, this.value);
            break;
         default:
            ((AnalyticsListener) listener).onRepeatModeChanged(this.eventTime, this.value);
      }
   }
}
