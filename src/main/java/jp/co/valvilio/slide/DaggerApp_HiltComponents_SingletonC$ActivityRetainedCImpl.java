/*
 * Activity-retained component that links the singleton component to activity builders. The
 * constructor stores itself and the singleton component, then runs initialize(), which wraps a
 * SwitchingProvider for the retained lifecycle. getActivityRetainedLifecycle() reads through that
 * wrapper, and a() hands both components to a new activity builder.
 */
package jp.co.valvilio.slide;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

final class DaggerApp_HiltComponents_SingletonC$ActivityRetainedCImpl extends App_HiltComponents$ActivityRetainedC {
   public final DaggerApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedComponent;
   public Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;
   public final DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonComponent;

   public DaggerApp_HiltComponents_SingletonC$ActivityRetainedCImpl(DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonComponent) {
      // activityRetainedComponent points back at this instance, so child builders receive the same
      // retained component they were created from.
      this.activityRetainedComponent = this;
      this.singletonComponent = singletonComponent;
      // initialize() must run here. Until it does, activityRetainedLifecycleProvider is null and
      // getActivityRetainedLifecycle() would throw a NullPointerException.
      this.initialize();
   }

   private void initialize() {
      this.activityRetainedLifecycleProvider = DoubleCheck.b(new SwitchingProvider<>());
   }

   @Override
   public final ActivityComponentBuilder a() {
      return new DaggerApp_HiltComponents_SingletonC$ActivityCBuilder(this.singletonComponent, this.activityRetainedComponent);
   }

   @Override
   public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return this.activityRetainedLifecycleProvider.get();
   }

   public static final class SwitchingProvider<T> implements Provider<T> {
      @Override
      public final T get() {
         return (T)ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.a();
      }
   }
}
