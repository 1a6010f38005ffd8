/*
 * Defers one static GaugeManager call for a session id and application process state until run is
 * called. Kind 0 calls GaugeManager.d and every other kind calls GaugeManager.a, both with the
 * manager, session id and state in that order.
 */
package unnamed;

import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.perf.v1.ApplicationProcessState;

public final class GaugeTask implements Runnable {
    /**
     * Only 0 is told apart. Any other value, negative or positive, takes the default branch.
     */
    public final int kind;
    public final GaugeManager gaugeManager;
    public final String sessionId;
    public final ApplicationProcessState processState;

    /**
     * kind is the last constructor parameter, after manager, session id and state, though it is
     * assigned first.
     */
    public GaugeTask(GaugeManager gaugeManager, String sessionId, ApplicationProcessState processState, int kind) {
        this.kind = kind;
        this.gaugeManager = gaugeManager;
        this.sessionId = sessionId;
        this.processState = processState;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                GaugeManager gaugeManager = this.gaugeManager;
                String sessionId = this.sessionId;
                ApplicationProcessState processState = this.processState;
                GaugeManager.d(gaugeManager, sessionId, processState);
                return;
            }
            default: {
                GaugeManager gaugeManager = this.gaugeManager;
                String sessionId = this.sessionId;
                ApplicationProcessState processState = this.processState;
                GaugeManager.a(gaugeManager, sessionId, processState);
                return;
            }
        }
    }
}
