/*
 * Holds a Toolbar root and three FrameLayouts (circlecheck, likesValue and loadingIcon) from a
 * toolbar layout as a ViewBinding. The constructor takes eleven views but stores only those four.
 * getRoot hands back the Toolbar itself.
 */
package jp.co.valvilio.slide.databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

public final class ToolbarPushWebviewBinding implements ViewBinding {
  @NonNull
  public final Toolbar rootView;

  @NonNull
  public final FrameLayout circlecheck;

  @NonNull
  public final FrameLayout likesValue;

  @NonNull
  public final FrameLayout loadingIcon;

  /**
   * Takes already-found views; nothing is inflated or looked up, so correctness depends on the
   * caller passing the matching views.
   */
  public ToolbarPushWebviewBinding(@NonNull Toolbar rootView, @NonNull ImageView barcodeIcon,
      @NonNull Button budgetIcon, @NonNull ImageView buttonBar, @NonNull FrameLayout circlecheck,
      @NonNull TextView likeButton, @NonNull ImageView likeButtonShadow,
      @NonNull TextView likesClickTarget, @NonNull FrameLayout likesValue,
      @NonNull FrameLayout loadingIcon, @NonNull Toolbar pointsIcon) {
    this.rootView = rootView;
    this.circlecheck = circlecheck;
    this.likesValue = likesValue;
    this.loadingIcon = loadingIcon;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    // Returns the Toolbar passed as rootView.
    return rootView;
  }
}
