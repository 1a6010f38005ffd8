/*
 * Builds the fragment-level Dagger component beneath a given activity component. The singleton,
 * activity-retained and activity components are fixed at construction, fragment() supplies the
 * Fragment, and build() creates a FragmentCImpl from the three parents, so fragment() must come
 * before build().
 */
package jp.co.valvilio.slide;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

final class DaggerSlideApp_HiltComponents_SingletonC$FragmentCBuilder implements SlideApp_HiltComponents$FragmentC.Builder {
  public final DaggerSlideApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  public final DaggerSlideApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;

  public final DaggerSlideApp_HiltComponents_SingletonC$ActivityCImpl activityCImpl;

  public Fragment fragment;

  public DaggerSlideApp_HiltComponents_SingletonC$FragmentCBuilder(
      DaggerSlideApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      DaggerSlideApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl,
      DaggerSlideApp_HiltComponents_SingletonC$ActivityCImpl activityCImpl) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
    this.activityCImpl = activityCImpl;
  }

  @Override
  public final FragmentComponentBuilder fragment(Fragment fragment) {
    // A null Fragment is rejected immediately with a NullPointerException.
    this.fragment = Preconditions.checkNotNull(fragment);
    return this;
  }

  @Override
  public final FragmentComponent build() {
    // Throws IllegalStateException if fragment() was never called; the Fragment is only checked
    // here and is not passed to the new component.
    Preconditions.checkBuilderRequirement(fragment, Fragment.class);
    return new DaggerSlideApp_HiltComponents_SingletonC$FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl);
  }
}
