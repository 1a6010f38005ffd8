package jp.co.valvilio.slide.webview.view;

import dagger.MembersInjector;

import javax.inject.Named;

public final class WebViewActivity3_MembersInjector implements MembersInjector<WebViewActivity3> {
  @Override
  public void injectMembers(WebViewActivity3 instance) {
  }

  @Named("staging")
  public static void injectStaging(WebViewActivity3 instance, boolean isDebugBuild) {
    instance.isDebugBuild = isDebugBuild;
  }
}
