/*
 * Binds the unclaim info layout as a data-binding class that nests two sub-bindings, an error
 * layout and an info layout, and carries two observable String properties for their texts.
 * Concrete subclasses implement the setters; the getters only return the stored fields. Instances
 * come from the inflate overloads or from bind. All of these resolve to ViewDataBinding with the
 * same layout resource, and the non-deprecated ones use DataBindingUtil's default component.
 */
package com.valvilio.gap.ads.mission_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvilio.gap.ads.mission_ui.R;

public abstract class RakutenrewardUiUnclaimInfoBinding extends ViewDataBinding {
  /**
   * Nested binding for the included error layout. It is handed in by the constructor and never
   * changes afterwards, since the field is final.
   */
  @NonNull
  public final RakutenrewardUiErrorLayoutBinding rakutenrewardErrorMessage;

  @NonNull
  public final RakutenrewardUiInfoLayoutBinding rakutenrewardInfoMessage;

  /**
   * Backing value of the Bindable error text. Nothing in this class assigns it, so getErrorText
   * returns null until a subclass stores a value.
   */
  @Bindable
  protected String mErrorText;

  @Bindable
  protected String mInfoText;

  public RakutenrewardUiUnclaimInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RakutenrewardUiErrorLayoutBinding rakutenrewardErrorMessage,
      RakutenrewardUiInfoLayoutBinding rakutenrewardInfoMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rakutenrewardErrorMessage = rakutenrewardErrorMessage;
    this.rakutenrewardInfoMessage = rakutenrewardInfoMessage;
  }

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

  @NonNull
  public static RakutenrewardUiUnclaimInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RakutenrewardUiUnclaimInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RakutenrewardUiUnclaimInfoBinding>inflateInternal(inflater, R.layout.rakutenreward_ui_unclaim_info, root, attachToRoot, component);
  }

  @NonNull
  public static RakutenrewardUiUnclaimInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RakutenrewardUiUnclaimInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and the caller must add it
    // to a hierarchy.
    return ViewDataBinding.<RakutenrewardUiUnclaimInfoBinding>inflateInternal(inflater, R.layout.rakutenreward_ui_unclaim_info, null, false, component);
  }

  public static RakutenrewardUiUnclaimInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RakutenrewardUiUnclaimInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (RakutenrewardUiUnclaimInfoBinding)bind(component, view, R.layout.rakutenreward_ui_unclaim_info);
  }
}
