/*
 * Fills the lucky coin network service's request queue field from a provider. A service built by
 * its empty constructor receives its queue through this class after construction.
 */
package jp.co.valvilio.slide.feature.luckycoin.service;

import com.android.volley.RequestQueue;

import dagger.MembersInjector;

public final class LuckyCoinVideoServiceNetwork_MembersInjector implements MembersInjector<LuckyCoinVideoServiceNetwork> {
  private final javax.inject.Provider<RequestQueue> requestQueueProvider;

  public LuckyCoinVideoServiceNetwork_MembersInjector(javax.inject.Provider<RequestQueue> requestQueueProvider) {
    this.requestQueueProvider = requestQueueProvider;
  }

  public static MembersInjector<LuckyCoinVideoServiceNetwork> create(javax.inject.Provider<RequestQueue> requestQueueProvider) {
    return new LuckyCoinVideoServiceNetwork_MembersInjector(requestQueueProvider);
  }

  @Override
  public void injectMembers(LuckyCoinVideoServiceNetwork instance) {
    // The provider is asked again on each call, so whether instances share one queue depends on
    // how that provider is scoped.
    injectRequestQueue(instance, requestQueueProvider.get());
  }

  public static void injectRequestQueue(LuckyCoinVideoServiceNetwork instance,
      RequestQueue requestQueue) {
    instance.requestQueue = requestQueue;
  }
}
