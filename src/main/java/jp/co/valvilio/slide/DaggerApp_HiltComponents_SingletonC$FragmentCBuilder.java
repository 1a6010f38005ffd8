/*
 * Collects the fragment that a new fragment component is built for. The caller passes the fragment
 * to a(), which rejects null, and then calls build(). build() fails unless a() ran first, and the
 * new FragmentCImpl receives the three parent components captured in the constructor.
 */
package jp.co.valvilio.slide;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

import java.util.Objects;

final class DaggerApp_HiltComponents_SingletonC$FragmentCBuilder implements App_HiltComponents$FragmentC.Builder {
   public final DaggerApp_HiltComponents_SingletonC$ActivityCImpl activityComponent;
   public final DaggerApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedComponent;
   public Fragment fragment;
   public final DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonComponent;

   public DaggerApp_HiltComponents_SingletonC$FragmentCBuilder(DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonComponent, DaggerApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedComponent, DaggerApp_HiltComponents_SingletonC$ActivityCImpl activityComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
   }

   @Override
   public final FragmentComponent build() {
      // checkBuilderRequirement throws IllegalStateException while fragment is still null, so
      // calling build() before a(fragment) fails here instead of producing a component.
      Preconditions.checkBuilderRequirement(this.fragment, Fragment.class);
      return new DaggerApp_HiltComponents_SingletonC$FragmentCImpl(this.singletonComponent, this.activityRetainedComponent, this.activityComponent);
   }

   @Override
   public final FragmentComponentBuilder a(Fragment fragment) {
      this.fragment = Objects.requireNonNull(fragment);
      // Returning this lets a(fragment).build() chain in one expression.
      return this;
   }
}
