/*
 * Dagger members injector for LuckyCoinLotteryServiceNetwork. Each injectMembers call pulls a
 * RequestQueue from its provider and writes it into the service's requestQueue field.
 */
package jp.co.valvilio.slide.feature.luckycoin.service;

import com.android.volley.RequestQueue;

import dagger.MembersInjector;

public final class LuckyCoinLotteryServiceNetwork_MembersInjector implements MembersInjector<LuckyCoinLotteryServiceNetwork> {
    /**
     * The provider is queried on every injection rather than cached.
     */
    private final javax.inject.Provider<RequestQueue> mQueueProvider;

    public LuckyCoinLotteryServiceNetwork_MembersInjector(javax.inject.Provider<RequestQueue> mQueueProvider) {
        this.mQueueProvider = mQueueProvider;
    }

    public static MembersInjector<LuckyCoinLotteryServiceNetwork> create(javax.inject.Provider<RequestQueue> mQueueProvider) {
        return new LuckyCoinLotteryServiceNetwork_MembersInjector(mQueueProvider);
    }

    @Override
    public void injectMembers(LuckyCoinLotteryServiceNetwork instance) {
        injectRequestQueue(instance, mQueueProvider.get());
    }

    /**
     * Static so injection code can assign the field directly; it performs no null check.
     */
    public static void injectRequestQueue(LuckyCoinLotteryServiceNetwork instance, RequestQueue mQueue) {
        instance.requestQueue = mQueue;
    }
}
