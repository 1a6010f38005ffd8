/*
 * Guava supplier that obtains its value by passing a stored class and a data source factory to
 * DefaultMediaSourceFactory's static d method. All three type branches make the identical call, so
 * the type does not change the result. Each call to get repeats the call to d with the same
 * arguments.
 */
package unnamed;

import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import com.google.common.base.Supplier;

public final class MediaSourceSupplier implements Supplier {
    public final int type;
    public final Class factoryClass;
    public final DataSource.Factory dataSourceFactory;

    public MediaSourceSupplier(Class cls, DataSource.Factory factory, int type) {
        this.type = type;
        this.factoryClass = cls;
        this.dataSourceFactory = factory;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        switch (this.type) {
            case 0:
                return DefaultMediaSourceFactory.d(this.factoryClass, this.dataSourceFactory);
            case 1:
                return DefaultMediaSourceFactory.d(this.factoryClass, this.dataSourceFactory);
            default:
                return DefaultMediaSourceFactory.d(this.factoryClass, this.dataSourceFactory);
        }
    }
}
