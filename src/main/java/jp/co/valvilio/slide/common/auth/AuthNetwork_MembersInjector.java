package jp.co.valvilio.slide.common.auth;

import dagger.MembersInjector;

import jp.co.valvilio.sdtd.user.LoginService;
import jp.co.valvilio.slide.common.config.AppConfigHolder;
import jp.co.valvilio.slide.common.user.data.UserPref;

public final class AuthNetwork_MembersInjector implements MembersInjector<AuthNetwork> {
  public static void injectLoginService(AuthNetwork authNetwork, LoginService loginService) {
    authNetwork.loginService = loginService;
  }

  public static void injectConfigHolder(AuthNetwork authNetwork, AppConfigHolder appConfigHolder) {
    authNetwork.configHolder = appConfigHolder;
  }

  public static void injectUserPref(AuthNetwork authNetwork, UserPref userPref) {
    authNetwork.userPref = userPref;
  }

  public static void injectTokenManager(AuthNetwork authNetwork,
      SpsAccessTokenManager spsAccessTokenManager) {
    authNetwork.tokenManager = spsAccessTokenManager;
  }
}
