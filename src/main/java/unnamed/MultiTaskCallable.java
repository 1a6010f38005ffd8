/*
 * Callable with three unrelated jobs selected by type, each reading its three untyped fields
 * differently. Type 0 reloads a cache entry and waits for the result. Type 1 reads two lookups for
 * a string key from a WorkManager Processor's database. Any other type invokes a reflected method.
 */
package unnamed;

import androidx.work.impl.Processor;
import androidx.work.impl.WorkDatabase;

import com.google.common.cache.CacheLoader;
import com.google.common.util.concurrent.SimpleTimeLimiter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class MultiTaskCallable implements Callable {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiTaskCallable(Object obj, Object obj2, int i, Object obj3) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        switch (this.type) {
            case 0:
                // get() blocks the calling thread until the reload future completes, and reports a
                // failed reload as ExecutionException.
                return ((CacheLoader) this.first).reload(this.second, this.third).get();
            case 1:
                Processor processor = (Processor) this.first;
                ArrayList arrayList = (ArrayList) this.second;
                String str = (String) this.third;
                WorkDatabase workDatabase = processor.e;
                // The list passed in receives one lookup's results as a side effect, while the
                // call returns a second lookup for the same key.
                arrayList.addAll(workDatabase.y().c(str));
                return workDatabase.x().s(str);
            default:
                Method method = (Method) this.first;
                Object obj = this.second;
                Object[] objArr = (Object[]) this.third;
                try {
                    return method.invoke(obj, objArr);
                } catch (InvocationTargetException e) {
                    // The target method's own exception is unwrapped from
                    // InvocationTargetException and rethrown via SimpleTimeLimiter.throwCause.
                    // Other reflection failures, such as IllegalAccessException, pass through
                    // unchanged.
                    throw SimpleTimeLimiter.throwCause(e, false);
                }
        }
    }
}
