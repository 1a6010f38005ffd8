/*
 * ToIntFunction that maps each entry to an int through ImmutableMultiset.a for kind 0, or through
 * ImmutableSortedMultiset.d for any other kind.
 */
package unnamed;

import com.google.common.collect.ImmutableMultiset;
import com.google.common.collect.ImmutableSortedMultiset;

import java.util.function.ToIntFunction;

public final class MultisetCountFunction implements ToIntFunction {
    public final int kind;

    public MultisetCountFunction(int kind) {
        this.kind = kind;
    }

    @Override // java.util.function.ToIntFunction
    public final int applyAsInt(Object entry) {
        switch (this.kind) {
            case 0:
                return ImmutableMultiset.a(entry);
            default:
                return ImmutableSortedMultiset.d(entry);
        }
    }
}
