/*
 * Static setter that writes the boolean bound under the name "staging" into the activity's
 * stagingMode field. It holds no state of its own.
 */
package jp.co.valvilio.slide.home;

import dagger.MembersInjector;

import javax.inject.Named;

public final class LockScreenSettingActivity_MembersInjector implements MembersInjector<LockScreenSettingActivity> {
    @Named("staging")
    public static void injectStaging(LockScreenSettingActivity lockScreenSettingActivity, boolean staging) {
        lockScreenSettingActivity.stagingMode = staging;
    }
}
