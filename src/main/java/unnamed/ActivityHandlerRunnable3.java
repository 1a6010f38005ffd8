/*
 * Packages an ActivityHandler and a boolean so that one of nine static ActivityHandler calls can
 * run later as a Runnable. The int given at construction picks the call. All fields are final, so
 * both the choice and the arguments are fixed once the object is built.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;

public final class ActivityHandlerRunnable3 implements Runnable {
    public final int type;
    public final ActivityHandler handler;
    public final boolean value;

    public ActivityHandlerRunnable3(ActivityHandler activityHandler, boolean z, int i) {
        this.type = i;
        this.handler = activityHandler;
        this.value = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Values 0 through 7 each select their own target. Any other value, negative ones
        // included, falls to the default branch and calls e with the same two arguments.
        switch (this.type) {
            case 0:
                ActivityHandler.k(this.handler, this.value);
                return;
            case 1:
                ActivityHandler.l(this.handler, this.value);
                return;
            case 2:
                ActivityHandler.n(this.handler, this.value);
                return;
            case 3:
                ActivityHandler.p(this.handler, this.value);
                return;
            case 4:
                ActivityHandler.c(this.handler, this.value);
                return;
            case 5:
                ActivityHandler.T(this.handler, this.value);
                return;
            case 6:
                ActivityHandler.R(this.handler, this.value);
                return;
            case 7:
                ActivityHandler.Z(this.handler, this.value);
                return;
            default:
                ActivityHandler.e(this.handler, this.value);
                return;
        }
    }
}
