/*
 * Builds a new media source factory instance of a held class on each get(). Type 0 uses the older
 * ExoPlayer factory helper; any other type builds a Media3 MediaSource.Factory by reflection.
 */
package unnamed;

import androidx.media3.exoplayer.source.MediaSource;

import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.common.base.Supplier;

public final class MediaSourceFactorySupplier3 implements Supplier {
    public final Class factoryClass;
    public final int type;

    public MediaSourceFactorySupplier3(Class cls, int i) {
        this.type = i;
        this.factoryClass = cls;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        int i = this.type;
        Class cls = this.factoryClass;
        switch (i) {
            case 0:
                return DefaultMediaSourceFactory.newInstance(cls);
            default:
                int ignored = androidx.media3.exoplayer.source.DefaultMediaSourceFactory.l;
                try {
                    // Reflection needs a public no-argument constructor. Any failure, whether the
                    // constructor is missing, throws, or the class is not a MediaSource.Factory,
                    // is rethrown as IllegalStateException with the cause kept.
                    return (MediaSource.Factory) cls.getConstructor(null).newInstance(null);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
        }
    }
}
