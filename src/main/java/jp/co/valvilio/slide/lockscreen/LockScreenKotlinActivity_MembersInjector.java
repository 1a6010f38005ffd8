/*
 * Static setter that writes the boolean bound under the name "staging" into the activity's
 * isStaging field. It holds no state of its own.
 */
package jp.co.valvilio.slide.lockscreen;

import dagger.MembersInjector;

import javax.inject.Named;

public final class LockScreenKotlinActivity_MembersInjector implements MembersInjector<LockScreenKotlinActivity> {
    @Named("staging")
    public static void injectStaging(LockScreenKotlinActivity lockScreenKotlinActivity, boolean staging) {
        lockScreenKotlinActivity.isStaging = staging;
    }
}
