/*
 * Abstract data-binding class for the rakutenreward_ui_error_layout layout. It exposes the error
 * icon view, keeps one bindable error string, and provides static factories that either inflate
 * that layout or bind a view already inflated from it. Overloads without a component use
 * DataBindingUtil's default and forward to the deprecated ones; the concrete subclass implements
 * setErrorText.
 */
package com.valvilio.gap.ads.mission_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvilio.gap.ads.mission_ui.R;

public abstract class RakutenrewardUiErrorLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView rakutenrewardErrorIcon;

  /**
   * Stored by the subclass setter and returned by getErrorText; it is null until assigned.
   */
  @Bindable
  protected String mErrorText;

  /**
   * The icon is the only view exposed here; the text view that shows mErrorText gets no public
   * field in this class.
   */
  public RakutenrewardUiErrorLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView rakutenrewardErrorIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rakutenrewardErrorIcon = rakutenrewardErrorIcon;
  }

  public abstract void setErrorText(@Nullable String errorText);

  @Nullable
  public String getErrorText() {
    return mErrorText;
  }

  @NonNull
  public static RakutenrewardUiErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RakutenrewardUiErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the new tree is not added
    // to it.
    return ViewDataBinding.<RakutenrewardUiErrorLayoutBinding>inflateInternal(inflater, R.layout.rakutenreward_ui_error_layout, root, attachToRoot, component);
  }

  @NonNull
  public static RakutenrewardUiErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RakutenrewardUiErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root
    // itself.
    return ViewDataBinding.<RakutenrewardUiErrorLayoutBinding>inflateInternal(inflater, R.layout.rakutenreward_ui_error_layout, null, false, component);
  }

  public static RakutenrewardUiErrorLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RakutenrewardUiErrorLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from rakutenreward_ui_error_layout, since the binding
    // is resolved by that layout id.
    return (RakutenrewardUiErrorLayoutBinding)bind(component, view, R.layout.rakutenreward_ui_error_layout);
  }
}
