/*
 * Defers a child-event callback so it can be run later as a Runnable. It holds the coroutine
 * ProducerScope, the DataSnapshot and the child name. run hands all three to one static method
 * chosen by kind. Kinds 0, 2 and 4 call the listener class imported from the ktx package. Kinds 1,
 * 3 and the default call the same-named class in com.google.firebase.database, written out with
 * its full name.
 */
package unnamed;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.ktx.DatabaseKt$childEvents$1$listener$1;

import kotlinx.coroutines.channels.ProducerScope;

public final class ChildEventRunnable implements Runnable {
    public final int kind;
    public final String childName;
    public final ProducerScope scope;
    public final DataSnapshot snapshot;

    public ChildEventRunnable(ProducerScope producerScope, DataSnapshot dataSnapshot, String str, int i) {
        this.kind = i;
        this.scope = producerScope;
        this.snapshot = dataSnapshot;
        this.childName = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The two classes share a simple name, so the fully qualified calls are the only thing
        // that separates them. The argument order is the same in every branch.
        switch (kind) {
            case 0:
                DatabaseKt$childEvents$1$listener$1.c(this.scope, this.snapshot, this.childName);
                return;
            case 1:
                com.google.firebase.database.DatabaseKt$childEvents$1$listener$1.d(this.scope, this.snapshot, this.childName);
                return;
            case 2:
                DatabaseKt$childEvents$1$listener$1.b(this.scope, this.snapshot, this.childName);
                return;
            case 3:
                com.google.firebase.database.DatabaseKt$childEvents$1$listener$1.a(this.scope, this.snapshot, this.childName);
                return;
            case 4:
                DatabaseKt$childEvents$1$listener$1.d(this.scope, this.snapshot, this.childName);
                return;
            // Any kind outside 0 to 4 reaches this branch.
            default:
                com.google.firebase.database.DatabaseKt$childEvents$1$listener$1.c(this.scope, this.snapshot, this.childName);
                return;
        }
    }
}
