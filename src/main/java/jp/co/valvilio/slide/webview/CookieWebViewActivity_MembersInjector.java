/*
 * Holds the static setter that puts the named staging flag into CookieWebViewActivity. Calling
 * injectMembers on an instance always throws UnsupportedOperationException.
 */
package jp.co.valvilio.slide.webview;

import dagger.MembersInjector;

import javax.inject.Named;

public final class CookieWebViewActivity_MembersInjector implements MembersInjector<CookieWebViewActivity> {
  @Override
  public void injectMembers(CookieWebViewActivity instance) {
    // Members are set through the static injector methods only.
    throw new UnsupportedOperationException();
  }

  @Named("staging")
  public static void injectStaging(CookieWebViewActivity instance, boolean staging) {
    instance.staging = staging;
  }
}
