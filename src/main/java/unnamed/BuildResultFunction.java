/*
 * Turns a Guava collection builder, mutable collection or DynamicScheme into a finished value,
 * choosing the operation by an integer kind fixed at construction. Kinds 0 to 13 build or copy an
 * immutable Guava collection. Kinds 14 onward pass a DynamicScheme to a MaterialDynamicColors
 * method. The caller must pair each kind with an input of the type that branch casts to, or apply
 * throws ClassCastException.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;
import com.google.common.collect.ImmutableBiMap;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableRangeMap;
import com.google.common.collect.ImmutableRangeSet;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.ImmutableSetMultimap;
import com.google.common.collect.ImmutableSortedMap;
import com.google.common.collect.ImmutableSortedSet;
import com.google.common.collect.ListMultimap;
import com.google.common.collect.SetMultimap;

import java.util.LinkedHashMap;
import java.util.TreeMap;
import java.util.function.Function;

public final class BuildResultFunction implements Function {
    public final int kind;

    public BuildResultFunction(int i) {
        this.kind = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // The kind only selects a cast and a single call. apply keeps no state between calls, so
        // one instance can be reused for many inputs of its kind.
        switch (kind) {
            case 0:
                // buildOrThrow throws IllegalArgumentException if the builder received duplicate
                // keys, so a bad input fails here rather than silently dropping an entry.
                return ((ImmutableBiMap.Builder) obj).buildOrThrow();
            case 1:
                return ((ImmutableRangeSet.Builder) obj).build();
            case 2:
                return ((ImmutableList.Builder) obj).build();
            case 3:
                return ((ImmutableSet.Builder) obj).build();
            case 4:
                // Kinds 4, 6 and 12 take ordinary mutable collections rather than builders. copyOf
                // snapshots their current contents, and later changes to the source do not reach
                // the result.
                return ImmutableListMultimap.copyOf((ListMultimap) obj);
            case 5:
                return ((ImmutableRangeMap.Builder) obj).build();
            case 6:
                return ImmutableSetMultimap.copyOf((SetMultimap) obj);
            case 7:
                // copyOfSorted keeps the TreeMap's own comparator and order, so keys stay sorted
                // the same way in the immutable copy.
                return ImmutableSortedMap.copyOfSorted((TreeMap) obj);
            case 8:
                return ((ImmutableMap.Builder) obj).buildOrThrow();
            case 9:
                return ((ImmutableSortedSet.Builder) obj).build();
            case 10:
                return ((ImmutableListMultimap.Builder) obj).build();
            case 11:
                return ((ImmutableSetMultimap.Builder) obj).build();
            case 12:
                // ImmutableMap.copyOf iterates in the source's order, so the LinkedHashMap's
                // insertion order carries over to the result.
                return ImmutableMap.copyOf((LinkedHashMap) obj);
            case 13:
                return ((ImmutableSortedMap.Builder) obj).buildOrThrow();
            case 14:
                // From here on, each kind forwards the scheme to a different MaterialDynamicColors
                // method and returns that method's result unchanged.
                return MaterialDynamicColors.n1((DynamicScheme) obj);
            case 15:
                return MaterialDynamicColors.b2((DynamicScheme) obj);
            case 16:
                return MaterialDynamicColors.N((DynamicScheme) obj);
            case 17:
                return MaterialDynamicColors.l((DynamicScheme) obj);
            case 18:
                return MaterialDynamicColors.n((DynamicScheme) obj);
            case 19:
                return MaterialDynamicColors.n0((DynamicScheme) obj);
            case 20:
                return MaterialDynamicColors.s((DynamicScheme) obj);
            case 21:
                return MaterialDynamicColors.e((DynamicScheme) obj);
            case 22:
                return MaterialDynamicColors.G((DynamicScheme) obj);
            case 23:
                return MaterialDynamicColors.b0((DynamicScheme) obj);
            case 24:
                return MaterialDynamicColors.e0((DynamicScheme) obj);
            case 25:
                return MaterialDynamicColors.F0((DynamicScheme) obj);
            case 26:
                return MaterialDynamicColors.i((DynamicScheme) obj);
            case 27:
                return MaterialDynamicColors.E0((DynamicScheme) obj);
            case 28:
                return MaterialDynamicColors.e2((DynamicScheme) obj);
            // Every kind above 28 reaches this branch, so an unlisted code still calls C0 rather
            // than failing.
            default:
                return MaterialDynamicColors.C0((DynamicScheme) obj);
        }
    }
}
