/*
 * Fills CookieWebViewActivity's injected fields from Dagger providers. injectMembers takes a value
 * from each provider and assigns staging first, then loginService. It does this through static
 * setters that can also be called one field at a time.
 */
package jp.co.valvilio.slide.webview.view;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

import jp.co.valvilio.sdtd.user.LoginService;

public final class CookieWebViewActivity_MembersInjector implements MembersInjector<CookieWebViewActivity> {
  private final Provider<Boolean> stagingProvider;

  private final Provider<LoginService> loginServiceProvider;

  public CookieWebViewActivity_MembersInjector(Provider<Boolean> stagingProvider,
      Provider<LoginService> loginServiceProvider) {
    this.stagingProvider = stagingProvider;
    this.loginServiceProvider = loginServiceProvider;
  }

  @Override
  public void injectMembers(CookieWebViewActivity instance) {
    injectStaging(instance, stagingProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
  }

  /**
   * The boolean comes from the binding named "staging". It decides whether cookie copying is
   * skipped.
   */
  @Named("staging")
  public static void injectStaging(CookieWebViewActivity instance, boolean staging) {
    instance.staging = staging;
  }

  public static void injectLoginService(CookieWebViewActivity instance, LoginService loginService) {
    instance.loginService = loginService;
  }
}
