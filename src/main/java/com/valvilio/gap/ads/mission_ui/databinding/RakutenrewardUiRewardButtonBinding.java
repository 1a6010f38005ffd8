/*
 * Wraps an inflated reward-button layout, a FrameLayout root holding a BadgeView and an
 * ImageButton, and hands out typed references to them. Both inflate overloads build the view tree
 * and then pass it to bind. bind looks up each child by id and constructs the binding only when
 * both are found; otherwise it throws, naming the first id that is missing.
 */
package com.valvilio.gap.ads.mission_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvilio.gap.ads.mission_ui.R;
import com.valvilio.gap.ads.mission_ui.ui.reward.helpers.BadgeView;

public final class RakutenrewardUiRewardButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BadgeView badgeView;

  @NonNull
  public final ImageButton btnReward;

  /**
   * Private, so instances come only from bind, after both children have been found.
   */
  private RakutenrewardUiRewardButtonBinding(@NonNull FrameLayout rootView,
      @NonNull BadgeView badgeView, @NonNull ImageButton btnReward) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.btnReward = btnReward;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RakutenrewardUiRewardButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RakutenrewardUiRewardButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is the layout
    // root rather than the parent; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.rakutenreward_ui_reward_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RakutenrewardUiRewardButtonBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported by name.
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first id not
    // found; if badge_view is present but btn_reward is not, the message names btn_reward.
    missingId: {
      id = R.id.badge_view;
      BadgeView badgeView = (BadgeView) ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.btn_reward;
      ImageButton btnReward = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnReward == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a view of another type throws
      // ClassCastException.
      return new RakutenrewardUiRewardButtonBinding((FrameLayout) rootView, badgeView, btnReward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
