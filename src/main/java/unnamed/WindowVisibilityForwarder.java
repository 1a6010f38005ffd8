/*
 * Window visibility listener that passes each new visibility value, together with the stored
 * producer scope, to the static Eo.a.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.inmobi.media.Eo;

import kotlinx.coroutines.channels.ProducerScope;

// Forwards window visibility changes to a producer scope
public final class WindowVisibilityForwarder implements ViewTreeObserver.OnWindowVisibilityChangeListener {
    public final ProducerScope channelScope;

    public WindowVisibilityForwarder(ProducerScope producerScope) {
        this.channelScope = producerScope;
    }

    /**
     * The int is the platform visibility constant for the window, and it is passed on unchanged.
     */
    @Override
    public final void onWindowVisibilityChanged(int i) {
        ProducerScope producerScope = this.channelScope;
        Eo.a(producerScope, i);
    }
}
