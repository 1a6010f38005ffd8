package com.valvilio.gap.ads.mission_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvilio.gap.ads.mission_ui.R;

/**
 * Holds the views of a row of the "more" tab (rakutenreward_ui_morelist_row.xml).
 */
public final class RakutenrewardUiMorelistRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rakutenrewardMoreTitle;

  @NonNull
  public final ImageView rakutenrewardMoreButton;

  private RakutenrewardUiMorelistRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rakutenrewardMoreTitle,
      @NonNull ImageView rakutenrewardMoreButton) {
    this.rootView = rootView;
    this.rakutenrewardMoreTitle = rakutenrewardMoreTitle;
    this.rakutenrewardMoreButton = rakutenrewardMoreButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RakutenrewardUiMorelistRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RakutenrewardUiMorelistRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rakutenreward_ui_morelist_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RakutenrewardUiMorelistRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rakutenreward_more_title;
      TextView rakutenrewardMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardMoreTitle == null) {
        break missingId;
      }

      id = R.id.rakutenreward_more_button;
      ImageView rakutenrewardMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardMoreButton == null) {
        break missingId;
      }

      return new RakutenrewardUiMorelistRowBinding((LinearLayout) rootView, rakutenrewardMoreTitle, rakutenrewardMoreButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
