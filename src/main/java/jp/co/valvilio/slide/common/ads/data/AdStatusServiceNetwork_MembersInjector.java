/*
 * Fills the two injected fields of an AdStatusServiceNetwork from providers. injectMembers fetches
 * one AppConfigHolder and one RequestQueue and assigns them through the static per-field helpers,
 * which can also be called on their own. Whether each get() returns a shared instance or a new one
 * depends on the providers passed to create() or the constructor. Injection must happen before any
 * AsyncRequest from the service is computed, because compute() reads both fields.
 */
package jp.co.valvilio.slide.common.ads.data;

import com.android.volley.RequestQueue;

import dagger.MembersInjector;

import jp.co.valvilio.slide.common.config.AppConfigHolder;

public final class AdStatusServiceNetwork_MembersInjector implements MembersInjector<AdStatusServiceNetwork> {
  private final javax.inject.Provider<AppConfigHolder> appConfigHolderProvider;
  private final javax.inject.Provider<RequestQueue> requestQueueProvider;

  public AdStatusServiceNetwork_MembersInjector(javax.inject.Provider<AppConfigHolder> appConfigHolderProvider, javax.inject.Provider<RequestQueue> requestQueueProvider) {
    this.appConfigHolderProvider = appConfigHolderProvider;
    this.requestQueueProvider = requestQueueProvider;
  }

  public static MembersInjector<AdStatusServiceNetwork> create(javax.inject.Provider<AppConfigHolder> appConfigHolderProvider, javax.inject.Provider<RequestQueue> requestQueueProvider) {
    return new AdStatusServiceNetwork_MembersInjector(appConfigHolderProvider, requestQueueProvider);
  }

  @Override
  public void injectMembers(AdStatusServiceNetwork instance) {
    injectConfigHolder(instance, appConfigHolderProvider.get());
    injectRequestQueue(instance, requestQueueProvider.get());
  }

  public static void injectConfigHolder(AdStatusServiceNetwork adStatusServiceNetwork,
      AppConfigHolder appConfigHolder) {
    adStatusServiceNetwork.configHolder = appConfigHolder;
  }

  public static void injectRequestQueue(AdStatusServiceNetwork adStatusServiceNetwork,
      RequestQueue requestQueue) {
    adStatusServiceNetwork.requestQueue = requestQueue;
  }
}
