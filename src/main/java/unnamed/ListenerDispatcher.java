/*
 * One object that acts as an event for two ListenerSet types and as a window-insets listener,
 * reusing the same two ints and payload for each role. As an event it forwards an event time and
 * the two ints to an analytics listener. As an insets listener it treats the payload as margin
 * layout params and hands everything to SearchView.b. The payload's type must match the role
 * actually used, or the cast fails.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.material.search.SearchView;

public final class ListenerDispatcher implements ListenerSet.Event, androidx.media3.common.util.ListenerSet.Event, OnApplyWindowInsetsListener {
    public final int kind;
    public final int left;
    /**
     * Holds an EventTime in the event role and a ViewGroup.MarginLayoutParams in the insets role.
     */
    public final Object payload;
    public final int top;

    /**
     * The argument order differs from the field order: the third int is kind, and the first two
     * are left and top.
     */
    public ListenerDispatcher(int i, int i2, int i3, Object obj) {
        this.kind = i3;
        this.payload = obj;
        this.left = i;
        this.top = i2;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.payload;
                int i = this.top;
                DefaultAnalyticsCollector.K(eventTime, this.left, i, (AnalyticsListener) obj);
                return;
            }
            default: {
                androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime eventTime = (androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime) this.payload;
                int i = this.top;
                ((androidx.media3.exoplayer.analytics.AnalyticsListener) obj).onSurfaceSizeChanged(eventTime, this.left, i);
                return;
            }
        }
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // The kind field plays no part here; this callback uses only payload, left and top.
        return SearchView.b((ViewGroup.MarginLayoutParams) this.payload, this.left, this.top, view, windowInsetsCompat);
    }
}
