/*
 * Exposes a FrameLayout root and an inner FrameLayout named adFrame as a ViewBinding. Of the views
 * the constructor receives, only these two are kept as fields.
 */
package jp.co.valvilio.slide.databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NotificationDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout adFrame;

  /**
   * Assigns the references without checks, so the caller must pass non-null views that belong to
   * the same layout.
   */
  public NotificationDetailBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adFrame,
      @NonNull Button closeButton, @NonNull ImageView detailBackground,
      @NonNull ImageView detailImage, @NonNull ImageView detailLogo, @NonNull TextView detailText,
      @NonNull TextView detailTitle, @NonNull Button openButton) {
    this.rootView = rootView;
    this.adFrame = adFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root FrameLayout given to the constructor.
    return rootView;
  }
}
