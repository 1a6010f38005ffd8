/*
 * Collects the two inputs a view-model component needs: a SavedStateHandle through a() and a
 * ViewModelLifecycle through b(). Each setter rejects null and returns this for chaining. build()
 * requires both to have been set, in either order, and then returns a ViewModelCImpl bound to the
 * singleton and activity-retained components.
 */
package jp.co.valvilio.slide;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

import java.util.Objects;

final class DaggerApp_HiltComponents_SingletonC$ViewModelCBuilder implements App_HiltComponents$ViewModelC.Builder {
   public final DaggerApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedComponent;
   public SavedStateHandle savedStateHandle;
   public final DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonComponent;
   public ViewModelLifecycle viewModelLifecycle;

   public DaggerApp_HiltComponents_SingletonC$ViewModelCBuilder(DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonComponent, DaggerApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
   }

   @Override
   public final ViewModelComponent build() {
      // The handle is checked before the lifecycle, so when both are missing the
      // IllegalStateException names SavedStateHandle.
      Preconditions.checkBuilderRequirement(this.savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(this.viewModelLifecycle, ViewModelLifecycle.class);
      return new DaggerApp_HiltComponents_SingletonC$ViewModelCImpl(this.singletonComponent, this.activityRetainedComponent);
   }

   @Override
   public final ViewModelComponentBuilder a(SavedStateHandle savedStateHandle) {
      this.savedStateHandle = Objects.requireNonNull(savedStateHandle);
      return this;
   }

   @Override
   public final ViewModelComponentBuilder b(ViewModelLifecycle viewModelLifecycle) {
      // A second call replaces the lifecycle stored earlier.
      this.viewModelLifecycle = Objects.requireNonNull(viewModelLifecycle);
      return this;
   }
}
