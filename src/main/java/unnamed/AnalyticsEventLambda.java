/*
 * Serves two roles with one class. As a ListenerSet event it hands a stored EventTime and long to
 * one of four static DefaultAnalyticsCollector methods for each listener. As a task failure
 * listener it forwards the stored PersistentConnectionImpl, the long and the exception to
 * PersistentConnectionImpl.e.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.database.connection.PersistentConnectionImpl;

public final class AnalyticsEventLambda implements ListenerSet.Event, OnFailureListener {
    public final int kind;
    public final long positionMs;
    /**
     * Holds an EventTime when used through invoke and a PersistentConnectionImpl when used through
     * onFailure; pairing an instance with the wrong role fails with ClassCastException.
     */
    public final Object target;

    public AnalyticsEventLambda(Object obj, long j, int i) {
        this.kind = i;
        this.target = obj;
        this.positionMs = j;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public void invoke(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        // Kinds 0 to 2 pick S, C and H; any other value goes to U.
        switch (i) {
            case 0:
                DefaultAnalyticsCollector.S((AnalyticsListener.EventTime) obj2, this.positionMs, (AnalyticsListener) obj);
                return;
            case 1:
                DefaultAnalyticsCollector.C((AnalyticsListener.EventTime) obj2, this.positionMs, (AnalyticsListener) obj);
                return;
            case 2:
                DefaultAnalyticsCollector.H((AnalyticsListener.EventTime) obj2, this.positionMs, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.U((AnalyticsListener.EventTime) obj2, this.positionMs, (AnalyticsListener) obj);
                return;
        }
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        // Ignores kind; the same long field is passed straight through with the exception.
        PersistentConnectionImpl.e((PersistentConnectionImpl) this.target, this.positionMs, exc);
    }
}
