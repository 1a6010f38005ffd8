/*
 * Dagger members injector for LuckyCoinCheckInServiceNetwork. It keeps a provider of the Volley
 * RequestQueue and, on injectMembers, fetches a queue and writes it into the service's
 * package-private field.
 */
package jp.co.valvilio.slide.feature.luckycoin.service;

import com.android.volley.RequestQueue;

import dagger.MembersInjector;

public final class LuckyCoinCheckInServiceNetwork_MembersInjector implements MembersInjector<LuckyCoinCheckInServiceNetwork> {
    /**
     * Queried once per injectMembers call, so each instance gets whatever queue the provider
     * returns at that moment.
     */
    private final javax.inject.Provider<RequestQueue> mQueueProvider;

    public LuckyCoinCheckInServiceNetwork_MembersInjector(javax.inject.Provider<RequestQueue> mQueueProvider) {
        this.mQueueProvider = mQueueProvider;
    }

    public static MembersInjector<LuckyCoinCheckInServiceNetwork> create(javax.inject.Provider<RequestQueue> mQueueProvider) {
        return new LuckyCoinCheckInServiceNetwork_MembersInjector(mQueueProvider);
    }

    @Override
    public void injectMembers(LuckyCoinCheckInServiceNetwork instance) {
        injectRequestQueue(instance, mQueueProvider.get());
    }

    /**
     * Static so component code can set the field directly. It assigns without a null check.
     */
    public static void injectRequestQueue(LuckyCoinCheckInServiceNetwork instance, RequestQueue mQueue) {
        instance.requestQueue = mQueue;
    }
}
