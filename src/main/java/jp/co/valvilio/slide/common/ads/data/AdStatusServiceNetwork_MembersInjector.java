package jp.co.valvilio.slide.common.ads.data;

import com.android.volley.RequestQueue;

import dagger.MembersInjector;

import jp.co.valvilio.slide.common.config.AppConfigHolder;

public final class AdStatusServiceNetwork_MembersInjector implements MembersInjector<AdStatusServiceNetwork> {
  public static void injectConfigHolder(AdStatusServiceNetwork adStatusServiceNetwork,
      AppConfigHolder appConfigHolder) {
    adStatusServiceNetwork.configHolder = appConfigHolder;
  }

  public static void injectRequestQueue(AdStatusServiceNetwork adStatusServiceNetwork,
      RequestQueue requestQueue) {
    adStatusServiceNetwork.requestQueue = requestQueue;
  }
}
