/*
 * Holds an event time, a Format and a DecoderReuseEvaluation so a ListenerSet can hand them to
 * each registered analytics listener. kind picks which of two static collector helpers receives
 * them.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEventDispatch implements ListenerSet.Event {
	public final AnalyticsListener.EventTime eventTime;

	public final DecoderReuseEvaluation evaluation;

	public final Format format;

	/**
	 * kind is only stored here and read by invoke. The other fields are kept exactly as given,
	 * null included.
	 */
	public AnalyticsEventDispatch(AnalyticsListener.EventTime eventTime, Format format, DecoderReuseEvaluation evaluation, int kind) {
	    this.kind = kind;
		this.eventTime = eventTime;
		this.format = format;
		this.evaluation = evaluation;
	}

	@Override
	public void invoke(Object listener) {
		// kind 0 goes to d0, and every other value, negatives included, falls to the default and
		// e0. The listener is cast to AnalyticsListener, so a listener of another type throws
		// ClassCastException here.
		switch (this.kind) {
		default:
			DefaultAnalyticsCollector.e0(this.eventTime, this.format, evaluation, (AnalyticsListener)listener);
			break;
		case 0:
			DefaultAnalyticsCollector.d0(this.eventTime, this.format, evaluation, (AnalyticsListener)listener);
			break;
		}
	}


	public final int kind;
}
