/*
 * Declares the typed surface of a settings-screen binding: a ListView, a nested toolbar binding
 * and a bindable header title whose setter is left to a subclass. Every inflate overload passes
 * the settings layout id to ViewDataBinding.inflateInternal, filling in DataBindingUtil's default
 * component when none is given. Both bind overloads go through ViewDataBinding.bind with the same
 * layout id before casting the result.
 */
package com.valvilio.gap.ads.mission_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvilio.gap.ads.mission_ui.R;

public abstract class RakutenrewardUiSettingActivityBinding extends ViewDataBinding {
  @NonNull
  public final ListView rakutenrewardSettingList;

  @NonNull
  public final RakutenrewardUiToolbarBinding rakutenrewardToolbar;

  /**
   * Read back by getHeaderTitle; nothing in this class assigns it, so it holds whatever a subclass
   * last stored, null by default.
   */
  @Bindable
  protected String mHeaderTitle;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; the view references arrive already
   * resolved by the caller and are final for the binding's life.
   */
  public RakutenrewardUiSettingActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListView rakutenrewardSettingList,
      RakutenrewardUiToolbarBinding rakutenrewardToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rakutenrewardSettingList = rakutenrewardSettingList;
    this.rakutenrewardToolbar = rakutenrewardToolbar;
  }

  public abstract void setHeaderTitle(@Nullable String headerTitle);

  @Nullable
  public String getHeaderTitle() {
    return mHeaderTitle;
  }

  @NonNull
  public static RakutenrewardUiSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and otherwise forwards the caller's root and attach choice
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RakutenrewardUiSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RakutenrewardUiSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RakutenrewardUiSettingActivityBinding>inflateInternal(inflater, R.layout.rakutenreward_ui_setting_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RakutenrewardUiSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false give a detached view tree, so layout params in the root element are
    // not applied until the caller adds it to a parent.
    return ViewDataBinding.<RakutenrewardUiSettingActivityBinding>inflateInternal(inflater, R.layout.rakutenreward_ui_setting_activity, null, false, component);
  }

  public static RakutenrewardUiSettingActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RakutenrewardUiSettingActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to create for the view, and the cast
    // narrows it, so the view must come from the settings layout.
    return (RakutenrewardUiSettingActivityBinding)bind(component, view, R.layout.rakutenreward_ui_setting_activity);
  }
}
