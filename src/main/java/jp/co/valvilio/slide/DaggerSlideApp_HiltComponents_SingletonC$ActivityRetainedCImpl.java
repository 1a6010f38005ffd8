/*
 * Holds the activity-retained Dagger scope beneath the singleton component, handing out builders
 * for activity components and one lifecycle object per instance. Every activity builder it returns
 * carries both this instance and the singleton component, so the activity components made from it
 * share the same two parents.
 */
package jp.co.valvilio.slide;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

final class DaggerSlideApp_HiltComponents_SingletonC$ActivityRetainedCImpl extends SlideApp_HiltComponents$ActivityRetainedC {
  /**
   * Self-reference handed to child builders so they receive this exact instance as their retained
   * parent.
   */
  public final DaggerSlideApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl = this;

  public final DaggerSlideApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  public final Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;

  public DaggerSlideApp_HiltComponents_SingletonC$ActivityRetainedCImpl(
      DaggerSlideApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl) {
    this.singletonCImpl = singletonCImpl;
    // DoubleCheck caches the first value the provider returns, so getActivityRetainedLifecycle
    // gives the same object on every call for this component instance.
    this.activityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>());
  }

  /**
   * The lifecycle is the only binding here, so get() needs no id switch and delegates straight to
   * the lifecycle module factory.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
    }
  }

  @Override
  public final ActivityComponentBuilder activityComponentBuilder() {
    return new DaggerSlideApp_HiltComponents_SingletonC$ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
  }

  @Override
  public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return activityRetainedLifecycleProvider.get();
  }
}
