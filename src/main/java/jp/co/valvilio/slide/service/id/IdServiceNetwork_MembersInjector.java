package jp.co.valvilio.slide.service.id;

import com.android.volley.RequestQueue;

import dagger.MembersInjector;

import jp.co.valvilio.slide.common.user.data.UserPref;
import jp.co.valvilio.slide.feature.onboarding.omni.IdSdkHelper;

public final class IdServiceNetwork_MembersInjector implements MembersInjector<IdServiceNetwork> {
  private final javax.inject.Provider<RequestQueue> requestQueueProvider;
  private final javax.inject.Provider<UserPref> userPrefProvider;
  private final javax.inject.Provider<IdSdkHelper> idSdkHelperProvider;

  public IdServiceNetwork_MembersInjector(javax.inject.Provider<RequestQueue> requestQueueProvider,
      javax.inject.Provider<UserPref> userPrefProvider, javax.inject.Provider<IdSdkHelper> idSdkHelperProvider) {
    this.requestQueueProvider = requestQueueProvider;
    this.userPrefProvider = userPrefProvider;
    this.idSdkHelperProvider = idSdkHelperProvider;
  }

  @Override
  public void injectMembers(IdServiceNetwork instance) {
    injectRequestQueue(instance, requestQueueProvider.get());
    injectUserPref(instance, userPrefProvider.get());
    injectIdSdkHelper(instance, idSdkHelperProvider.get());
  }

  public static void injectRequestQueue(IdServiceNetwork instance, RequestQueue requestQueue) {
    instance.requestQueue = requestQueue;
  }

  public static void injectUserPref(IdServiceNetwork instance, UserPref userPref) {
    instance.userPref = userPref;
  }

  public static void injectIdSdkHelper(IdServiceNetwork instance, IdSdkHelper idSdkHelper) {
    instance.idSdkHelper = idSdkHelper;
  }
}
