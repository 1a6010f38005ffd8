/*
 * Gives typed access to the rakutenreward_ui_tabfragment_more layout through four public view
 * fields: an image, a linear layout, a text view and a RecyclerView. Every static bind or inflate
 * overload ends in ViewDataBinding.bind or inflateInternal with this layout's id, and casts the
 * result to this type. The data binding runtime picks the concrete subclass, and that subclass
 * fills the fields through the constructor.
 */
package com.valvilio.gap.ads.mission_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvilio.gap.ads.mission_ui.R;

public abstract class RakutenrewardUiTabfragmentMoreBinding extends ViewDataBinding {

  @NonNull
  public final ImageView rakutenrewardLogo;

  @NonNull
  public final LinearLayout rakutenrewardLogoLayout;

  @NonNull
  public final TextView rakutenrewardMorePresented;

  @NonNull
  public final RecyclerView rakutenrewardMorelist;

  /**
   * Views arrive already looked up. _localFieldCount tells ViewDataBinding how many observable
   * fields to track, and the shown subclass passes zero.
   */
  public RakutenrewardUiTabfragmentMoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView rakutenrewardLogo, LinearLayout rakutenrewardLogoLayout,
      TextView rakutenrewardMorePresented, RecyclerView rakutenrewardMorelist) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rakutenrewardLogo = rakutenrewardLogo;
    this.rakutenrewardLogoLayout = rakutenrewardLogoLayout;
    this.rakutenrewardMorePresented = rakutenrewardMorePresented;
    this.rakutenrewardMorelist = rakutenrewardMorelist;
  }

  /**
   * Passes the default component from DataBindingUtil, so callers that never set a component still
   * go through the same bind path.
   */
  public static RakutenrewardUiTabfragmentMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RakutenrewardUiTabfragmentMoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RakutenrewardUiTabfragmentMoreBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view hierarchy that already exists. The view must come from
    // rakutenreward_ui_tabfragment_more for the lookup by this layout id and the cast to hold.
    return (RakutenrewardUiTabfragmentMoreBinding)bind(component, view, R.layout.rakutenreward_ui_tabfragment_more);
  }

  @Deprecated
  @NonNull
  public static RakutenrewardUiTabfragmentMoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With a null root, LayoutInflater applies no parent layout params to the inflated view.
    return (RakutenrewardUiTabfragmentMoreBinding)inflateInternal(inflater, R.layout.rakutenreward_ui_tabfragment_more, root, attachToRoot, component);
  }

  @NonNull
  public static RakutenrewardUiTabfragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RakutenrewardUiTabfragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so placing the view is left to the caller.
    return (RakutenrewardUiTabfragmentMoreBinding)inflateInternal(inflater, R.layout.rakutenreward_ui_tabfragment_more, null, false, component);
  }
}
