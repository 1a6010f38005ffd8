/*
 * Builds the activity-retained component: it holds the singleton component passed in at
 * construction and gives that same instance to each new ActivityRetainedCImpl that build()
 * returns, so every retained component shares one singleton graph.
 */
package jp.co.valvilio.slide;

import dagger.hilt.android.components.ActivityRetainedComponent;

final class DaggerApp_HiltComponents_SingletonC$ActivityRetainedCBuilder implements App_HiltComponents$ActivityRetainedC.Builder {
   public final DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonComponent;

   public DaggerApp_HiltComponents_SingletonC$ActivityRetainedCBuilder(DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonComponent) {
      this.singletonComponent = singletonComponent;
   }

   @Override
   public final ActivityRetainedComponent build() {
      return new DaggerApp_HiltComponents_SingletonC$ActivityRetainedCImpl(this.singletonComponent);
   }
}
