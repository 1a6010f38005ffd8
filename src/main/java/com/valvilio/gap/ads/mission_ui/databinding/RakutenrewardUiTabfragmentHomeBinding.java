/*
 * Describes the home tab's binding: a custom web view and two FragmentContainerView slots, with no
 * bindable variables. Construction is left to a subclass. Every static inflate overload ends in
 * ViewDataBinding.inflateInternal with the home tab layout id, using DataBindingUtil's default
 * component when the caller gives none. bind does the same through ViewDataBinding.bind before
 * casting.
 */
package com.valvilio.gap.ads.mission_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.valvilio.gap.ads.mission_core.ui.web.RewardSDKCustomWebView;
import com.valvilio.gap.ads.mission_ui.R;

public abstract class RakutenrewardUiTabfragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final RewardSDKCustomWebView adwebview;

  @NonNull
  public final FragmentContainerView rakutenrewardCurrentpointFragmentComponent;

  @NonNull
  public final FragmentContainerView rakutenrewardUnclaimFragmentComponent;

  /**
   * Takes views the subclass has already resolved from the layout; the fields are final, so they
   * stay fixed for the binding's life and no later lookup is needed.
   */
  public RakutenrewardUiTabfragmentHomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RewardSDKCustomWebView adwebview,
      FragmentContainerView rakutenrewardCurrentpointFragmentComponent,
      FragmentContainerView rakutenrewardUnclaimFragmentComponent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adwebview = adwebview;
    this.rakutenrewardCurrentpointFragmentComponent = rakutenrewardCurrentpointFragmentComponent;
    this.rakutenrewardUnclaimFragmentComponent = rakutenrewardUnclaimFragmentComponent;
  }

  @NonNull
  public static RakutenrewardUiTabfragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards the caller's root and attach flag unchanged to
    // the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RakutenrewardUiTabfragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RakutenrewardUiTabfragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RakutenrewardUiTabfragmentHomeBinding>inflateInternal(inflater, R.layout.rakutenreward_ui_tabfragment_home, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RakutenrewardUiTabfragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false yields a detached tree whose root layout params are not applied until
    // the caller adds it to a parent.
    return ViewDataBinding.<RakutenrewardUiTabfragmentHomeBinding>inflateInternal(inflater, R.layout.rakutenreward_ui_tabfragment_home, null, false, component);
  }

  public static RakutenrewardUiTabfragmentHomeBinding bind(@NonNull View view) {
    // Uses the default component; the two-argument overload below does the actual binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RakutenrewardUiTabfragmentHomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the home tab layout, since the layout id passed
    // here selects which binding is created.
    return (RakutenrewardUiTabfragmentHomeBinding)bind(component, view, R.layout.rakutenreward_ui_tabfragment_home);
  }
}
