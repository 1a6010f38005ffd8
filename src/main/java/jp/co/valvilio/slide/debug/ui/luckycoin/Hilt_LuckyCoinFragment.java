/*
 * Adds LuckyCoinFragment's own context wrapper and one-time injection on top of
 * HomeBottomSheetDialogFragment, using separate fields with a 2 suffix. Each onAttach overload
 * first runs the superclass version, then builds this wrapper and calls inject(). inject() is
 * final here and casts generatedComponent() to LuckyCoinFragment_GeneratedInjector.
 */
package jp.co.valvilio.slide.debug.ui.luckycoin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

import jp.co.valvilio.slide.debug.ui.HomeBottomSheetDialogFragment;

public abstract class Hilt_LuckyCoinFragment extends HomeBottomSheetDialogFragment {
  // Whether the getContext() fix is disabled, so the wrapper is returned even without a base context
  public boolean injected2;

  public ViewComponentManager.FragmentContextWrapper contextWrapper2;

  /**
   * Set before injecting, so any repeated call to this inject() leaves the fragment as already
   * injected.
   */
  public boolean injectStarted2 = false;

  private void initContextWrapper2() {
    if (contextWrapper2 == null) {
      // Wraps whatever the superclass's getContext() returns, so this wrapper sits on top of the
      // superclass's context handling.
      contextWrapper2 = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
      injected2 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void inject() {
    if (!injectStarted2) {
      injectStarted2 = true;
      ((LuckyCoinFragment_GeneratedInjector) generatedComponent()).inject((LuckyCoinFragment) this);
    }
  }

  @Override
  public Context getContext() {
    // Returns null only when the superclass reports no context and this class's fix flag is clear.
    // Otherwise the wrapper is created on demand.
    if (super.getContext() == null && !injected2) {
      return null;
    }
    initContextWrapper2();
    return contextWrapper2;
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper2();
    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone's context wraps this fragment, so views inflated from it see LuckyCoinFragment
    // through their context.
    return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Checked after the superclass attach. It holds when this class has no wrapper yet or when its
    // wrapper belongs to the attaching activity.
    Preconditions.a(contextWrapper2 == null || FragmentComponentManager.findActivity(contextWrapper2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper2();
    inject();
  }
}
