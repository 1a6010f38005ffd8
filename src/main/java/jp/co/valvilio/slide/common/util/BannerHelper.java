/*
 * Fetches the banner list as JSON over Volley from one of two fixed URLs, chosen by the staging
 * flag. The parsed BannerResource list is handed to a caller-supplied callback through
 * BannerResponseListener. resetInstance() must run before getInstance() or fetchBanners, because
 * it creates the shared instance and its request queue. Calling it again cancels and stops the
 * previous queue first. The private constructor leaves staging at false unless members injection
 * sets it afterwards.
 */
package jp.co.valvilio.slide.common.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import jp.co.valvilio.slide.SlideApp;

import kotlin.jvm.functions.Function1;

public class BannerHelper {

    public static BannerHelper instance;

    @Inject
    @Named("staging")
    boolean staging;

    public RequestQueue requestQueue;

    private BannerHelper() {
    }

    public static BannerHelper resetInstance() {
        if (instance != null) {
            RequestQueue queue = instance.requestQueue;
            // Cancel every request still held by the old queue
            queue.cancelAll(request -> true);
            // stop() ends the old queue's dispatcher threads, so they are not left running beside
            // the new queue's threads.
            queue.stop();
        }
        instance = new BannerHelper();
        // Volley.newRequestQueue starts the queue, so any request added later begins at once.
        // SlideApp.instance must already be set when this runs.
        instance.requestQueue = Volley.newRequestQueue(SlideApp.instance);
        return instance;
    }

    public static BannerHelper getInstance() {
        return instance;
    }

    public final void fetchBanners(@NonNull Function1<? super List<BannerResource>, ?> onFetchListener,
            @Nullable Function1<? super VolleyError, ?> onErrorListener) {
        // staging is read on each call, so a change to it takes effect on the next fetch.
        String url = staging ?
                "http://stg-screen.banner-cdn.example/static/banner/banner.json" :
                "https://screen.banner-cdn.example/static/banner/banner.json";

        // With a null error listener, failures are silent. The success listener always receives a
        // list, which is empty when parsing fails.
        StringRequest stringRequest = new StringRequest(url, new BannerResponseListener(onFetchListener),
                error -> { if (onErrorListener != null) onErrorListener.invoke(error); });

        // The request runs asynchronously. Results arrive through BannerResponseListener and
        // errors through the error callback.
        requestQueue.add(stringRequest);
    }

    public static final class BannerRawResourcesHolder {

        /**
         * Gson fills these fields from the JSON keys "all" and "android". Either field is null
         * when its key is absent.
         */
        public List<BannerResource> all;
        public List<BannerResource> android;

        private BannerRawResourcesHolder() {
        }
    }

    public static final class BannerResource {

        public String image_url;
        public String target_url;

        public String getImageUrl() {
            return image_url;
        }

        public String getActionUrl() {
            // A missing target becomes an empty string, whereas getImageUrl can still return null.
            return target_url == null ? "" : target_url;
        }

        @Override
        public final String toString() {
            return "BannerResource{" +
                    "imageUrl='" + image_url + '\'' +
                    ", actionUrl='" + target_url + '\'' +
                    '}';
        }
    }
}
