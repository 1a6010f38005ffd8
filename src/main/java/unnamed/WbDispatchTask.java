/*
 * Runnable that hands the stored task to one of two static wb methods, together with the stored
 * dispatcher, picked by mode.
 */
package unnamed;

import com.ironsource.wb;

public final class WbDispatchTask implements Runnable {

    public final int mode;

    public final wb dispatcher;

    public final Runnable task;

    public WbDispatchTask(wb dispatcher, Runnable task, int mode) {
        this.mode = mode;
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public final void run() {
        // Mode 0 calls wb.e; any other mode calls wb.c, both with the same arguments.
        switch(this.mode) {
            case 0:
                wb.e(this.dispatcher, this.task);
                return;
            default:
                wb.c(this.dispatcher, this.task);
                return;
        }
    }
}
