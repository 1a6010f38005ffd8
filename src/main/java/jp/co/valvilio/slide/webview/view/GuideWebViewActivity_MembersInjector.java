/*
 * Static setters write each injected value into GuideWebViewActivity's public fields: the staging
 * flag, the preference store and the app object.
 */
package jp.co.valvilio.slide.webview.view;

import dagger.MembersInjector;
import jp.co.valvilio.slide.common.prefs.AppPref;
import jp.co.valvilio.slide.SlideApp;

import javax.inject.Named;

public final class GuideWebViewActivity_MembersInjector implements MembersInjector<GuideWebViewActivity> {
  @Override
  public void injectMembers(GuideWebViewActivity instance) {
  }

  /**
   * The Named qualifier marks which boolean binding feeds the staging field.
   */
  @Named("staging")
  public static void injectStaging(GuideWebViewActivity instance, boolean staging) {
    instance.staging = staging;
  }

  public static void injectAppPref(GuideWebViewActivity instance, AppPref appPref) {
    instance.appPref = appPref;
  }

  public static void injectSlideApp(GuideWebViewActivity instance, SlideApp slideApp) {
    instance.slideApp = slideApp;
  }
}
