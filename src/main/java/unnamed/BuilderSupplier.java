/*
 * Supplier that makes a fresh, empty collection or collection builder on each call to get(); kind,
 * fixed at construction, picks which of eleven kinds is returned.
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
import com.google.common.collect.ImmutableTable;
import com.google.common.collect.LinkedHashMultiset;

import java.util.LinkedHashMap;
import java.util.function.Supplier;

public final class BuilderSupplier implements Supplier {

    /**
     * Values 0 to 9 each pick one result; any other value, including 10 or a negative number, gets
     * an ImmutableTable builder.
     */
    public final int kind;

    public BuilderSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        Object result;
        // Callers get back a raw Object and must cast it to the type that matches the kind they
        // passed.
        switch(this.kind) {
            case 0:
                result = ImmutableRangeMap.builder();
                break;
            case 1:
                result = ImmutableList.builder();
                break;
            case 2:
                result = ImmutableSet.builder();
                break;
            case 3:
                result = ImmutableRangeSet.builder();
                break;
            // Unlike most cases, which return immutable builders, kinds 4 and 8 return mutable
            // collections that the caller fills directly.
            case 4:
                result = LinkedHashMultiset.create();
                break;
            case 5:
                result = new ImmutableMap.Builder();
                break;
            case 6:
                result = ImmutableListMultimap.builder();
                break;
            case 7:
                result = ImmutableSetMultimap.builder();
                break;
            case 8:
                result = new LinkedHashMap();
                break;
            case 9:
                result = new ImmutableBiMap.Builder();
                break;
            // The default branch covers every remaining int, so get() never returns null.
            default:
                result = new ImmutableTable.Builder();
        }

        return result;
    }
}
