package jp.co.valvilio.slide.debug;

import com.android.volley.RequestQueue;

import dagger.MembersInjector;

import javax.inject.Named;

import jp.co.valvilio.sdtd.user.LoginService;

/**
 * Direct field writes require these fields to stay non-private in this package. The staging
 * qualifier here matches the field's.
 */
public final class SdkActivity_MembersInjector implements MembersInjector<SdkActivity> {
  public static void injectRequestQueue(SdkActivity instance, RequestQueue requestQueue) {
    instance.requestQueue = requestQueue;
  }

  public static void injectLoginService(SdkActivity instance, LoginService loginService) {
    instance.loginService = loginService;
  }

  @Named("staging")
  public static void injectStaging(SdkActivity instance, boolean staging) {
    instance.staging = staging;
  }
}
