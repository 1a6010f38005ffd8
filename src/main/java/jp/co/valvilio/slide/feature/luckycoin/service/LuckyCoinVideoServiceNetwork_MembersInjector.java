package jp.co.valvilio.slide.feature.luckycoin.service;

import com.android.volley.RequestQueue;

import dagger.MembersInjector;

public final class LuckyCoinVideoServiceNetwork_MembersInjector implements MembersInjector<LuckyCoinVideoServiceNetwork> {
  /**
   * Sets the field directly, so requestQueue must stay non-private and non-final.
   */
  public static void injectRequestQueue(LuckyCoinVideoServiceNetwork instance,
      RequestQueue requestQueue) {
    instance.requestQueue = requestQueue;
  }
}
