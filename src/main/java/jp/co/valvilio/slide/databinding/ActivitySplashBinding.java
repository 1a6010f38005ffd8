package jp.co.valvilio.slide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import jp.co.valvilio.slide.R;

/**
 * View binding for activity_splash.xml: the point-award splash (animation, images, close button).
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.widget.ImageView closeButton;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieExplainSps;

  @NonNull
  public final android.widget.ImageView splashHalfCircleImage;

  @NonNull
  public final android.widget.ImageView splashPImage;

  @NonNull
  public final android.widget.ImageView splashRImage;

  private ActivitySplashBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.ImageView closeButton, @NonNull com.airbnb.lottie.LottieAnimationView lottieExplainSps, @NonNull android.widget.ImageView splashHalfCircleImage, @NonNull android.widget.ImageView splashPImage, @NonNull android.widget.ImageView splashRImage) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.lottieExplainSps = lottieExplainSps;
    this.splashHalfCircleImage = splashHalfCircleImage;
    this.splashPImage = splashPImage;
    this.splashRImage = splashRImage;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View view) {
    androidx.constraintlayout.widget.ConstraintLayout rootView = (androidx.constraintlayout.widget.ConstraintLayout) view;
    int id;
    id = R.id.close_button;
    android.widget.ImageView closeButton = rootView.findViewById(id);
    if (closeButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.lottie_explain_sps;
    com.airbnb.lottie.LottieAnimationView lottieExplainSps = rootView.findViewById(id);
    if (lottieExplainSps == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.splash_half_circle_image;
    android.widget.ImageView splashHalfCircleImage = rootView.findViewById(id);
    if (splashHalfCircleImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.splash_p_image;
    android.widget.ImageView splashPImage = rootView.findViewById(id);
    if (splashPImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.splash_r_image;
    android.widget.ImageView splashRImage = rootView.findViewById(id);
    if (splashRImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new ActivitySplashBinding(rootView, closeButton, lottieExplainSps, splashHalfCircleImage, splashPImage, splashRImage);
  }
}
