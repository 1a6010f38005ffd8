/*
 * Wraps one row layout, a LinearLayout holding three TextViews for a month, a point value and a
 * point title, in typed fields. The inflate overloads build the row from its layout resource and
 * hand the root to bind. bind looks up each required child by id and builds the binding only when
 * all three are found. Because the constructor is private, every instance comes from bind.
 */
package com.valvilio.gap.ads.mission_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvilio.gap.ads.mission_ui.R;

public final class RakutenrewardUiPointhistoryRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rakutenrewardPointhistoryMonth;

  @NonNull
  public final TextView rakutenrewardPointhistoryPoint;

  @NonNull
  public final TextView rakutenrewardPointhistoryPointtitle;

  private RakutenrewardUiPointhistoryRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rakutenrewardPointhistoryMonth,
      @NonNull TextView rakutenrewardPointhistoryPoint,
      @NonNull TextView rakutenrewardPointhistoryPointtitle) {
    this.rootView = rootView;
    this.rakutenrewardPointhistoryMonth = rakutenrewardPointhistoryMonth;
    this.rakutenrewardPointhistoryPoint = rakutenrewardPointhistoryPoint;
    this.rakutenrewardPointhistoryPointtitle = rakutenrewardPointhistoryPointtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RakutenrewardUiPointhistoryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RakutenrewardUiPointhistoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand, so bind gets the row root
    // rather than the parent that an attaching inflate would return. If attachToParent is true
    // while parent is null, the addView call fails with a NullPointerException.
    View root = inflater.inflate(R.layout.rakutenreward_ui_pointhistory_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RakutenrewardUiPointhistoryRowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before checking the result, so after a break the id holds the
    // first child that was not found. For example, if the month view is found but the point view
    // is not, id is rakutenreward_pointhistory_point and the message names that resource.
    missingId: {
      id = R.id.rakutenreward_pointhistory_month;
      TextView rakutenrewardPointhistoryMonth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardPointhistoryMonth == null) {
        break missingId;
      }

      id = R.id.rakutenreward_pointhistory_point;
      TextView rakutenrewardPointhistoryPoint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardPointhistoryPoint == null) {
        break missingId;
      }

      id = R.id.rakutenreward_pointhistory_pointtitle;
      TextView rakutenrewardPointhistoryPointtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardPointhistoryPointtitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new RakutenrewardUiPointhistoryRowBinding((LinearLayout) rootView,
          rakutenrewardPointhistoryMonth, rakutenrewardPointhistoryPoint,
          rakutenrewardPointhistoryPointtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
