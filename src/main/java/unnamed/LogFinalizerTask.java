/*
 * Defers a call to one of two static ca.a overloads on the stored owner: kind 0 passes the owner
 * alone, and any other kind adds the tag "IncompleteLogFinalizer"; invoke returns that call's
 * result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LogFinalizerTask implements Function0 {
    public final int kind;
    public final com.inmobi.media.ca owner;

    public LogFinalizerTask(com.inmobi.media.ca owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return com.inmobi.media.ca.a(this.owner);
            default:
                return com.inmobi.media.ca.a(this.owner, "IncompleteLogFinalizer");
        }
    }
}
