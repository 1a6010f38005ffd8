/*
 * Runnable that passes the stored target, index and data to one of two static A methods. type 0
 * calls A.f and any other value calls A.g. The constructor takes the selector as its last
 * argument.
 */
package unnamed;

import com.ironsource.A;

public final class IronSourceTask implements Runnable {
    public final int type;
    public final A target;
    public final int index;
    public final String data;

    public IronSourceTask(A target, int index, String data, int i) {
        this.type = i;
        this.target = target;
        this.index = index;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                A.f(target, index, data);
                break;
            default:
                A.g(target, index, data);
                break;
        }
    }
}
