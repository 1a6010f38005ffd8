/*
 * Binds the unclaim header layout with view binding: inflate builds the view tree, and bind wraps
 * the root LinearLayout and its one required TextView in an immutable holder. If that TextView is
 * absent, bind throws a NullPointerException naming the missing id rather than returning a partial
 * binding.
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

public final class RakutenrewardUiUnclaimHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rakutenrewardsdkTabUnclaimDescription;

  private RakutenrewardUiUnclaimHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rakutenrewardsdkTabUnclaimDescription) {
    this.rootView = rootView;
    this.rakutenrewardsdkTabUnclaimDescription = rakutenrewardsdkTabUnclaimDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RakutenrewardUiUnclaimHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RakutenrewardUiUnclaimHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root takes layout params from parent, then
    // attaches by hand. parent must be non-null when attachToParent is true, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.rakutenreward_ui_unclaim_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RakutenrewardUiUnclaimHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rakutenrewardsdk_tab_unclaim_description;
      TextView rakutenrewardsdkTabUnclaimDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardsdkTabUnclaimDescription == null) {
        // Breaking out of the labelled block skips the return and falls through to the throw, with
        // id still holding the id that failed.
        break missingId;
      }

      return new RakutenrewardUiUnclaimHeaderBinding((LinearLayout) rootView,
          rakutenrewardsdkTabUnclaimDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
