/*
 * Wraps the view tree of the activity_screen_osusume layout and holds typed references to its four
 * named children: back and home TextViews, a BlurImageBackground and an OsusumeCardView. Callers
 * either go through one of the two inflate overloads, which both end in bind, or pass an already
 * inflated root straight to bind. bind resolves every child by id and throws a
 * NullPointerException naming the first id it cannot find, so an instance exists only when all
 * four views were found.
 */
package jp.co.valvilio.sps.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.co.valvilio.sps.web.R;
import jp.co.valvilio.sps.web.osusume.ui.BlurImageBackground;
import jp.co.valvilio.sps.web.osusume.ui.OsusumeCardView;

/** View binding class for the activity_screen_osusume layout. */
public final class ActivityScreenOsusumeBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the given view to ConstraintLayout, so a layout whose root
   * is another type fails there with a ClassCastException.
   */
  @NonNull public final ConstraintLayout rootView;
  @NonNull public final TextView spsOsusumeBackButton;
  @NonNull public final BlurImageBackground spsOsusumeBg;
  @NonNull public final OsusumeCardView spsOsusumeCardView;
  @NonNull public final TextView spsOsusumeHomeButton;

  public ActivityScreenOsusumeBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView spsOsusumeBackButton,
      @NonNull BlurImageBackground spsOsusumeBg,
      @NonNull OsusumeCardView spsOsusumeCardView,
      @NonNull TextView spsOsusumeHomeButton) {
    this.rootView = rootView;
    this.spsOsusumeBackButton = spsOsusumeBackButton;
    this.spsOsusumeBg = spsOsusumeBg;
    this.spsOsusumeCardView = spsOsusumeCardView;
    this.spsOsusumeHomeButton = spsOsusumeHomeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenOsusumeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenOsusumeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false because with true LayoutInflater returns the parent instead of
    // the inflated view, and bind would then search and cast the wrong object; passing the parent
    // still lets the inflater build layout params for it.
    View root = inflater.inflate(R.layout.activity_screen_osusume, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenOsusumeBinding bind(@NonNull View rootView) {
    // Children are checked in this fixed order and the first missing one throws, so the message
    // names only that id even if later ones are also absent.
    TextView spsOsusumeBackButton = ViewBindings.findChildViewById(rootView, R.id.sps_osusume_back_button);
    if (spsOsusumeBackButton == null) {
      throw new NullPointerException("Missing required view with ID: sps_osusume_back_button");
    }
    BlurImageBackground spsOsusumeBg = ViewBindings.findChildViewById(rootView, R.id.sps_osusume_bg);
    if (spsOsusumeBg == null) {
      throw new NullPointerException("Missing required view with ID: sps_osusume_bg");
    }
    OsusumeCardView spsOsusumeCardView = ViewBindings.findChildViewById(rootView, R.id.sps_osusume_card_view);
    if (spsOsusumeCardView == null) {
      throw new NullPointerException("Missing required view with ID: sps_osusume_card_view");
    }
    TextView spsOsusumeHomeButton = ViewBindings.findChildViewById(rootView, R.id.sps_osusume_home_button);
    if (spsOsusumeHomeButton == null) {
      throw new NullPointerException("Missing required view with ID: sps_osusume_home_button");
    }
    return new ActivityScreenOsusumeBinding((ConstraintLayout) rootView, spsOsusumeBackButton, spsOsusumeBg, spsOsusumeCardView, spsOsusumeHomeButton);
  }
}
