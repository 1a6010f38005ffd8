/*
 * Defers a call on a va instance as a Runnable. run() passes the stored target, flag and value to
 * va.b when caseId is 0 and to va.a for every other caseId. All fields are final, so each run uses
 * the values fixed at construction.
 */
package unnamed;

import com.inmobi.media.va;

public final class TargetCallRunnable implements Runnable {
    public final int caseId;
    public final va target;
    public final boolean flag;
    public final String value;

    public TargetCallRunnable(va target, boolean flag, String value, int caseId) {
        this.caseId = caseId;
        this.target = target;
        this.flag = flag;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.caseId) {
            case 0:
                va.b(this.target, this.flag, this.value);
                return;
            default:
                va.a(this.target, this.flag, this.value);
                return;
        }
    }
}
