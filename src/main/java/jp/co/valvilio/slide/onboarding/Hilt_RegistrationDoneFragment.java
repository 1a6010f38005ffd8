/*
 * Hilt base for the registration-done fragment that wraps the fragment's context in a component
 * context wrapper and injects dependencies once, on attach. Both onAttach overloads build the
 * wrapper before injecting. getContext hands out that wrapper instead of the raw context, and the
 * layout inflater is cloned around a wrapper so that inflated views see it too.
 */
package jp.co.valvilio.slide.onboarding;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

import jp.co.valvilio.slide.BaseFragment;

abstract class Hilt_RegistrationDoneFragment extends BaseFragment {
  public ViewComponentManager.FragmentContextWrapper componentContextWrapper;

  public boolean injected = false;

  public boolean fragmentGetContextFixEnabled;

  public Hilt_RegistrationDoneFragment() {
  }

  private void initializeContextWrapper() {
      // The wrapper is created only once; later calls reuse the first one, even after another
      // attach.
      if (componentContextWrapper == null) {
          componentContextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
          fragmentGetContextFixEnabled = FragmentGetContextFix.a(super.getContext());
      }
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ((RegistrationDoneFragment_GeneratedInjector) componentManager()).inject((RegistrationDoneFragment) this);
    }
  }

  @Override
  public Context getContext() {
      // Before attach the superclass context is null; unless fragmentGetContextFixEnabled is set,
      // null is returned instead of building a wrapper around a null context.
      if (super.getContext() == null && !fragmentGetContextFixEnabled) {
          return null;
      }
      initializeContextWrapper();
      return componentContextWrapper;
  }

  @Override
  public final void onAttach(Context context) {
      super.onAttach(context);
      initializeContextWrapper();
      inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
      return superInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(superInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A repeated attach passes only when the existing wrapper belongs to this same activity.
    Preconditions.a(componentContextWrapper == null ||
        FragmentComponentManager.b(componentContextWrapper) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");

    initializeContextWrapper();
    inject();
  }
}
