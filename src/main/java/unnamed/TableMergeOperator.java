/*
 * Combines two Guava Tables as a BinaryOperator, using a stored merge function for cells present
 * in both. This suits reducing steps that join tables pairwise.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.Table;

import java.util.Iterator;
import java.util.function.BinaryOperator;

public final class TableMergeOperator implements BinaryOperator {
  public final BinaryOperator mergeFunction;

  public TableMergeOperator(BinaryOperator binaryOperator) {
    this.mergeFunction = binaryOperator;
  }

  // Merges the cells of the second table into the first; a null merge result removes the cell.
  @Override // java.util.function.BiFunction
  public final Object apply(Object obj, Object obj2) {
    // The first table is changed in place and returned, so it must accept put and remove, while
    // the second is only read. With addition as the merge, a first table holding (r, c)=2 and a
    // second holding (r, c)=3 and (r, d)=1 yields (r, c)=5 and (r, d)=1.
    Table table = (Table) obj;
    BinaryOperator binaryOperator = this.mergeFunction;
    Iterator it = ((Table) obj2).cellSet().iterator();
    while (it.hasNext()) {
      Table.Cell cell = (Table.Cell) it.next();
      Object rowKey = cell.getRowKey();
      Object columnKey = cell.getColumnKey();
      Object value = cell.getValue();
      // A null cell value in the second table throws NullPointerException before the first table
      // is touched for that cell.
      Preconditions.checkNotNull(value);
      Object obj3 = table.get(rowKey, columnKey);
      if (obj3 == null) {
        table.put(rowKey, columnKey, value);
      } else {
        Object apply = binaryOperator.apply(obj3, value);
        if (apply == null) {
          table.remove(rowKey, columnKey);
        } else {
          table.put(rowKey, columnKey, apply);
        }
      }
    }
    return table;
  }
}
