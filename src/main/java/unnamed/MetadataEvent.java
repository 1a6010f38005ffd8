/*
 * ListenerSet event that delivers one MediaMetadata to a media3 AnalyticsListener. Kind 0 reports
 * it as playlist metadata and any other kind as media metadata, with the same event time in both
 * cases.
 */
package unnamed;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class MetadataEvent implements ListenerSet.Event {
   public final AnalyticsListener.EventTime eventTime;
   public final int kind;
   public final MediaMetadata metadata;

   public MetadataEvent(AnalyticsListener.EventTime eventTime, MediaMetadata metadata, int kind) {
      this.kind = kind;
      this.eventTime = eventTime;
      this.metadata = metadata;
   }

   @Override
   public final void invoke(Object listener) {
      switch(this.kind) {
      case 0:
         // The listener argument is cast to AnalyticsListener, so any other listener type throws
         // ClassCastException.
         MediaMetadata current = this.metadata;
         ((AnalyticsListener)listener).onPlaylistMetadataChanged(this.eventTime, current);
         break;
      default:
         current = this.metadata;
         ((AnalyticsListener)listener).onMediaMetadataChanged(this.eventTime, current);
      }

   }
}
