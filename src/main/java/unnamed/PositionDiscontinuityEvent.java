/*
 * Delivers a position discontinuity to listeners of either player analytics API. The class
 * implements both ListenerSet.Event interfaces, and kind decides whether the untyped fields are
 * read as media3 types or exoplayer2 types. index is forwarded unchanged as the int reason
 * argument.
 */
package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;

public final class PositionDiscontinuityEvent implements ListenerSet.Event,
                                                          com.google.android.exoplayer2.util.ListenerSet.Event {

	/**
	 * The fields are typed Object so one class can serve both libraries. The caller must pair kind
	 * with matching types, or invoke throws ClassCastException.
	 */
	public PositionDiscontinuityEvent(int index, int kind, Object eventTime, Object oldPosition, Object newPosition) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.index = index;
        this.oldPosition = oldPosition;
        this.newPosition = newPosition;
    }

	public final Object eventTime;

	public final Object newPosition;

	public final Object oldPosition;

	public final int index;

	public final int kind;

	@Override
	public void invoke(Object listener) {
		switch (this.kind) {
		// Every kind except 0 is handled here: the fields are cast to exoplayer2 types and passed,
		// together with the listener, to j0.
		default: {
			com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime time = (com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) eventTime;
			com.google.android.exoplayer2.Player.PositionInfo oldInfo = (com.google.android.exoplayer2.Player.PositionInfo) this.oldPosition;
			com.google.android.exoplayer2.Player.PositionInfo newInfo = (com.google.android.exoplayer2.Player.PositionInfo) this.newPosition;
			DefaultAnalyticsCollector.j0(time, this.index, oldInfo, newInfo, ((com.google.android.exoplayer2.analytics.AnalyticsListener) listener));
			break;
		}
		case 0: {
			AnalyticsListener.EventTime time = (AnalyticsListener.EventTime) eventTime;
			Player.PositionInfo oldInfo = (Player.PositionInfo) this.oldPosition;
			Player.PositionInfo newInfo = (Player.PositionInfo) this.newPosition;
			AnalyticsListener analyticsListener = (AnalyticsListener) listener;
			// Both overloads are called, the two-argument one first. A listener that overrides
			// either one therefore still receives the event.
			analyticsListener.onPositionDiscontinuity(time, index);
			analyticsListener.onPositionDiscontinuity(time, oldInfo, newInfo, index);
			break;
		}
		}
	}
}
