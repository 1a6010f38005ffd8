/*
 * Binds the layout_osusume_card_view layout, a ConstraintLayout root with five required children:
 * an ImageView, two TextViews, a LinearLayout and a plain View. The two inflate overloads differ
 * only in whether a parent supplies layout params and receives the view, and both return bind's
 * result. bind checks the children one after another in declaration order and throws a
 * NullPointerException for the first id it cannot find, so later missing ids are not reported in
 * the same call.
 */
package jp.co.valvilio.sps.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.co.valvilio.sps.web.R;

/** View binding class for the layout_osusume_card_view layout. */
public final class LayoutOsusumeCardViewBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;
  @NonNull public final ImageView spsOsusumeCardAd;
  @NonNull public final TextView spsOsusumeCardTitle;
  @NonNull public final LinearLayout spsOsusumeCardHeader;
  /**
   * Typed only as View, so no widget-specific methods are available on it without a cast.
   */
  @NonNull public final View spsOsusumeCardHeaderDivider;
  @NonNull public final TextView spsOsusumeCardBottom;

  public LayoutOsusumeCardViewBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView spsOsusumeCardAd,
      @NonNull TextView spsOsusumeCardTitle,
      @NonNull LinearLayout spsOsusumeCardHeader,
      @NonNull View spsOsusumeCardHeaderDivider,
      @NonNull TextView spsOsusumeCardBottom) {
    this.rootView = rootView;
    this.spsOsusumeCardAd = spsOsusumeCardAd;
    this.spsOsusumeCardTitle = spsOsusumeCardTitle;
    this.spsOsusumeCardHeader = spsOsusumeCardHeader;
    this.spsOsusumeCardHeaderDivider = spsOsusumeCardHeaderDivider;
    this.spsOsusumeCardBottom = spsOsusumeCardBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOsusumeCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is created without container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOsusumeCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the card's own root, which bind needs; with
    // true it would return the parent.
    View root = inflater.inflate(R.layout.layout_osusume_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOsusumeCardViewBinding bind(@NonNull View rootView) {
    ImageView spsOsusumeCardAd = ViewBindings.findChildViewById(rootView, R.id.sps_osusume_card_ad);
    if (spsOsusumeCardAd == null) {
      throw new NullPointerException("Missing required view with ID: sps_osusume_card_ad");
    }
    TextView spsOsusumeCardTitle = ViewBindings.findChildViewById(rootView, R.id.sps_osusume_card_title);
    if (spsOsusumeCardTitle == null) {
      throw new NullPointerException("Missing required view with ID: sps_osusume_card_title");
    }
    LinearLayout spsOsusumeCardHeader = ViewBindings.findChildViewById(rootView, R.id.sps_osusume_card_header);
    if (spsOsusumeCardHeader == null) {
      throw new NullPointerException("Missing required view with ID: sps_osusume_card_header");
    }
    // Declared type is View, so any view class under this id passes; the other lookups are
    // assigned to concrete widget types, and a view of a different class there fails with a
    // ClassCastException at the assignment.
    View spsOsusumeCardHeaderDivider = ViewBindings.findChildViewById(rootView, R.id.sps_osusume_card_header_divider);
    if (spsOsusumeCardHeaderDivider == null) {
      throw new NullPointerException("Missing required view with ID: sps_osusume_card_header_divider");
    }
    TextView spsOsusumeCardBottom = ViewBindings.findChildViewById(rootView, R.id.sps_osusume_card_bottom);
    if (spsOsusumeCardBottom == null) {
      throw new NullPointerException("Missing required view with ID: sps_osusume_card_bottom");
    }
    // Fields are set only after all five lookups pass.
    return new LayoutOsusumeCardViewBinding((ConstraintLayout) rootView, spsOsusumeCardAd, spsOsusumeCardTitle, spsOsusumeCardHeader, spsOsusumeCardHeaderDivider, spsOsusumeCardBottom);
  }
}
