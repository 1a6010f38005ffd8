/*
 * Abstract data-binding base for the portal screen layout: a full-screen loading overlay, a
 * ViewPager, a nested toolbar binding and a TabLayout, plus a bindable header title. Subclasses
 * supply setHeaderTitle. Every inflate overload passes this layout id to
 * ViewDataBinding.inflateInternal, and both bind overloads go through ViewDataBinding.bind. When
 * no component is given, DataBindingUtil's default component is used.
 */
package com.valvilio.gap.ads.mission_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valvilio.gap.ads.mission_ui.R;

public abstract class RakutenrewardUiPortalActivityBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout fullscreenLoading;

  @NonNull
  public final ViewPager pager;

  /**
   * This field holds a nested binding for the included toolbar layout rather than a plain view, so
   * its own child views are reached through it.
   */
  @NonNull
  public final RakutenrewardUiToolbarBinding rakutenrewardToobar;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * getHeaderTitle returns this field as it stands, and it is null until something assigns it.
   */
  @Bindable
  protected String mHeaderTitle;

  public RakutenrewardUiPortalActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout fullscreenLoading, ViewPager pager,
      RakutenrewardUiToolbarBinding rakutenrewardToobar, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fullscreenLoading = fullscreenLoading;
    this.pager = pager;
    this.rakutenrewardToobar = rakutenrewardToobar;
    this.tabLayout = tabLayout;
  }

  /**
   * Abstract here, so what a new title changes in the views depends entirely on the subclass.
   */
  public abstract void setHeaderTitle(@Nullable String headerTitle);

  @Nullable
  public String getHeaderTitle() {
    return mHeaderTitle;
  }

  @NonNull
  public static RakutenrewardUiPortalActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RakutenrewardUiPortalActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RakutenrewardUiPortalActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the layout is created detached, and the caller must
    // add its root to a hierarchy.
    return ViewDataBinding.<RakutenrewardUiPortalActivityBinding>inflateInternal(inflater, R.layout.rakutenreward_ui_portal_activity, null, false, component);
  }

  @Deprecated
  @NonNull
  public static RakutenrewardUiPortalActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RakutenrewardUiPortalActivityBinding>inflateInternal(inflater, R.layout.rakutenreward_ui_portal_activity, root, attachToRoot, component);
  }

  public static RakutenrewardUiPortalActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RakutenrewardUiPortalActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of the shared bind helper is cast to this type, with the layout id passed so the
    // right binding is built for the view.
    return (RakutenrewardUiPortalActivityBinding)bind(component, view, R.layout.rakutenreward_ui_portal_activity);
  }
}
