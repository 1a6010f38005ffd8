/*
 * Abstract data-binding class for the rakutenreward_ui_info_layout layout. It exposes an icon and
 * a text view, keeps one bindable info string, and offers static factories that inflate the layout
 * or bind a view already inflated from it. Overloads without a component argument use
 * DataBindingUtil's default and delegate to the deprecated overloads. The concrete subclass
 * implements setInfoText and writes the string into the exposed text view.
 */
package com.valvilio.gap.ads.mission_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvilio.gap.ads.mission_ui.R;

public abstract class RakutenrewardUiInfoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView rakutenrewardInfoIcon;

  /**
   * In the shown implementation, this is the view that receives mInfoText, so writing its text
   * directly competes with the binding.
   */
  @NonNull
  public final TextView rakutenrewardsdkTabMissionNomission;

  /**
   * Filled by the subclass setter and read back by getInfoText; it is null until assigned.
   */
  @Bindable
  protected String mInfoText;

  /**
   * Both views are kept exactly as passed in; _localFieldCount goes to ViewDataBinding for
   * observable-field tracking.
   */
  public RakutenrewardUiInfoLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView rakutenrewardInfoIcon,
      TextView rakutenrewardsdkTabMissionNomission) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rakutenrewardInfoIcon = rakutenrewardInfoIcon;
    this.rakutenrewardsdkTabMissionNomission = rakutenrewardsdkTabMissionNomission;
  }

  public abstract void setInfoText(@Nullable String infoText);

  @Nullable
  public String getInfoText() {
    return mInfoText;
  }

  @NonNull
  public static RakutenrewardUiInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RakutenrewardUiInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters.
    return ViewDataBinding.<RakutenrewardUiInfoLayoutBinding>inflateInternal(inflater, R.layout.rakutenreward_ui_info_layout, root, attachToRoot, component);
  }

  @NonNull
  public static RakutenrewardUiInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RakutenrewardUiInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root is detached and has no parent-derived layout
    // parameters.
    return ViewDataBinding.<RakutenrewardUiInfoLayoutBinding>inflateInternal(inflater, R.layout.rakutenreward_ui_info_layout, null, false, component);
  }

  public static RakutenrewardUiInfoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RakutenrewardUiInfoLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view inflated from rakutenreward_ui_info_layout, because the
    // binding is resolved by that layout id.
    return (RakutenrewardUiInfoLayoutBinding)bind(component, view, R.layout.rakutenreward_ui_info_layout);
  }
}
