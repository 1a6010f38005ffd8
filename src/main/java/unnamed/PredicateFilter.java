/*
 * Each branch casts the input to the type it expects and returns a single boolean test on it.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.common.base.Predicate;
import com.google.common.reflect.ClassPath;

import java.util.Map;

// Guava predicates; kind selects the test
public final class PredicateFilter implements Predicate {
    public final int kind;

    public PredicateFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean apply(Object obj) {
        // Kinds 1 and 4 both test a String for non-null, and kinds 2 and 3 both test a map entry
        // for a non-null key. Any kind above 5 tests whether a Class is an interface. A null input
        // gives false for kinds 1 and 4, and an input of the wrong type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return ((ClassPath.ClassInfo) obj).isTopLevel();
            case 1:
                return ((String) obj) != null;
            case 2:
                return ((Map.Entry) obj).getKey() != null;
            case 3:
                return ((Map.Entry) obj).getKey() != null;
            case 4:
                return ((String) obj) != null;
            case 5:
                return HttpDataSource.a((String) obj);
            default:
                return ((Class) obj).isInterface();
        }
    }
}
