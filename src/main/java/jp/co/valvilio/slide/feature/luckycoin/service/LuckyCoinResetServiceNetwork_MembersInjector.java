/*
 * Dagger members injector for LuckyCoinResetServiceNetwork. It holds a RequestQueue provider and,
 * on injectMembers, fetches a queue and assigns it to the service's package-private field.
 */
package jp.co.valvilio.slide.feature.luckycoin.service;

import com.android.volley.RequestQueue;

import dagger.MembersInjector;

public final class LuckyCoinResetServiceNetwork_MembersInjector implements MembersInjector<LuckyCoinResetServiceNetwork> {
    /**
     * Read once per injectMembers call, so each instance gets the queue current at that moment.
     */
    private final javax.inject.Provider<RequestQueue> mQueueProvider;

    public LuckyCoinResetServiceNetwork_MembersInjector(javax.inject.Provider<RequestQueue> mQueueProvider) {
        this.mQueueProvider = mQueueProvider;
    }

    public static MembersInjector<LuckyCoinResetServiceNetwork> create(javax.inject.Provider<RequestQueue> mQueueProvider) {
        return new LuckyCoinResetServiceNetwork_MembersInjector(mQueueProvider);
    }

    @Override
    public void injectMembers(LuckyCoinResetServiceNetwork instance) {
        injectRequestQueue(instance, mQueueProvider.get());
    }

    /**
     * Static so injection code can set the field directly; the value is stored as given.
     */
    public static void injectRequestQueue(LuckyCoinResetServiceNetwork instance, RequestQueue mQueue) {
        instance.requestQueue = mQueue;
    }
}
