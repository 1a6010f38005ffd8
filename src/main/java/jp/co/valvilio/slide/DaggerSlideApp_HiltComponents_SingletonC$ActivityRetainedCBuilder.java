/*
 * Builds the activity-retained Dagger component from the singleton component given at
 * construction; savedStateHandleHolder() must be called with a non-null holder before build(),
 * which then creates an ActivityRetainedCImpl linked only to the singleton component.
 */
package jp.co.valvilio.slide;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;

final class DaggerSlideApp_HiltComponents_SingletonC$ActivityRetainedCBuilder implements SlideApp_HiltComponents$ActivityRetainedC.Builder {
  public final DaggerSlideApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  public SavedStateHandleHolder savedStateHandleHolder;

  public DaggerSlideApp_HiltComponents_SingletonC$ActivityRetainedCBuilder(
      DaggerSlideApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl) {
    this.singletonCImpl = singletonCImpl;
  }

  @Override
  public final ActivityRetainedComponentBuilder savedStateHandleHolder(
      SavedStateHandleHolder savedStateHandleHolder) {
    // A null holder is rejected at once with a NullPointerException.
    this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
    return this;
  }

  @Override
  public final ActivityRetainedComponent build() {
    // Throws IllegalStateException when the holder was never set; the holder itself is not passed
    // to the new component.
    Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
    return new DaggerSlideApp_HiltComponents_SingletonC$ActivityRetainedCImpl(singletonCImpl);
  }
}
