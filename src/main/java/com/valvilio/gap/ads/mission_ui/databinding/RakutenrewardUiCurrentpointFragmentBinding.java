/*
 * Abstract data-binding class for the rakutenreward_ui_currentpoint_fragment layout. It exposes
 * that layout's named views as final fields, holds one bindable portal view model, and offers
 * static factories. The inflate overloads build a new view tree from the layout resource. The bind
 * overloads wrap a view tree that was already inflated from that same layout. Overloads without a
 * component argument pass DataBindingUtil's default component and forward to the deprecated
 * overloads that take one.
 */
package com.valvilio.gap.ads.mission_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvilio.gap.ads.mission_ui.R;
import com.valvilio.gap.ads.mission_ui.viewmodel.RewardSDKPortalViewModel;

public abstract class RakutenrewardUiCurrentpointFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView currentMonthPointsLabel;

  @NonNull
  public final LinearLayout currentMonthPointsLabelSps;

  @NonNull
  public final TextView currentMonthPointsLabelSpsMission;

  @NonNull
  public final TextView currentMonthPointsLabelSpsPoint;

  @NonNull
  public final TextView rakutenrewardMonthlypoint;

  @NonNull
  public final LinearLayout rakutenrewardPointLayout;

  @NonNull
  public final TextView rakutenrewardTotalPoint;

  @NonNull
  public final TextView rakutenrewardUsername;

  @NonNull
  public final TextView rakutenrewardsdkTabRakutenPoint;

  /**
   * Protected so that a subclass setter can store the model here; getPortalViewModel returns
   * whatever is held, which is null until something is assigned.
   */
  @Bindable
  protected RewardSDKPortalViewModel mPortalViewModel;

  /**
   * Each view argument is stored unchanged in its matching public field. _localFieldCount is
   * handed to ViewDataBinding, which uses it to size its tracking of observable fields.
   */
  public RakutenrewardUiCurrentpointFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView currentMonthPointsLabel,
      LinearLayout currentMonthPointsLabelSps, TextView currentMonthPointsLabelSpsMission,
      TextView currentMonthPointsLabelSpsPoint, TextView rakutenrewardMonthlypoint,
      LinearLayout rakutenrewardPointLayout, TextView rakutenrewardTotalPoint,
      TextView rakutenrewardUsername, TextView rakutenrewardsdkTabRakutenPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentMonthPointsLabel = currentMonthPointsLabel;
    this.currentMonthPointsLabelSps = currentMonthPointsLabelSps;
    this.currentMonthPointsLabelSpsMission = currentMonthPointsLabelSpsMission;
    this.currentMonthPointsLabelSpsPoint = currentMonthPointsLabelSpsPoint;
    this.rakutenrewardMonthlypoint = rakutenrewardMonthlypoint;
    this.rakutenrewardPointLayout = rakutenrewardPointLayout;
    this.rakutenrewardTotalPoint = rakutenrewardTotalPoint;
    this.rakutenrewardUsername = rakutenrewardUsername;
    this.rakutenrewardsdkTabRakutenPoint = rakutenrewardsdkTabRakutenPoint;
  }

  /**
   * Abstract, so storing the model and scheduling the view update are up to the concrete subclass.
   */
  public abstract void setPortalViewModel(@Nullable RewardSDKPortalViewModel portalViewModel);

  @Nullable
  public RewardSDKPortalViewModel getPortalViewModel() {
    return mPortalViewModel;
  }

  /**
   * When attachToRoot is true, the inflated tree is added to root; when it is false, root only
   * supplies layout parameters, as with LayoutInflater.
   */
  @NonNull
  public static RakutenrewardUiCurrentpointFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RakutenrewardUiCurrentpointFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RakutenrewardUiCurrentpointFragmentBinding>inflateInternal(inflater, R.layout.rakutenreward_ui_currentpoint_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static RakutenrewardUiCurrentpointFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RakutenrewardUiCurrentpointFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the tree gets no layout parameters from a parent and
    // stays detached until the caller adds it.
    return ViewDataBinding.<RakutenrewardUiCurrentpointFragmentBinding>inflateInternal(inflater, R.layout.rakutenreward_ui_currentpoint_fragment, null, false, component);
  }

  public static RakutenrewardUiCurrentpointFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RakutenrewardUiCurrentpointFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind looks up the binding for this layout id, so the cast holds only for a view that was
    // inflated from this same layout.
    return (RakutenrewardUiCurrentpointFragmentBinding)bind(component, view, R.layout.rakutenreward_ui_currentpoint_fragment);
  }
}
