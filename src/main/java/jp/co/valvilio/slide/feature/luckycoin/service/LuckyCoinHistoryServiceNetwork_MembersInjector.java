/*
 * Dagger members injector for LuckyCoinHistoryServiceNetwork. It takes a RequestQueue from its
 * provider on each injectMembers call and stores it in the service's requestQueue field.
 */
package jp.co.valvilio.slide.feature.luckycoin.service;

import com.android.volley.RequestQueue;

import dagger.MembersInjector;

public final class LuckyCoinHistoryServiceNetwork_MembersInjector implements MembersInjector<LuckyCoinHistoryServiceNetwork> {
    /**
     * Supplies the queue each time injection happens, not once at construction.
     */
    private final javax.inject.Provider<RequestQueue> mQueueProvider;

    public LuckyCoinHistoryServiceNetwork_MembersInjector(javax.inject.Provider<RequestQueue> mQueueProvider) {
        this.mQueueProvider = mQueueProvider;
    }

    public static MembersInjector<LuckyCoinHistoryServiceNetwork> create(javax.inject.Provider<RequestQueue> mQueueProvider) {
        return new LuckyCoinHistoryServiceNetwork_MembersInjector(mQueueProvider);
    }

    @Override
    public void injectMembers(LuckyCoinHistoryServiceNetwork instance) {
        injectRequestQueue(instance, mQueueProvider.get());
    }

    /**
     * Static entry point so the queue can be assigned directly. The value is stored as given,
     * including null.
     */
    public static void injectRequestQueue(LuckyCoinHistoryServiceNetwork instance, RequestQueue mQueue) {
        instance.requestQueue = mQueue;
    }
}
