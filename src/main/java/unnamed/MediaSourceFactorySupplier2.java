/*
 * Supplier that builds a media source factory on demand by calling
 * DefaultMediaSourceFactory.newInstance with a stored class and DataSource.Factory.
 */
package unnamed;

import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.common.base.Supplier;

public final class MediaSourceFactorySupplier2 implements Supplier {
    public final int kind;
    public final Class type;
    public final DataSource.Factory dataSourceFactory;

    public MediaSourceFactorySupplier2(Class cls, DataSource.Factory factory, int i) {
        this.kind = i;
        this.type = cls;
        this.dataSourceFactory = factory;
    }

    @Override
    public final Object get() {
        return use(this.kind, this.type, this.dataSourceFactory);
    }

    private static Object use(int i, Class cls, DataSource.Factory factory) {
        // Every kind value, whether 0, 1 or any other, reaches the same newInstance call. The
        // result therefore depends only on type and dataSourceFactory.
        switch (i) {
            case 0:
                return DefaultMediaSourceFactory.newInstance(cls, factory);
            case 1:
                return DefaultMediaSourceFactory.newInstance(cls, factory);
            default:
                return DefaultMediaSourceFactory.newInstance(cls, factory);
        }
    }
}
