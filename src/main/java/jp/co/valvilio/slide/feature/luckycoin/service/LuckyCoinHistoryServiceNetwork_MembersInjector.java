package jp.co.valvilio.slide.feature.luckycoin.service;

import com.android.volley.RequestQueue;

import dagger.MembersInjector;

public final class LuckyCoinHistoryServiceNetwork_MembersInjector implements MembersInjector<LuckyCoinHistoryServiceNetwork> {
    /**
     * Writes the package-private field directly; must run before any request is computed.
     */
    public static void injectRequestQueue(LuckyCoinHistoryServiceNetwork instance, RequestQueue mQueue) {
        instance.requestQueue = mQueue;
    }
}
