/*
 * Dagger members injector for LoggingServiceNetwork. injectMembers takes one RequestQueue and one
 * AppConfigHolder from their providers and writes them into the instance's fields, the request
 * queue first. The static inject methods let a caller set either field directly without a
 * provider.
 */
package jp.co.valvilio.slide.common.tracking;

import com.android.volley.RequestQueue;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.valvilio.slide.common.config.AppConfigHolder;

public final class LoggingServiceNetwork_MembersInjector implements MembersInjector<LoggingServiceNetwork> {
  private final Provider<RequestQueue> requestQueueProvider;
  private final Provider<AppConfigHolder> configHolderProvider;

  public LoggingServiceNetwork_MembersInjector(Provider<RequestQueue> requestQueueProvider,
      Provider<AppConfigHolder> configHolderProvider) {
    this.requestQueueProvider = requestQueueProvider;
    this.configHolderProvider = configHolderProvider;
  }

  @Override
  public void injectMembers(LoggingServiceNetwork instance) {
    // get() is called on each provider for every injection, so each provider's own scoping decides
    // whether instances are shared.
    injectRequestQueue(instance, requestQueueProvider.get());
    injectConfigHolder(instance, configHolderProvider.get());
  }

  public static void injectRequestQueue(LoggingServiceNetwork instance, RequestQueue requestQueue) {
    instance.requestQueue = requestQueue;
  }

  public static void injectConfigHolder(LoggingServiceNetwork instance,
      AppConfigHolder configHolder) {
    instance.configHolder = configHolder;
  }
}
