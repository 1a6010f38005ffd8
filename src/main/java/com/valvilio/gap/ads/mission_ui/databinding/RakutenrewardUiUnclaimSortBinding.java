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

/**
 * Holds the views of the sort row of the unclaimed list (rakutenreward_ui_unclaim_sort.xml).
 */
public final class RakutenrewardUiUnclaimSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rakutenrewardUnclaimSort;

  private RakutenrewardUiUnclaimSortBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rakutenrewardUnclaimSort) {
    this.rootView = rootView;
    this.rakutenrewardUnclaimSort = rakutenrewardUnclaimSort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RakutenrewardUiUnclaimSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RakutenrewardUiUnclaimSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rakutenreward_ui_unclaim_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RakutenrewardUiUnclaimSortBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rakutenreward_unclaim_sort;
      TextView rakutenrewardUnclaimSort = ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardUnclaimSort == null) {
        break missingId;
      }

      return new RakutenrewardUiUnclaimSortBinding((LinearLayout) rootView, rakutenrewardUnclaimSort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
