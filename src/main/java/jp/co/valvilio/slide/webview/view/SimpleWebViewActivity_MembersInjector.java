/*
 * Copies each injected dependency into the matching public field of SimpleWebViewActivity, one
 * static method per field, so every field set here must stay public and keep its type.
 * injectMembers itself sets nothing.
 */
package jp.co.valvilio.slide.webview.view;

import dagger.MembersInjector;
import jp.co.valvilio.slide.SlideApp;
import jp.co.valvilio.slide.feature.onboarding.omni.IdSdkHelper;
import jp.co.valvilio.slide.domain.CheckLoginStatusUseCase;
import jp.co.valvilio.slide.common.config.AppConfigHolder;

import javax.inject.Named;

public final class SimpleWebViewActivity_MembersInjector implements MembersInjector<SimpleWebViewActivity> {
  @Override
  public void injectMembers(SimpleWebViewActivity instance) {
  }

  @Named("staging")
  public static void injectStaging(SimpleWebViewActivity instance, boolean staging) {
    // The flag bound under the name staging; in the activity it turns off cookie copying and
    // switches SSL error handling.
    instance.staging = staging;
  }

  public static void injectSlideApp(SimpleWebViewActivity instance, SlideApp slideApp) {
    instance.slideApp = slideApp;
  }

  public static void injectIdSdkHelper(SimpleWebViewActivity instance, IdSdkHelper idSdkHelper) {
    instance.idSdkHelper = idSdkHelper;
  }

  public static void injectCheckLoginStatusUseCase(SimpleWebViewActivity instance, CheckLoginStatusUseCase checkLoginStatusUseCase) {
    instance.checkLoginStatusUseCase = checkLoginStatusUseCase;
  }

  public static void injectAppConfigHolder(SimpleWebViewActivity instance, AppConfigHolder appConfigHolder) {
    instance.appConfigHolder = appConfigHolder;
  }
}
