/*
 * Packages an event time and a playback error so a ListenerSet can deliver them to each
 * AnalyticsListener. Kind 0 calls the error-changed callback, and any other kind calls the
 * player-error callback.
 */
package unnamed;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class PlayerErrorEvent implements ListenerSet.Event {
   // Selects which error callback is dispatched to the listener.
   public final int kind;
   public final AnalyticsListener.EventTime eventTime;
   public final PlaybackException error;

   public PlayerErrorEvent(AnalyticsListener.EventTime eventTime, PlaybackException error, int kind) {
      super();
      this.kind = kind;
      this.eventTime = eventTime;
      this.error = error;
   }

   @Override
   public final void invoke(Object listener) {
      // Each listener the set passes in must be an AnalyticsListener, or the cast throws. Every
      // listener receives the same eventTime and error objects.
      switch(this.kind) {
      case 0:
         PlaybackException changedError = this.error;
         ((AnalyticsListener)listener).onPlayerErrorChanged(this.eventTime, changedError);
         return;
      default:
         PlaybackException playerError = this.error;
         ((AnalyticsListener)listener).onPlayerError(this.eventTime, playerError);
      }
   }
}
