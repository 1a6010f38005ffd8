/*
 * Injects a TrendDemoActivity. injectMembers leaves the instance untouched, so isStaging is set
 * only through the static injectIsStaging with the staging-qualified boolean.
 */
package jp.co.valvilio.slide.debug;

import dagger.MembersInjector;

import javax.inject.Named;

public final class TrendDemoActivity_MembersInjector implements MembersInjector<TrendDemoActivity> {
  @Override
  public void injectMembers(TrendDemoActivity instance) {
  }

  @Named("staging")
  public static void injectIsStaging(TrendDemoActivity instance, boolean isStaging) {
    instance.isStaging = isStaging;
  }
}
