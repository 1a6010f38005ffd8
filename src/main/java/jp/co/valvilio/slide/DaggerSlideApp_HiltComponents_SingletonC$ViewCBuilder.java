/*
 * Builder for the view-scoped component. It records the View to inject, then creates ViewCImpl
 * holding only the singleton component. The activity-retained and activity components given to the
 * constructor are not kept. build throws IllegalStateException if view was never set.
 */
package jp.co.valvilio.slide;

import android.view.View;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.internal.Preconditions;

final class DaggerSlideApp_HiltComponents_SingletonC$ViewCBuilder implements SlideApp_HiltComponents$ViewC.Builder {
  public final DaggerSlideApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  public View view;

  public DaggerSlideApp_HiltComponents_SingletonC$ViewCBuilder(
      DaggerSlideApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      DaggerSlideApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl,
      DaggerSlideApp_HiltComponents_SingletonC$ActivityCImpl activityCImpl) {
    this.singletonCImpl = singletonCImpl;
  }

  @Override
  public ViewComponentBuilder view(View view) {
    // A null view is rejected here with NullPointerException, before build is reached.
    this.view = Preconditions.checkNotNull(view);
    return this;
  }

  @Override
  public ViewComponent build() {
    Preconditions.checkBuilderRequirement(view, View.class);
    return new DaggerSlideApp_HiltComponents_SingletonC$ViewCImpl(singletonCImpl);
  }
}
