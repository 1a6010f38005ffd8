/*
 * Builder for the ViewModel-scoped component. savedStateHandle and viewModelLifecycle must both be
 * set with non-null values before build. Each setter rejects null at once, and build throws
 * IllegalStateException if either was skipped. The built ViewModelCImpl receives the singleton and
 * activity-retained components plus the SavedStateHandle; the lifecycle is checked but not passed
 * on.
 */
package jp.co.valvilio.slide;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

final class DaggerSlideApp_HiltComponents_SingletonC$ViewModelCBuilder implements SlideApp_HiltComponents$ViewModelC.Builder {
  public final DaggerSlideApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  public final DaggerSlideApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;

  public SavedStateHandle savedStateHandle;

  public ViewModelLifecycle viewModelLifecycle;

  public DaggerSlideApp_HiltComponents_SingletonC$ViewModelCBuilder(
      DaggerSlideApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      DaggerSlideApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
  }

  @Override
  public ViewModelComponentBuilder savedStateHandle(
      SavedStateHandle handle) {
    this.savedStateHandle = Preconditions.checkNotNull(handle);
    return this;
  }

  @Override
  public ViewModelComponentBuilder viewModelLifecycle(
      ViewModelLifecycle viewModelLifecycle) {
    this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
    return this;
  }

  @Override
  public ViewModelComponent build() {
    // Both requirements are checked before construction, so a missing lifecycle fails here even
    // though the component never uses it.
    Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
    Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
    return new DaggerSlideApp_HiltComponents_SingletonC$ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle);
  }
}
