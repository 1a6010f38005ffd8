package jp.co.valvilio.sps.web.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import jp.co.valvilio.sps.web.osusume.ui.BlurImageBackground;
import jp.co.valvilio.sps.web.osusume.ui.OsusumeCardView;

/** View binding class for the activity_screen_osusume layout. */
public final class ActivityScreenOsusumeBinding implements ViewBinding {
  /**
   * getRoot returns this exact instance on every call, never a copy.
   */
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final TextView primaryText;

  @NonNull public final OsusumeCardView cardView;

  @NonNull public final TextView secondaryText;

  public ActivityScreenOsusumeBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView primaryText,
      @NonNull BlurImageBackground backgroundImage,
      @NonNull OsusumeCardView cardView,
      @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.primaryText = primaryText;
    this.cardView = cardView;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
