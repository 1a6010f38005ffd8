package jp.co.valvilio.slide.webview.view;

import dagger.MembersInjector;

import javax.inject.Named;

public final class GuideWebViewActivity_MembersInjector implements MembersInjector<GuideWebViewActivity> {
  @Override
  public void injectMembers(GuideWebViewActivity instance) {
  }

  @Named("staging")
  public static void injectStaging(GuideWebViewActivity instance, boolean staging) {
    instance.staging = staging;
  }
}
