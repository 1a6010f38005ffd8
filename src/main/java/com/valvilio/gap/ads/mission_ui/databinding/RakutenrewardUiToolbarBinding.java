/*
 * Binds the toolbar layout as a data-binding class that holds the layout's ImageButton and
 * TextView, plus two observable properties: a left-icon Drawable and a text String. Concrete
 * subclasses store those properties through the abstract setters. Callers get an instance from an
 * inflate overload or from bind on an existing view. Every route ends in ViewDataBinding with the
 * same layout resource, and the overloads that take no component pass DataBindingUtil's default
 * component.
 */
package com.valvilio.gap.ads.mission_ui.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvilio.gap.ads.mission_ui.R;

public abstract class RakutenrewardUiToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton rakutenrewardPortalclose;

  @NonNull
  public final TextView rakutenrewardportalHeaderTitle;

  /**
   * Backing value of the Bindable icon property. Nothing in this class assigns it, so
   * getToolbarLeftIcon returns null until a subclass stores a value.
   */
  @Bindable
  protected Drawable mToolbarLeftIcon;

  @Bindable
  protected String mToolbarText;

  public RakutenrewardUiToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton rakutenrewardPortalclose, TextView rakutenrewardportalHeaderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rakutenrewardPortalclose = rakutenrewardPortalclose;
    this.rakutenrewardportalHeaderTitle = rakutenrewardportalHeaderTitle;
  }

  public abstract void setToolbarLeftIcon(@Nullable Drawable toolbarLeftIcon);

  @Nullable
  public Drawable getToolbarLeftIcon() {
    return mToolbarLeftIcon;
  }

  public abstract void setToolbarText(@Nullable String toolbarText);

  @Nullable
  public String getToolbarText() {
    return mToolbarText;
  }

  @NonNull
  public static RakutenrewardUiToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and delegates to the four-argument overload,
    // which does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RakutenrewardUiToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the toolbar layout resource and returns its binding; attachToRoot
    // decides whether the new root is added to root.
    return ViewDataBinding.<RakutenrewardUiToolbarBinding>inflateInternal(inflater, R.layout.rakutenreward_ui_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static RakutenrewardUiToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RakutenrewardUiToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RakutenrewardUiToolbarBinding>inflateInternal(inflater, R.layout.rakutenreward_ui_toolbar, null, false, component);
  }

  public static RakutenrewardUiToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RakutenrewardUiToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    return (RakutenrewardUiToolbarBinding)bind(component, view, R.layout.rakutenreward_ui_toolbar);
  }
}
