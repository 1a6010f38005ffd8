package jp.co.valvilio.slide.feature.luckycoin.service;

import com.android.volley.RequestQueue;

import dagger.MembersInjector;

public final class LuckyCoinCheckInServiceNetwork_MembersInjector implements MembersInjector<LuckyCoinCheckInServiceNetwork> {
    /**
     * Writes the package-private field directly; must run before any request is computed.
     */
    public static void injectRequestQueue(LuckyCoinCheckInServiceNetwork instance, RequestQueue mQueue) {
        instance.requestQueue = mQueue;
    }
}
