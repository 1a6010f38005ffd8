/*
 * Holds three values and a kind, so that one object can serve as a listener event for either
 * player library or as a critical section for the transport uploader. invoke casts the stored
 * fields to the types of the branch that kind selects. execute ignores kind and casts eventTime to
 * Uploader and mediaItem to TransportContext. The constructor caller must therefore store objects
 * of the types the method in use expects, or a ClassCastException follows.
 */
package unnamed;

import androidx.media3.common.MediaItem;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEvent implements ListenerSet.Event, com.google.android.exoplayer2.util.ListenerSet.Event, SynchronizationGuard.CriticalSection {
   public final Object eventTime;
   public final Object mediaItem;
   public final int windowIndex;
   public final int kind;

   public AnalyticsEvent(Object eventTime, Object mediaItem, int windowIndex, int kind) {
      this.kind = kind;
      this.eventTime = eventTime;
      this.mediaItem = mediaItem;
      this.windowIndex = windowIndex;
   }

   @Override
   public Object execute() {
      Object result = Uploader.f((Uploader)this.eventTime, (TransportContext)this.mediaItem, this.windowIndex);
      return result;
   }

   @Override
   public void invoke(Object listener) {
      // Kind 0 delivers a media item transition to a media3 listener; every other kind hands the
      // exoplayer2 types and the listener to DefaultAnalyticsCollector.J.
      switch(this.kind) {
      case 0:
         AnalyticsListener.EventTime time = (AnalyticsListener.EventTime)this.eventTime;
         MediaItem item = (MediaItem)this.mediaItem;
         int index = this.windowIndex;
         ((AnalyticsListener)listener).onMediaItemTransition(time, item, index);
         break;
      default:
         DefaultAnalyticsCollector.J((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime)this.eventTime, (com.google.android.exoplayer2.MediaItem)this.mediaItem, this.windowIndex, (com.google.android.exoplayer2.analytics.AnalyticsListener)listener);
      }

   }
}
