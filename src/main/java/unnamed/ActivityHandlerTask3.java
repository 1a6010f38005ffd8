/*
 * Runnable that holds two strings and an ActivityHandler so that one of two static ActivityHandler
 * calls can run later on whatever executor receives it. Mode 0 calls W with both strings and the
 * handler, and any other value calls G.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;

public final class ActivityHandlerTask3 implements Runnable {
    public final ActivityHandler handler;
    public final int mode;
    public final String firstArg;
    public final String secondArg;

    public ActivityHandlerTask3(ActivityHandler activityHandler, String str, String str2, int i) {
        this.mode = i;
        this.handler = activityHandler;
        this.firstArg = str;
        this.secondArg = str2;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ActivityHandler.W(this.firstArg, this.secondArg, this.handler);
                return;
            default:
                ActivityHandler.G(this.firstArg, this.secondArg, this.handler);
                return;
        }
    }
}
