package jp.co.valvilio.slide.databinding;

import jp.co.valvilio.slide.R;

/** View binding of res/layout/activity_splash.xml: the views its screens use, looked up by id. */
public final class ActivitySplashBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final android.view.View closeButton;

  @androidx.annotation.NonNull
  public final android.view.View splashAnimation;

  @androidx.annotation.NonNull
  public final android.view.View star2;

  @androidx.annotation.NonNull
  public final android.view.View star1;

  @androidx.annotation.NonNull
  public final android.view.View star3;

  @androidx.annotation.NonNull
  public final android.view.View splashPImage;

  @androidx.annotation.NonNull
  public final android.view.View splashHalfCircleImage;

  @androidx.annotation.NonNull
  public final android.view.View splashRImage;

  @androidx.annotation.NonNull
  public final android.view.View lottieExplainSps;

  private ActivitySplashBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.view.View closeButton,
      @androidx.annotation.NonNull android.view.View splashAnimation,
      @androidx.annotation.NonNull android.view.View star2,
      @androidx.annotation.NonNull android.view.View star1,
      @androidx.annotation.NonNull android.view.View star3,
      @androidx.annotation.NonNull android.view.View splashPImage,
      @androidx.annotation.NonNull android.view.View splashHalfCircleImage,
      @androidx.annotation.NonNull android.view.View splashRImage,
      @androidx.annotation.NonNull android.view.View lottieExplainSps) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.splashAnimation = splashAnimation;
    this.star2 = star2;
    this.star1 = star1;
    this.star3 = star3;
    this.splashPImage = splashPImage;
    this.splashHalfCircleImage = splashHalfCircleImage;
    this.splashRImage = splashRImage;
    this.lottieExplainSps = lottieExplainSps;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivitySplashBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivitySplashBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every bound view of the layout in rootView. */
  @androidx.annotation.NonNull
  public static ActivitySplashBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    return new ActivitySplashBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (android.view.View) rootView.findViewById(R.id.close_button), (android.view.View) rootView.findViewById(R.id.splash_animation), (android.view.View) rootView.findViewById(R.id.star2), (android.view.View) rootView.findViewById(R.id.star1), (android.view.View) rootView.findViewById(R.id.star3), (android.view.View) rootView.findViewById(R.id.splash_p_image), (android.view.View) rootView.findViewById(R.id.splash_half_circle_image), (android.view.View) rootView.findViewById(R.id.splash_r_image), (android.view.View) rootView.findViewById(R.id.lottie_explain_sps));
  }
}
