/*
 * Implements Dagger's MembersInjector for SlideApp. Four static setters each copy one boolean flag
 * (test, allCloud, preProd, staging) into the matching SlideApp field and carry a javax.inject
 * @Named qualifier. These direct writes require those fields to be non-private.
 */
package jp.co.valvilio.slide;

import dagger.MembersInjector;

import javax.inject.Named;

public final class SlideApp_MembersInjector implements MembersInjector<SlideApp> {
  @Override
  public void injectMembers(SlideApp instance) {
  }

  @Named("test")
  public static void setTestEnv(SlideApp instance, boolean isTest) {
    instance.isTest = isTest;
  }

  @Named("allCloud")
  public static void setAllCloud(SlideApp instance, boolean isAllCloud) {
    instance.isAllCloud = isAllCloud;
  }

  @Named("preProd")
  public static void setPreProd(SlideApp instance, boolean isPreProd) {
    instance.isPreProd = isPreProd;
  }

  @Named("staging")
  public static void setStaging(SlideApp instance, boolean isStaging) {
    instance.isStaging = isStaging;
  }
}
