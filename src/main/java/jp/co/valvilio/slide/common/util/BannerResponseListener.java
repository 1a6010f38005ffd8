/*
 * Turns a Volley string response into one list of banners. It parses the text with Gson and joins
 * the "all" entries before the "android" entries. The wrapped callback is invoked once per
 * response, and it receives an empty list when nothing parses, including for empty or malformed
 * input.
 */
package jp.co.valvilio.slide.common.util;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class BannerResponseListener implements Response.Listener<String> {

    public final Function1<? super List<BannerHelper.BannerResource>, ?> listener;

    public BannerResponseListener(Function1<? super List<BannerHelper.BannerResource>, ?> listener) {
        this.listener = listener;
    }

    @Override
    public final void onResponse(String response) {
        // Gson returns null for empty input. Malformed JSON is treated the same way, so the
        // listener gets an empty list.
        BannerHelper.BannerRawResourcesHolder holder;
        try {
            holder = new Gson()
                    .fromJson(response, BannerHelper.BannerRawResourcesHolder.class);
        } catch (JsonParseException e) {
            holder = null;
        }
        Function1<? super List<BannerHelper.BannerResource>, ?> listener = this.listener;
        if (holder != null) {
            // Order is kept: two "all" banners and one "android" banner give a three-item list
            // with the android entry last.
            List<BannerHelper.BannerResource> banners = new ArrayList<>();
            if (holder.all != null) {
                banners.addAll(holder.all);
            }
            if (holder.android != null) {
                banners.addAll(holder.android);
            }
            listener.invoke(banners);
        } else {
            // Nothing parsed, pass on an empty list
            listener.invoke(new ArrayList<>());
        }
    }
}
