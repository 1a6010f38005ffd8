/*
 * Runnable that, when run, passes a stored target and ad meta info to one of two static la
 * methods, picked by an integer mode set at construction.
 */
package unnamed;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.la;

public final class MetaInfoRunnable implements Runnable {

    public final int mode;

    public final la target;

    public final AdMetaInfo adMetaInfo;

    /**
     * All three fields are final, so the branch and its arguments are fixed before run.
     */
    public MetaInfoRunnable(final la adPool,
                     final AdMetaInfo adMetaInfo,
                     final int mode) {
        this.mode = mode;

        this.target = adPool;
        this.adMetaInfo = adMetaInfo;
    }

    @Override
    public final void run() {

        // Mode 0 dispatches to la.b, any other mode to la.a
        switch (this.mode) {

            case 0:
                la.b(this.target, this.adMetaInfo);
                break;
            // Every nonzero mode, such as 1 or -1, ends here.
            default:
                la.a(this.target, this.adMetaInfo);
        }
    }
}
