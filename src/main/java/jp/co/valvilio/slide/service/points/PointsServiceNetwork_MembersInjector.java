package jp.co.valvilio.slide.service.points;

import com.android.volley.RequestQueue;

import dagger.MembersInjector;

public final class PointsServiceNetwork_MembersInjector implements MembersInjector<PointsServiceNetwork> {
  private final javax.inject.Provider<RequestQueue> requestQueueProvider;

  public PointsServiceNetwork_MembersInjector(javax.inject.Provider<RequestQueue> requestQueueProvider) {
    this.requestQueueProvider = requestQueueProvider;
  }

  @Override
  public void injectMembers(PointsServiceNetwork instance) {
    injectRequestQueue(instance, requestQueueProvider.get());
  }

  public static void injectRequestQueue(PointsServiceNetwork instance, RequestQueue requestQueue) {
    instance.requestQueue = requestQueue;
  }
}
