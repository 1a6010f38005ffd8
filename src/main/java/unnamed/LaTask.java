/*
 * Runnable that passes the captured La instance to La's static f when type is 0, and to La's
 * static e otherwise.
 */
package unnamed;

import com.ironsource.La;

public final class LaTask implements Runnable {
    public final int type;
    public final La instance;

    public LaTask(La la, int type) {
        this.type = type;
        this.instance = la;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                La.f(this.instance);
                return;
            default:
                La.e(this.instance);
                return;
        }
    }
}
