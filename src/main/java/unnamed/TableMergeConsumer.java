/*
 * Accumulates elements into a Guava Table as a collector would. Each element is mapped to a row
 * key, a column key and a value. When a value meets a cell that is already filled, the merge
 * function combines the two.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.Table;

import java.util.function.BiConsumer;
import java.util.function.BinaryOperator;
import java.util.function.Function;

public final class TableMergeConsumer implements BiConsumer {
    public final Function rowFunction;
    public final Function columnFunction;
    public final Function valueFunction;
    public final BinaryOperator mergeFunction;

    public TableMergeConsumer(Function rowFunction, Function columnFunction, Function valueFunction, BinaryOperator mergeFunction) {
        this.rowFunction = rowFunction;
        this.columnFunction = columnFunction;
        this.valueFunction = valueFunction;
        this.mergeFunction = mergeFunction;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object element) {
        Function rowFunction = this.rowFunction;
        Function columnFunction = this.columnFunction;
        Function valueFunction = this.valueFunction;
        BinaryOperator mergeFunction = this.mergeFunction;
        Table table = (Table) obj;
        Object row = rowFunction.apply(element);
        Object column = columnFunction.apply(element);
        Object value = valueFunction.apply(element);
        // A null value is rejected with NullPointerException before the table is touched.
        Preconditions.checkNotNull(value);
        // get returns null for an absent cell, so a null stored value could not be told apart from
        // no entry; that is why null values were ruled out first.
        Object oldValue = table.get(row, column);
        // An empty cell takes the value as is, without calling the merge function. For example,
        // adding 3 and then 4 to one cell with Integer::sum stores 3, then 7.
        if (oldValue == null) {
            table.put(row, column, value);
            return;
        }
        // A null merge result removes the cell.
        Object merged = mergeFunction.apply(oldValue, value);
        if (merged == null) {
            table.remove(row, column);
        } else {
            table.put(row, column, merged);
        }
    }
}
