/*
 * Collects the View that a view component is built for. a() stores it after rejecting null, and
 * build() requires that call first, then returns a ViewCImpl that holds only the singleton
 * component.
 */
package jp.co.valvilio.slide;

import android.view.View;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.internal.Preconditions;

import java.util.Objects;

final class DaggerApp_HiltComponents_SingletonC$ViewCBuilder implements App_HiltComponents$ViewC.Builder {
   public View view;
   public final DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonComponent;

   /**
    * Only the singleton component is kept, so views built through this builder receive
    * singleton-held values only.
    */
   public DaggerApp_HiltComponents_SingletonC$ViewCBuilder(DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonComponent, DaggerApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedComponent, DaggerApp_HiltComponents_SingletonC$ActivityCImpl activityComponent) {
      this.singletonComponent = singletonComponent;
   }

   @Override
   public final ViewComponent build() {
      // Throws IllegalStateException while view is still null.
      Preconditions.checkBuilderRequirement(this.view, View.class);
      return new DaggerApp_HiltComponents_SingletonC$ViewCImpl(this.singletonComponent);
   }

   @Override
   public final ViewComponentBuilder a(View view) {
      this.view = Objects.requireNonNull(view);
      return this;
   }
}
