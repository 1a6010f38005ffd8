/*
 * Hilt base for the omikuji bottom sheet fragment. It wraps the fragment's context and injects the
 * fragment once it is attached. Both onAttach overloads call super first, then build the wrapper,
 * then inject. getContext and the layout inflater return wrappers tied to this fragment.
 */
package jp.co.valvilio.slide.feature.omikuji;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

import jp.co.valvilio.slide.common.ui.HomeBottomSheetDialogFragment;

import org.jetbrains.annotations.NotNull;

public abstract class Hilt_OmikujiFragment extends HomeBottomSheetDialogFragment {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Copied from the fix-disabled flag when the wrapper is made; when it is true, getContext
   * returns the cached wrapper even after the base context becomes null.
   */
  public boolean contextFixed;

  public boolean injected = false;

  @Override
  public final void inject() {
    // Whichever onAttach overload runs first performs the injection; the flag makes every later
    // call a no-op.
    if (!injected) {
      injected = true;
      ((OmikujiFragment_GeneratedInjector) generatedComponent()).injectOmikujiFragment((OmikujiFragment) this);
    }
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextFixed) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }


  @Override
  public void onAttach(Context context) {
    // Super runs first because the wrapper is built from super.getContext(), which is only set
    // once the base attach is done.
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
    // For example, attaching to activity A and then to A again passes, but a later attach to
    // activity B fails with this message.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
