/*
 * Runnable that passes a stored W0 and a long to one of four static methods of W2$a chosen by
 * mode; modes 0, 1 and 2 each have their own call, and any other value falls to the last.
 */
package unnamed;

import com.ironsource.W0;
import com.ironsource.W2$a;

public final class DispatchTask implements Runnable {
    public final int mode;
    public final W0 target;
    /**
     * Passed unchanged as the second argument in every branch; the constructor receives it as
     * impressionId.
     */
    public final long timestamp;

    public DispatchTask(W0 loadListener, long impressionId, int mode) {
        this.mode = mode;
        this.target = loadListener;
        this.timestamp = impressionId;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                W2$a.i(this.target, this.timestamp);
                return;
            case 1:
                W2$a.f(this.target, this.timestamp);
                return;
            case 2:
                W2$a.g(this.target, this.timestamp);
                return;
            default:
                W2$a.e(this.target, this.timestamp);
                return;
        }
    }
}
