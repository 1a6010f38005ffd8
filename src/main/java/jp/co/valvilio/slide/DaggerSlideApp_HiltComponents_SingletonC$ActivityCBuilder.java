/*
 * Builds the activity-level Dagger component. The singleton and activity-retained parents are
 * fixed at construction, the caller supplies the Activity through activity(), and build() hands
 * all three to a new ActivityCImpl, so activity() must be called before build().
 */
package jp.co.valvilio.slide;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

final class DaggerSlideApp_HiltComponents_SingletonC$ActivityCBuilder implements SlideApp_HiltComponents$ActivityC.Builder {
  public final DaggerSlideApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  public final DaggerSlideApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;

  public Activity activity;

  public DaggerSlideApp_HiltComponents_SingletonC$ActivityCBuilder(
      DaggerSlideApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      DaggerSlideApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
  }

  @Override
  public final ActivityComponentBuilder activity(Activity activity) {
    // A null Activity fails here with a NullPointerException instead of surfacing later inside the
    // component.
    this.activity = Preconditions.checkNotNull(activity);
    return this;
  }

  @Override
  public final ActivityComponent build() {
    // If activity() was never called the field is still null and this throws
    // IllegalStateException, so no component is created without its Activity.
    Preconditions.checkBuilderRequirement(activity, Activity.class);
    return new DaggerSlideApp_HiltComponents_SingletonC$ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
  }
}
