/*
 * Adds a context wrapper and one-time injection for HomeFragment on top of BaseFragment. Each
 * onAttach overload builds the wrapper from the base context, then calls inject(). inject() casts
 * generatedComponent() to HomeFragment_GeneratedInjector. getContext() and onGetLayoutInflater
 * return wrappers tied to this fragment.
 */
package jp.co.valvilio.slide.debug.ui.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

import jp.co.valvilio.slide.BaseFragment;

public abstract class Hilt_HomeFragment extends BaseFragment {
  // Whether the getContext() fix is disabled, so the wrapper is returned even without a base context
  public boolean injected;

  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Set before injecting, so a second onAttach call or a direct call to inject() does nothing.
   */
  public boolean injectStarted = false;

  private void initContextWrapper() {
    if (contextWrapper == null) {
      // Created only once. Later attaches reuse this wrapper instead of rebuilding it.
      contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
      injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void inject() {
    if (!injectStarted) {
      injectStarted = true;
      ((HomeFragment_GeneratedInjector) generatedComponent()).inject((HomeFragment) this);
    }
  }

  @Override
  public Context getContext() {
    // Returns null only when there is no base context and the fix is enabled. For example, after
    // detach with the fix disabled, the old wrapper is still returned.
    if (super.getContext() == null && !injected) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone's context wraps this fragment, so views inflated from it see the fragment through
    // their context.
    return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes on the first attach, when no wrapper exists yet, or when the wrapper's activity
    // equals the attaching activity.
    Preconditions.a(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }
}
