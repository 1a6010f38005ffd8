package jp.co.valvilio.sps.web.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding class for the layout_osusume_card_view layout. */
public final class LayoutOsusumeCardViewBinding implements ViewBinding {
  /**
   * The binding holds nothing but these final references, fixed at construction, and does no view
   * lookups of its own.
   */
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ImageView image;

  @NonNull public final TextView titleText;

  @NonNull public final LinearLayout infoLayout;

  @NonNull public final View divider;

  @NonNull public final TextView descriptionText;

  /**
   * Arguments are positional. Swapping two views of the same type, such as titleText and
   * descriptionText, still compiles but binds each field to the wrong view.
   */
  public LayoutOsusumeCardViewBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView image,
      @NonNull TextView titleText,
      @NonNull LinearLayout infoLayout,
      @NonNull View divider,
      @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.image = image;
    this.titleText = titleText;
    this.infoLayout = infoLayout;
    this.divider = divider;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
