/*
 * Merges two partially filled Guava immutable-collection builders of one kind into one result,
 * with type picking among thirteen kinds. Most cases call combine on the left builder with the
 * right and return what it returns. Type 10 works on plain multisets instead of builders, and type
 * 11 never merges but always throws. A type that does not match the runtime class of the arguments
 * fails with ClassCastException.
 */
package unnamed;

import com.google.common.collect.ImmutableBiMap;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableRangeMap;
import com.google.common.collect.ImmutableRangeSet;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.ImmutableSetMultimap;
import com.google.common.collect.ImmutableSortedMap;
import com.google.common.collect.ImmutableSortedMultiset;
import com.google.common.collect.ImmutableSortedSet;
import com.google.common.collect.ImmutableTable;
import com.google.common.collect.Multiset;

import java.util.function.BinaryOperator;

public final class ImmutableCollectionCombiner implements BinaryOperator {
    // Selects which collection builder kind apply combines
    public final int type;

    @Override // java.util.function.BiFunction
    public final Object apply(Object left, Object right) {
        switch (type) {
            case 0:
                // Guava's combine adds the right builder's contents to the left builder and
                // returns the left one, so the left argument is changed in place and becomes the
                // result.
                return ((ImmutableBiMap.Builder) left).combine((ImmutableBiMap.Builder) right);
            case 1:
                return ((ImmutableRangeSet.Builder) left).combine((ImmutableRangeSet.Builder) right);
            case 2:
                return ((ImmutableList.Builder) left).combine((ImmutableList.Builder) right);
            case 3:
                return ((ImmutableSet.Builder) left).combine((ImmutableSet.Builder) right);
            case 4:
                return ((ImmutableRangeMap.Builder) left).combine((ImmutableRangeMap.Builder) right);
            case 5:
                // Duplicate keys are not rejected while combining; the map builder reports them
                // only when it builds.
                return ((ImmutableMap.Builder) left).combine((ImmutableMap.Builder) right);
            case 6:
                return ((ImmutableSortedSet.Builder) left).combine((ImmutableSortedSet.Builder) right);
            case 7:
                return ((ImmutableListMultimap.Builder) left).combine((ImmutableListMultimap.Builder) right);
            case 8:
                return ((ImmutableSetMultimap.Builder) left).combine((ImmutableSetMultimap.Builder) right);
            case 9:
                return ((ImmutableSortedMap.Builder) left).combine((ImmutableSortedMap.Builder) right);
            case 10:
                // Type 10 takes Multiset values rather than builders and returns whatever the
                // static method g gives for the pair.
                return ImmutableSortedMultiset.g((Multiset) left, (Multiset) right);
            case 11:
                // Whatever its inputs, type 11 throws, with both values embedded through toString,
                // for example "Conflicting values a and b".
                throw new IllegalStateException("Conflicting values " + left + " and " + right);
            default:
                // Any type above 11, or any negative type, is handled as a table builder.
                return ((ImmutableTable.Builder) left).combine((ImmutableTable.Builder) right);
        }
    }

    public ImmutableCollectionCombiner(int type) {
        this.type = type;
    }
}
