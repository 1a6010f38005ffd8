/*
 * Runnable that delivers a captured rollouts state to a captured subscriber through one of two
 * static methods of the subscriptions handler.
 */
package unnamed;

import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

public final class RolloutsRunnable implements Runnable {
    public final int kind;
    public final RolloutsStateSubscriber subscriber;
    public final RolloutsState state;

    public RolloutsRunnable(RolloutsStateSubscriber rolloutsStateSubscriber, RolloutsState rolloutsState, int kind) {
        this.kind = kind;
        this.subscriber = rolloutsStateSubscriber;
        this.state = rolloutsState;
    }

    @Override
    public final void run() {
        // Kind 0 falls through its empty case to b after the switch, and every other kind calls c
        // and returns, so exactly one delivery happens per run.
        switch (kind) {
            default:
                RolloutsStateSubscriptionsHandler.c(this.subscriber, this.state);
                return;
            case 0:
        }
        RolloutsStateSubscriptionsHandler.b(this.subscriber, this.state);
    }
}
