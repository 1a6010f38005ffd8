/*
 * Binds the layout_blur_background layout, a ConstraintLayout root with one required ImageView.
 * Both inflate overloads end in bind, which looks up the image by id and throws a
 * NullPointerException when it is absent, so spsBackgroundImage is set whenever an instance
 * exists.
 */
package jp.co.valvilio.sps.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.co.valvilio.sps.web.R;

/** View binding class for the layout_blur_background layout. */
public final class LayoutBlurBackgroundBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;
  @NonNull public final ImageView spsBackgroundImage;

  public LayoutBlurBackgroundBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView spsBackgroundImage) {
    this.rootView = rootView;
    this.spsBackgroundImage = spsBackgroundImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBlurBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBlurBackgroundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params for that parent
    // while still returning the inflated view itself; addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_blur_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBlurBackgroundBinding bind(@NonNull View rootView) {
    ImageView spsBackgroundImage = ViewBindings.findChildViewById(rootView, R.id.sps_background_image);
    if (spsBackgroundImage == null) {
      throw new NullPointerException("Missing required view with ID: sps_background_image");
    }
    // The cast requires the root handed to bind to be a ConstraintLayout.
    return new LayoutBlurBackgroundBinding((ConstraintLayout) rootView, spsBackgroundImage);
  }
}
