/*
 * Adds one element to an ImmutableTable.Builder as a single cell, deriving the row key, column key
 * and value by applying the three stored functions to that element.
 */
package unnamed;

import com.google.common.collect.ImmutableTable;

import java.util.function.BiConsumer;
import java.util.function.Function;

public final class ImmutableTableAccumulator implements BiConsumer {
    public final Function rowFunction;
    public final Function columnFunction;
    public final Function valueFunction;

    public ImmutableTableAccumulator(Function rowFunction, Function columnFunction, Function valueFunction) {
        this.rowFunction = rowFunction;
        this.columnFunction = columnFunction;
        this.valueFunction = valueFunction;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object builder, Object element) {
        ((ImmutableTable.Builder) builder).put(this.rowFunction.apply(element), this.columnFunction.apply(element), this.valueFunction.apply(element));
    }
}
