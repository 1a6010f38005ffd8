/*
 * Returns the timestamp captured at construction, boxed as a Long, so every invocation yields the
 * same value.
 */
package unnamed;

import coil.util.Time;

import kotlin.jvm.functions.Function0;

public final class TimestampSupplier implements Function0 {
    public final long timestampMillis;

    public TimestampSupplier(long j) {
        this.timestampMillis = j;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Time time = Time.INSTANCE;
        return Long.valueOf(this.timestampMillis);
    }
}
