package jp.co.valvilio.slide.feature.onboarding.omni;

import dagger.MembersInjector;

import javax.inject.Named;

public final class IdSdkHelper_MembersInjector implements MembersInjector<IdSdkHelper> {
  @Named("test")
  public static void setTestEnvironment(IdSdkHelper instance, boolean testEnvironment) {
    instance.isTest = testEnvironment;
  }

  @Named("staging")
  public static void setStaging(IdSdkHelper instance, boolean staging) {
    instance.isStaging = staging;
  }
}
