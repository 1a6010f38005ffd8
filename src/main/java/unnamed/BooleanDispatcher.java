/*
 * Wraps one of two static methods on the stored Ee owner, chosen by the case number, as a Kotlin
 * function that takes a Boolean and returns whatever that method returns.
 */
package unnamed;

import com.inmobi.media.Ee;

import kotlin.jvm.functions.Function1;

public final class BooleanDispatcher implements Function1 {
    public final int caseId;
    public final Ee owner;

    public BooleanDispatcher(Ee owner, int caseId) {
        this.caseId = caseId;
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (caseId) {
            case 0:
                // Unboxing a null argument throws NullPointerException before either method is
                // called.
                return Ee.a(this.owner, ((Boolean) value).booleanValue());
            default:
                return Ee.b(this.owner, ((Boolean) value).booleanValue());
        }
    }
}
