package jp.co.valvilio.slide.feature.luckycoin.service;

import com.android.volley.RequestQueue;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LuckyCoinHistoryServiceNetwork_MembersInjector implements MembersInjector<LuckyCoinHistoryServiceNetwork> {
    private final Provider<RequestQueue> mQueueProvider;

    private LuckyCoinHistoryServiceNetwork_MembersInjector(Provider<RequestQueue> mQueueProvider) {
        this.mQueueProvider = mQueueProvider;
    }

    public static MembersInjector<LuckyCoinHistoryServiceNetwork> create(Provider<RequestQueue> mQueueProvider) {
        return new LuckyCoinHistoryServiceNetwork_MembersInjector(mQueueProvider);
    }

    @Override
    public void injectMembers(LuckyCoinHistoryServiceNetwork instance) {
        injectRequestQueue(instance, mQueueProvider.get());
    }

    /**
     * Writes the package-private field directly; must run before any request is computed.
     */
    public static void injectRequestQueue(LuckyCoinHistoryServiceNetwork instance, RequestQueue mQueue) {
        instance.requestQueue = mQueue;
    }
}
