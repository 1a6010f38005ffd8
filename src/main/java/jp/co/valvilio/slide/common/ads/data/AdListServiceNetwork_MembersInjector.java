/*
 * Assigns AdListServiceNetwork's requestQueue after construction, taking one RequestQueue from the
 * provider on each injectMembers call. The static injectRequestQueue writes the package-visible
 * field directly, so a caller can also pass a queue without a provider.
 */
package jp.co.valvilio.slide.common.ads.data;

import com.android.volley.RequestQueue;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdListServiceNetwork_MembersInjector implements MembersInjector<AdListServiceNetwork> {
  private final Provider<RequestQueue> requestQueueProvider;

  public AdListServiceNetwork_MembersInjector(Provider<RequestQueue> requestQueueProvider) {
    this.requestQueueProvider = requestQueueProvider;
  }

  @Override
  public void injectMembers(AdListServiceNetwork instance) {
    injectRequestQueue(instance, requestQueueProvider.get());
  }

  public static void injectRequestQueue(AdListServiceNetwork instance, RequestQueue requestQueue) {
    instance.requestQueue = requestQueue;
  }
}
