/*
 * Loads a Lottie animation from a URL as a Callable meant for background work. Kind 0 first makes
 * sure a shared network fetcher exists. When a cache key is given, it tries the fetcher's disk
 * cache for a JSON or zip file under the URL. It falls back to a network download when nothing
 * usable is cached, and with a non-null key it stores a successful composition in the shared
 * in-memory cache. Any other kind hands context, URL and cache key to LottieCompositionFactory.b
 * instead.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;

import com.airbnb.lottie.L;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.model.LottieCompositionCache;
import com.airbnb.lottie.network.DefaultLottieFetchResult;
import com.airbnb.lottie.network.DefaultLottieNetworkFetcher;
import com.airbnb.lottie.network.FileExtension;
import com.airbnb.lottie.network.LottieNetworkFetcher;
import com.airbnb.lottie.network.NetworkCache;
import com.airbnb.lottie.network.NetworkFetcher;
import com.airbnb.lottie.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.zip.ZipInputStream;

public final class LottieFetchCallable implements Callable {
    public final String cacheKey;
    public final Context context;
    public final int kind;
    public final String url;

    public LottieFetchCallable(Context context, String str, String str2, int i) {
        this.kind = i;
        this.context = context;
        this.url = str;
        this.cacheKey = str2;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                Context context = this.context;
                // This becomes 1 only when the HTTP status is in the 2xx range. It stays 0 for any
                // other status or when reading the status throws IOException.
                int i = 0;
                String url = this.url;
                String cacheKey = this.cacheKey;
                HashMap hashMap = LottieCompositionFactory.a;
                // Lazily create the shared network fetcher
                NetworkFetcher fetcher = L.j;
                if (fetcher == null) {
                    // The second read inside the lock stops two threads from each building a
                    // fetcher. The LottieNetworkFetcher read from L.h is used when it is non-null;
                    // otherwise a new DefaultLottieNetworkFetcher is used.
                    synchronized (NetworkFetcher.class) {
                        fetcher = L.j;
                        if (fetcher == null) {
                            LottieNetworkFetcher networkFetcher = L.h;
                            fetcher = new NetworkFetcher(L.c(context),
                                    networkFetcher == null ? new DefaultLottieNetworkFetcher() : networkFetcher);
                            L.j = fetcher;
                        }
                    }
                }
                FileExtension fileExtension = FileExtension.ZIP;
                DefaultLottieFetchResult defaultLottieFetchResult = null;
                LottieComposition lottieComposition = null;
                // The disk cache is consulted only when a cache key is given, so a null key always
                // leads to the network branch.
                if (cacheKey != null) {
                    NetworkCache networkCache = fetcher.a;
                    if (networkCache != null) {
                        Pair pair = null;
                        try {
                            // The JSON file name is tried before the zip one, so when both files
                            // exist the JSON copy is used.
                            File file = new File(networkCache.b(), NetworkCache.a(url, FileExtension.JSON, false));
                            if (!file.exists()) {
                                file = new File(networkCache.b(), NetworkCache.a(url, fileExtension, false));
                                if (!file.exists()) {
                                    file = null;
                                }
                            }
                            if (file != null) {
                                FileInputStream fileInputStream = new FileInputStream(file);
                                // The format comes from the .zip suffix of the found file's path,
                                // not from which of the two lookups found it.
                                FileExtension cachedExtension = file.getAbsolutePath().endsWith(".zip") ? fileExtension : FileExtension.JSON;
                                Logger.a();
                                pair = new Pair(cachedExtension, fileInputStream);
                            }
                        } catch (FileNotFoundException ignored) {
                        }
                        if (pair != null) {
                            FileExtension fileExtension2 = (FileExtension) pair.first;
                            InputStream inputStream2 = (InputStream) pair.second;
                            // Zip data is read through a ZipInputStream and JSON through the plain
                            // stream. A cached file that yields no value leaves lottieComposition
                            // null, which sends control to the network branch.
                            LottieResult cachedResult = fileExtension2 == fileExtension ? LottieCompositionFactory.g(context, new ZipInputStream(inputStream2), cacheKey) : LottieCompositionFactory.c(inputStream2, cacheKey);
                            if (cachedResult.getValue() != null) {
                                lottieComposition = (LottieComposition) cachedResult.getValue();
                            }
                        } else {
                            lottieComposition = null;
                        }
                    }
                }
                LottieResult lottieResult;
                if (lottieComposition != null) {
                    lottieResult = new LottieResult(lottieComposition);
                } else {
                    Logger.a();
                    Logger.a();
                    try {
                        defaultLottieFetchResult = ((DefaultLottieNetworkFetcher) fetcher.b).a(url);
                        try {
                            // Integer division maps statuses 200 to 299 to 2. For example, 204 /
                            // 100 is 2, while 304 / 100 is 3 and 404 / 100 is 4.
                            if (defaultLottieFetchResult.a.getResponseCode() / 100 == 2) {
                                i = 1;
                            }
                        } catch (IOException ignored) {
                        }
                        if (i != 0) {
                            InputStream inputStream = defaultLottieFetchResult.a.getInputStream();
                            String contentType = defaultLottieFetchResult.a.getContentType();
                            lottieResult = fetcher.a(context, url, inputStream, contentType, cacheKey);
                            lottieResult.getValue();
                            Logger.a();
                        } else {
                            // A non-2xx status becomes a failed result built from
                            // defaultLottieFetchResult.a(), instead of an exception thrown to the
                            // caller.
                            lottieResult = new LottieResult(new IllegalArgumentException(defaultLottieFetchResult.a()));
                        }
                    } catch (Exception e) {
                        // Any exception from the network branch is returned inside the result
                        // rather than thrown from call().
                        lottieResult = new LottieResult(e);
                    } finally {
                        // The fetch result is closed whether the download succeeded, failed or
                        // threw. A failing close is only logged and does not replace the result.
                        if (defaultLottieFetchResult != null) {
                            try {
                                defaultLottieFetchResult.close();
                            } catch (IOException e) {
                                Logger.c("LottieFetchResult close failed ", e);
                            }
                        }
                    }
                }
                // Only results with a value are put in memory, and only under a non-null key, so
                // failed loads are never stored there.
                if (cacheKey != null && lottieResult.getValue() != null) {
                    LottieCompositionCache.getInstance().a.put(cacheKey, (LottieComposition) lottieResult.getValue());
                }
                return lottieResult;
            default:
                return LottieCompositionFactory.b(this.context, this.url, this.cacheKey);
        }
    }
}
