/*
 * Wraps the fragment's context in a fragment-bound wrapper and runs member injection once when the
 * fragment attaches. Both onAttach overloads call initContextWrapper and then inject, and the null
 * check and injected flag turn any repeat into a no-op. getContext and onGetLayoutInflater hand
 * out wrapped contexts instead of the host's own, so lookups made from them resolve against this
 * fragment.
 */
package jp.co.valvilio.slide.feature.search.screen.textentry;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

import jp.co.valvilio.slide.feature.search.screen.SearchBaseFragment;

public abstract class Hilt_SearchTextEntryFragment extends SearchBaseFragment {
  /**
   * Created once from the base context by initContextWrapper and then reused; onAttach(Activity)
   * compares its activity with each new host.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Stores isFragmentGetContextFixDisabled; when true, getContext still returns the wrapper after
   * the base context turns null.
   */
  public boolean hasFragmentContextFix;

  public boolean injected = false;

  @Override
  public Context getContext() {
    if (super.getContext() == null && !hasFragmentContextFix) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context wrapped around this fragment
    return original.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(original, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails when a wrapper built for one activity exists and the fragment is attached to another.
    Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasFragmentContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void inject() {
    if (!injected) {
      // Set before the injector call, so a throw inside it leaves the fragment marked injected and
      // it is not retried.
      injected = true;
      ((SearchTextEntryFragment_GeneratedInjector) generatedComponent()).inject((SearchTextEntryFragment) this);
    }
  }
}
