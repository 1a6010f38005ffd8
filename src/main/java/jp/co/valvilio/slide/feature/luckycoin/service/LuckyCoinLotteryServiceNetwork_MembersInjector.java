package jp.co.valvilio.slide.feature.luckycoin.service;

import com.android.volley.RequestQueue;

import dagger.MembersInjector;

public final class LuckyCoinLotteryServiceNetwork_MembersInjector implements MembersInjector<LuckyCoinLotteryServiceNetwork> {
    /**
     * Writes the package-private field directly; must run before any request is computed.
     */
    public static void injectRequestQueue(LuckyCoinLotteryServiceNetwork instance, RequestQueue mQueue) {
        instance.requestQueue = mQueue;
    }
}
