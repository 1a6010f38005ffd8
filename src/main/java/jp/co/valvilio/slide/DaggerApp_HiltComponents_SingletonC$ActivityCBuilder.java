/*
 * Gathers the Activity that a new activity-level component needs, then builds that component. The
 * component is wired to the singleton and activity-retained components passed into the
 * constructor. Callers must call activity(...) before build(), because the builder keeps the
 * Activity in a field between the two calls.
 */
package jp.co.valvilio.slide;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

import jp.co.valvilio.slide.service.ad.reward.RewardedAdModule;

final class DaggerApp_HiltComponents_SingletonC$ActivityCBuilder implements App_HiltComponents$ActivityC.Builder {
    private final DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

    private final DaggerApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * This stays null until activity() is called, and build() rejects a null value here.
     */
    private Activity activity;

    public DaggerApp_HiltComponents_SingletonC$ActivityCBuilder(
            DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
            DaggerApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public final ActivityComponentBuilder activity(Activity activity) {
        // A null Activity is rejected here, when it is set, rather than later in build().
        this.activity = Preconditions.checkNotNull(activity);
        return this;
    }

    @Override
    public final ActivityComponent build() {
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        // Every build() call passes a newly created RewardedAdModule, together with the shared
        // parents and the stored Activity.
        return new DaggerApp_HiltComponents_SingletonC$ActivityCImpl(singletonCImpl, activityRetainedCImpl, new RewardedAdModule(), activity);
    }
}
