/*
 * Wraps the fragment's context in a fragment-bound wrapper and runs member injection once when the
 * fragment attaches. Both onAttach overloads call initContextWrapper and then inject, and the null
 * check and injected flag turn any repeat of those calls into a no-op. getContext and
 * onGetLayoutInflater return wrapped contexts instead of the host's own, so lookups made from them
 * resolve against this fragment.
 */
package jp.co.valvilio.slide.feature.search.screen.result;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

import jp.co.valvilio.slide.feature.search.screen.SearchBaseFragment;

public abstract class Hilt_SearchResultFragment extends SearchBaseFragment {
  /**
   * Built once, from the base context, the first time initContextWrapper runs, and then kept;
   * onAttach(Activity) checks its activity against each new host.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Holds the result of isFragmentGetContextFixDisabled; when true, getContext keeps returning the
   * existing wrapper even after the base context has become null.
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
    // Throws when a wrapper already exists for one activity and the fragment is now attached to a
    // different one.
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
      // The flag is set before the injector runs, so injection is never retried, even if the call
      // throws.
      injected = true;
      ((SearchResultFragment_GeneratedInjector) generatedComponent()).inject((SearchResultFragment) this);
    }
  }
}
