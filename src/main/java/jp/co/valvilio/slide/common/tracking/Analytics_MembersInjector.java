/*
 * Dagger members injector that sets the loginService field of an Analytics instance to a
 * LoginService taken from its provider each time injectMembers runs.
 */
package jp.co.valvilio.slide.common.tracking;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.valvilio.sdtd.user.LoginService;

public final class Analytics_MembersInjector implements MembersInjector<Analytics> {
  private final Provider<LoginService> loginServiceProvider;

  public Analytics_MembersInjector(Provider<LoginService> loginServiceProvider) {
    this.loginServiceProvider = loginServiceProvider;
  }

  @Override
  public void injectMembers(Analytics instance) {
    injectLoginService(instance, loginServiceProvider.get());
  }

  /**
   * Static so a caller holding a LoginService can set the field directly without a provider.
   */
  public static void injectLoginService(Analytics instance, LoginService loginService) {
    instance.loginService = loginService;
  }
}
