package jp.co.valvilio.slide.feature.luckycoin.service;

import com.android.volley.RequestQueue;

import dagger.MembersInjector;

public final class LuckyCoinResetServiceNetwork_MembersInjector implements MembersInjector<LuckyCoinResetServiceNetwork> {
    /**
     * Writes the package-private field directly after construction.
     */
    public static void injectRequestQueue(LuckyCoinResetServiceNetwork instance, RequestQueue mQueue) {
        instance.requestQueue = mQueue;
    }
}
