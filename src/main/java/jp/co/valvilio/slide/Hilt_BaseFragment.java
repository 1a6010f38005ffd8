/*
 * Fragment base that wraps the host context in a component-aware ContextWrapper and injects the
 * BaseFragment members on attach. ensureContextWrapper creates the wrapper once and reads the
 * get-context fix flag at the same time. getContext returns that cached wrapper, while
 * onGetLayoutInflater clones the inflater around a fresh wrapper. Both onAttach overloads create
 * the wrapper before calling inject. injected4 makes inject run at most once per instance.
 */
package jp.co.valvilio.slide;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import jp.co.valvilio.slide.common.BaseTrackingFragment;

public abstract class Hilt_BaseFragment extends BaseTrackingFragment {
  public ContextWrapper componentContext;

  public boolean disableGetContextFix;

  public boolean injected4 = false;

  public Hilt_BaseFragment() {
  }

  @Override
  public void inject() {
    if (!injected4) {
      injected4 = true;
      ((BaseFragment_GeneratedInjector) generatedComponent()).inject((BaseFragment) this);
    }
  }

  public final void ensureContextWrapper() {
    if (componentContext == null) {
      // The wrapper is built from the context present at the first call, and it is kept while the
      // field is non-null.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // disableGetContextFix stays false until the wrapper exists, so a fragment never attached
    // reports null. Once the fix is read as disabled, the cached wrapper is returned even after
    // detach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A new wrapper is made on each call; it is separate from componentContext.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A repeated attach must reach the same activity as the cached wrapper; attaching to a
    // different activity throws IllegalStateException.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
