package jp.co.valvilio.slide.webview.view;

import dagger.MembersInjector;

import javax.inject.Named;

public final class SimpleWebViewActivity_MembersInjector implements MembersInjector<SimpleWebViewActivity> {
  @Override
  public void injectMembers(SimpleWebViewActivity instance) {
  }

  @Named("staging")
  public static void injectStaging(SimpleWebViewActivity instance, boolean staging) {
    instance.staging = staging;
  }
}
