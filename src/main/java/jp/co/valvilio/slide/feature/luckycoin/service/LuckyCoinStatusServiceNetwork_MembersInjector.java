package jp.co.valvilio.slide.feature.luckycoin.service;

import com.android.volley.RequestQueue;

import dagger.MembersInjector;

public final class LuckyCoinStatusServiceNetwork_MembersInjector implements MembersInjector<LuckyCoinStatusServiceNetwork> {
    /**
     * Writes the package-private field directly; must run before any request is computed.
     */
    public static void injectRequestQueue(LuckyCoinStatusServiceNetwork instance, RequestQueue mQueue) {
        instance.requestQueue = mQueue;
    }
}
