/*
 * Base class for ProfileInterestsFragment that wires it into Hilt. On attach it wraps the host
 * context in a FragmentContextWrapper and then injects the fragment through
 * ProfileInterestsFragment_GeneratedInjector, at most once per instance. Both onAttach overloads
 * run the same two steps, and the Activity overload first checks that the fragment is not
 * reattached to a different activity. getContext and the layout inflater both hand out wrapped
 * contexts, so views the fragment inflates can reach its component.
 */
package jp.co.valvilio.slide.onboarding.interests;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

import jp.co.valvilio.slide.common.BaseTrackingFragment;

abstract class Hilt_ProfileInterestsFragment extends BaseTrackingFragment {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean contextFixApplied;

  public boolean injected = false;

  public Hilt_ProfileInterestsFragment() {}

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A fragment kept across a new activity would still hold a wrapper tied to the old one, so
    // that case fails this state check instead of continuing.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned around a fresh wrapper, so every view inflated by this fragment sees
    // the fragment-scoped context.
    return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
      // The flag is recorded once, together with the wrapper, and getContext reads it on later
      // calls.
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attach the base context is null, and unless the flag is set null is returned, as a
    // plain fragment would, instead of creating a wrapper.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public final void inject() {
    if (!injected) {
      // The flag is set before injecting, so a second attach, or both onAttach paths running, does
      // not inject twice.
      injected = true;
      ((ProfileInterestsFragment_GeneratedInjector) generatedComponent())
          .inject((ProfileInterestsFragment) this);
    }
  }
}
