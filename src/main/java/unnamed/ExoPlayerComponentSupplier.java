/*
 * Works as one Guava Supplier that builds a media playback component from a single Context, chosen
 * by an integer selector fixed at construction. Selectors 0, 6 and 8 build a renderers factory, a
 * media source factory and a track selector directly. Selectors 1 to 5 and 7 delegate to static
 * helpers on ExoPlayer.Builder. Any other value returns a process-wide bandwidth meter that is
 * created once under a class lock and then reused.
 */
package unnamed;

import android.content.Context;

import androidx.media3.common.util.SystemClock;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.extractor.DefaultExtractorsFactory;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.common.base.Supplier;
import com.google.common.collect.ImmutableList;

import java.util.HashMap;

public final class ExoPlayerComponentSupplier implements Supplier {
    /**
     * Picks the branch in get(); any value outside 0 to 8, including a negative one, falls to the
     * shared bandwidth meter branch.
     */
    public final int selector;
    public final Context context;

    public ExoPlayerComponentSupplier(Context context, int selector) {
        this.selector = selector;
        this.context = context;
    }

    @Override
    public final Object get() {
        switch (this.selector) {
            case 0:
                Context context = this.context;
                return new DefaultRenderersFactory(context);
            case 1:
                // Each of cases 1 to 5 and 7 returns whatever its builder helper produces from the
                // context; the result type is left to that helper.
                return ExoPlayer.Builder.b(this.context);
            case 2:
                return ExoPlayer.Builder.m(this.context);
            case 3:
                return ExoPlayer.Builder.i(this.context);
            case 4:
                return ExoPlayer.Builder.p(this.context);
            case 5:
                return ExoPlayer.Builder.k(this.context);
            case 6:
                Context sourceContext = this.context;
                // Each call creates a fresh extractors factory and a data source factory tied to
                // the same context, so no two calls share instances.
                DefaultExtractorsFactory defaultExtractorsFactory = new DefaultExtractorsFactory();
                DefaultDataSource.Factory factory = new DefaultDataSource.Factory(sourceContext);
                return new DefaultMediaSourceFactory(factory, defaultExtractorsFactory);
            case 7:
                return ExoPlayer.Builder.j(this.context);
            case 8:
                Context selectorContext = this.context;
                return new DefaultTrackSelector(selectorContext);
            default:
                Context meterContext = this.context;
                ImmutableList<Long> immutableList = DefaultBandwidthMeter.p;
                // Lazily creates the shared bandwidth meter instance
                synchronized (DefaultBandwidthMeter.class) {
                    // The null check runs inside the lock, so concurrent first calls build at most
                    // one meter. Later calls return the stored meter and ignore their own context,
                    // even if it differs from the first one.
                    if (DefaultBandwidthMeter.v == null) {
                        DefaultBandwidthMeter.Builder builder = new DefaultBandwidthMeter.Builder(meterContext);
                        Context builderContext = builder.a;
                        HashMap hashMap = builder.b;
                        int i = builder.c;
                        SystemClock systemClock = builder.d;
                        boolean flag = builder.e;
                        // The meter constructor receives the builder's five fields unchanged, read
                        // straight after the builder is created from this context.
                        DefaultBandwidthMeter.v = new DefaultBandwidthMeter(builderContext, hashMap, i, systemClock, flag);
                    }
                    return DefaultBandwidthMeter.v;
                }
        }
    }
}
