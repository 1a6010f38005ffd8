/*
 * Dagger module that builds the shared Volley stack. It provides a 50 MB disk cache in the app's
 * cache directory, a "network" ExtendedNetwork with a one-day image cache lease, and a started
 * "raw" request queue. It also provides an ImageLoader backed by an in-memory bitmap cache. The
 * raw queue is built on the network qualified "auth", and the ImageLoader takes an unqualified
 * RequestQueue.
 */
package jp.co.valvilio.slide.common.volley;

import android.content.Context;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.SlideHurlStack;

import dagger.Provides;

import java.io.File;

import javax.inject.Named;
import javax.inject.Singleton;

import jp.co.valvilio.api.common.ExtendedNetwork;

/**
 * Provides Android Volley functionality.
 */

@dagger.Module
public final class VolleyModule {

    @Provides
    @Singleton
    public static Cache provideCache(Context context) {
        // Setup some disk backed cache, 50mb
        return new DiskBasedCache(new File(context.getCacheDir(), "volley"), 50 * 1024 * 1024);
    }

    @Provides
    @Named("network")
    @Singleton
    public static Network provideNetwork() {
        ExtendedNetwork network = new ExtendedNetwork(new SlideHurlStack());

        // Override Volley's global cache handling with a specific cache lease in seconds.
        network.setImageCacheLease(86400);

        return network;
    }

    @Provides
    @Named("raw")
    @Singleton
    public static RequestQueue provideRawRequestQueue(Cache cache,
            @Named("auth") Network network) {
        RequestQueue requestQueue = new RequestQueue(cache, network);
        // start() launches the cache and network dispatcher threads. Without it, requests added to
        // the queue would never run.
        requestQueue.start();

        return requestQueue;
    }

    @Provides
    @Singleton
    public static ImageLoader provideImageLoader(RequestQueue raw) {
        return new ImageLoader(raw, new MemoryImageCache());
    }
}
