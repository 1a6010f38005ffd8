package jp.co.valvilio.slide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import jp.co.valvilio.slide.R;

/**
 * View binding for activity_overlay_tutorial.xml: the two tutorial ad cards over a see-through root.
 */
public final class ActivityOverlayTutorialBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  public final android.widget.ImageView cardAdLeft;

  @NonNull
  public final android.widget.ImageView cardAdRight;

  private ActivityOverlayTutorialBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.constraintlayout.widget.ConstraintLayout rootLayout, @NonNull android.widget.ImageView cardAdLeft, @NonNull android.widget.ImageView cardAdRight) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.cardAdLeft = cardAdLeft;
    this.cardAdRight = cardAdRight;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOverlayTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOverlayTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_overlay_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOverlayTutorialBinding bind(@NonNull View view) {
    androidx.constraintlayout.widget.ConstraintLayout rootView = (androidx.constraintlayout.widget.ConstraintLayout) view;
    int id;
    id = R.id.root_layout;
    androidx.constraintlayout.widget.ConstraintLayout rootLayout = rootView.findViewById(id);
    if (rootLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.card_ad_left;
    android.widget.ImageView cardAdLeft = rootView.findViewById(id);
    if (cardAdLeft == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.card_ad_right;
    android.widget.ImageView cardAdRight = rootView.findViewById(id);
    if (cardAdRight == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new ActivityOverlayTutorialBinding(rootView, rootLayout, cardAdLeft, cardAdRight);
  }
}
