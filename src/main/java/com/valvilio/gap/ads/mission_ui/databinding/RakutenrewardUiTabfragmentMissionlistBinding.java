/*
 * Declares the mission-list tab binding: two FragmentContainerView slots, nested bindings for the
 * included error and info layouts, a description TextView and a RecyclerView. It also has three
 * bindable variables: error text, info text and a MissionViewModel. Each variable has a concrete
 * getter returning its protected field and an abstract setter that a subclass implements. Every
 * inflate overload reaches ViewDataBinding.inflateInternal with the mission-list layout id, using
 * the default component when none is given, and bind casts the result of ViewDataBinding.bind for
 * that layout.
 */
package com.valvilio.gap.ads.mission_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.valvilio.gap.ads.mission_ui.R;
import com.valvilio.gap.ads.mission_ui.viewmodel.MissionViewModel;

public abstract class RakutenrewardUiTabfragmentMissionlistBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView rakutenrewardCurrentpointFragmentComponent;

  /**
   * Typed as nested bindings rather than views, so the included error and info layouts' own views
   * are reached through these objects' fields.
   */
  @NonNull
  public final RakutenrewardUiErrorLayoutBinding rakutenrewardErrorMessage;

  @NonNull
  public final RakutenrewardUiInfoLayoutBinding rakutenrewardInfoMessage;

  @NonNull
  public final TextView rakutenrewardMissionDescription;

  @NonNull
  public final RecyclerView rakutenrewardMissionList;

  @NonNull
  public final FragmentContainerView rakutenrewardUnclaimFragmentComponent;

  /**
   * Read by the getters below but assigned nowhere in this class, so each of these three fields
   * stays null until a subclass assigns it.
   */
  @Bindable
  protected String mErrorText;

  @Bindable
  protected String mInfoText;

  @Bindable
  protected MissionViewModel mViewModel;

  /**
   * The six view arguments follow a fixed order that a subclass must match; the two
   * FragmentContainerView parameters share a type, so swapping them would still compile but bind
   * the wrong containers.
   */
  public RakutenrewardUiTabfragmentMissionlistBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FragmentContainerView rakutenrewardCurrentpointFragmentComponent,
      RakutenrewardUiErrorLayoutBinding rakutenrewardErrorMessage,
      RakutenrewardUiInfoLayoutBinding rakutenrewardInfoMessage,
      TextView rakutenrewardMissionDescription, RecyclerView rakutenrewardMissionList,
      FragmentContainerView rakutenrewardUnclaimFragmentComponent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rakutenrewardCurrentpointFragmentComponent = rakutenrewardCurrentpointFragmentComponent;
    this.rakutenrewardErrorMessage = rakutenrewardErrorMessage;
    this.rakutenrewardInfoMessage = rakutenrewardInfoMessage;
    this.rakutenrewardMissionDescription = rakutenrewardMissionDescription;
    this.rakutenrewardMissionList = rakutenrewardMissionList;
    this.rakutenrewardUnclaimFragmentComponent = rakutenrewardUnclaimFragmentComponent;
  }

  /**
   * Abstract; how the value reaches the error layout is decided by the subclass, and getErrorText
   * only returns what was stored.
   */
  public abstract void setErrorText(@Nullable String errorText);

  @Nullable
  public String getErrorText() {
    return mErrorText;
  }

  public abstract void setInfoText(@Nullable String infoText);

  @Nullable
  public String getInfoText() {
    return mInfoText;
  }

  /**
   * Like the text setters, left to a subclass; getViewModel returns null unless a subclass has
   * written mViewModel.
   */
  public abstract void setViewModel(@Nullable MissionViewModel viewModel);

  @Nullable
  public MissionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RakutenrewardUiTabfragmentMissionlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and forwards the caller's root and attach
    // choice unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RakutenrewardUiTabfragmentMissionlistBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RakutenrewardUiTabfragmentMissionlistBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The only inflate path that honours a caller's root; the other overloads reach here or the
    // detached variant below with the default component.
    return ViewDataBinding.<RakutenrewardUiTabfragmentMissionlistBinding>inflateInternal(inflater, R.layout.rakutenreward_ui_tabfragment_missionlist, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RakutenrewardUiTabfragmentMissionlistBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with false returns a detached tree; adding it to a parent is left to the caller.
    return ViewDataBinding.<RakutenrewardUiTabfragmentMissionlistBinding>inflateInternal(inflater, R.layout.rakutenreward_ui_tabfragment_missionlist, null, false, component);
  }

  public static RakutenrewardUiTabfragmentMissionlistBinding bind(@NonNull View view) {
    // Uses the default component; binding itself happens in the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RakutenrewardUiTabfragmentMissionlistBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The mission-list layout id selects which binding ViewDataBinding creates for the view, so
    // the cast holds only for views inflated from that layout.
    return (RakutenrewardUiTabfragmentMissionlistBinding)bind(component, view, R.layout.rakutenreward_ui_tabfragment_missionlist);
  }
}
