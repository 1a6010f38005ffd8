/*
 * Static helper that writes the boolean qualified by @Named("staging") into a
 * LockScreenKotlinActivity's stagingEnabled field.
 */
package jp.co.valvilio.slide.feature.lockscreen;

import javax.inject.Named;

public final class LockScreenKotlinActivity_MembersInjector {
   @Named("staging")
   public static void injectStaging(LockScreenKotlinActivity instance, boolean staging) {
      instance.stagingEnabled = staging;
   }
}
