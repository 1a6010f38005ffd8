/*
 * Lazy Function0 over a held list. Type 0 reports as a Boolean whether the list is empty. Every
 * other type returns the classifier of the list's first element, read as a KType.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KType;

import kotlinx.serialization.SerializersCacheKt;
import kotlinx.serialization.internal.SerializerCache;

public final class ListElementFunction implements Function0 {
    public final int type;
    public final List list;

    public ListElementFunction(List list, int i) {
        this.type = i;
        this.list = list;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.type;
        List list = this.list;
        switch (i) {
            case 0:
                return Boolean.valueOf(list.isEmpty());
            case 1:
                SerializerCache<? extends Object> serializerCache = SerializersCacheKt.a;
                // On an empty list, list.get(0) throws IndexOutOfBoundsException, and the cast
                // fails if the first element is not a KType. Type 1 and the default branch behave
                // the same.
                return ((KType) list.get(0)).getClassifier();
            default:
                SerializerCache<? extends Object> serializerCache2 = SerializersCacheKt.a;
                return ((KType) list.get(0)).getClassifier();
        }
    }
}
