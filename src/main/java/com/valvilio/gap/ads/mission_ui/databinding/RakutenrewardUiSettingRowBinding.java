/*
 * Holds typed references to one settings row, a RelativeLayout root with a title TextView and a
 * SwitchCompat. Inflation always produces the view first and then hands it to bind. bind resolves
 * both children by id and either returns a binding or throws a NullPointerException naming the
 * first id it could not find.
 */
package com.valvilio.gap.ads.mission_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvilio.gap.ads.mission_ui.R;

public final class RakutenrewardUiSettingRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView rakutenrewardMoreTitle;

  @NonNull
  public final SwitchCompat rakutenrewardSettingswitch;

  /**
   * Private, so the only way to get an instance is through bind, after both children are resolved.
   */
  private RakutenrewardUiSettingRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView rakutenrewardMoreTitle,
      @NonNull SwitchCompat rakutenrewardSettingswitch) {
    this.rootView = rootView;
    this.rakutenrewardMoreTitle = rakutenrewardMoreTitle;
    this.rakutenrewardSettingswitch = rakutenrewardSettingswitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RakutenrewardUiSettingRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RakutenrewardUiSettingRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view afterwards so bind receives the row's own root, not
    // the parent; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.rakutenreward_ui_setting_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RakutenrewardUiSettingRowBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported by name.
    int id;
    // id is set before each lookup, so when a lookup returns null the break leaves id on that
    // view; a row missing only the switch reports rakutenreward_settingswitch.
    missingId: {
      id = R.id.rakutenreward_more_title;
      TextView rakutenrewardMoreTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardMoreTitle == null) {
        break missingId;
      }

      id = R.id.rakutenreward_settingswitch;
      SwitchCompat rakutenrewardSettingswitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardSettingswitch == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a view of any other type throws ClassCastException
      // here.
      return new RakutenrewardUiSettingRowBinding((RelativeLayout) rootView, rakutenrewardMoreTitle,
          rakutenrewardSettingswitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
