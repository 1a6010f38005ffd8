/*
 * Dagger members injector for LuckyCoinStatusServiceNetwork. Each injectMembers call takes a
 * RequestQueue from its provider and stores it in the service's requestQueue field.
 */
package jp.co.valvilio.slide.feature.luckycoin.service;

import com.android.volley.RequestQueue;

import dagger.MembersInjector;

public final class LuckyCoinStatusServiceNetwork_MembersInjector implements MembersInjector<LuckyCoinStatusServiceNetwork> {
    /**
     * Consulted on every injection, so separate instances may receive different queues if the
     * provider returns them.
     */
    private final javax.inject.Provider<RequestQueue> mQueueProvider;

    public LuckyCoinStatusServiceNetwork_MembersInjector(javax.inject.Provider<RequestQueue> mQueueProvider) {
        this.mQueueProvider = mQueueProvider;
    }

    public static MembersInjector<LuckyCoinStatusServiceNetwork> create(javax.inject.Provider<RequestQueue> mQueueProvider) {
        return new LuckyCoinStatusServiceNetwork_MembersInjector(mQueueProvider);
    }

    @Override
    public void injectMembers(LuckyCoinStatusServiceNetwork instance) {
        injectRequestQueue(instance, mQueueProvider.get());
    }

    /**
     * Static so injection code can assign the field directly. It does no null check.
     */
    public static void injectRequestQueue(LuckyCoinStatusServiceNetwork instance, RequestQueue mQueue) {
        instance.requestQueue = mQueue;
    }
}
