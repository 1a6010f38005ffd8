package jp.co.valvilio.slide.databinding;

import jp.co.valvilio.slide.R;

/** View binding of res/layout/activity_lock_screen_refactor.xml: the views its screens use, looked up by id. */
public final class ActivityLockScreenRefactorBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.motion.widget.MotionLayout motionLayout;

  @androidx.annotation.NonNull
  public final android.view.View quickLaunchCampaign1;

  @androidx.annotation.NonNull
  public final android.view.View quickLaunchCampaign2;

  @androidx.annotation.NonNull
  public final android.view.View quickLaunchCampaign3;

  @androidx.annotation.NonNull
  public final android.view.View quickLaunchEdit;

  @androidx.annotation.NonNull
  public final android.view.View appListRecyclerView;

  @androidx.annotation.NonNull
  public final android.view.View background;

  @androidx.annotation.NonNull
  public final android.view.View popupSnooze;

  @androidx.annotation.NonNull
  public final android.view.View blurBackground;

  @androidx.annotation.NonNull
  public final android.widget.ImageView adImage;

  @androidx.annotation.NonNull
  public final androidx.compose.ui.platform.ComposeView adCoupon;

  @androidx.annotation.NonNull
  public final android.view.View adContainer;

  @androidx.annotation.NonNull
  public final android.widget.TextView titleText;

  @androidx.annotation.NonNull
  public final android.widget.TextView swipeText;

  @androidx.annotation.NonNull
  public final android.view.View runaContainer;

  @androidx.annotation.NonNull
  public final android.view.View swipeArea;

  @androidx.annotation.NonNull
  public final androidx.compose.ui.platform.ComposeView lockToolbar;

  @androidx.annotation.NonNull
  public final android.view.View quickLaunchGroup;

  @androidx.annotation.NonNull
  public final android.view.View tapIndicator;

  @androidx.annotation.NonNull
  public final android.widget.ImageView lockScreenImage;

  @androidx.annotation.NonNull
  public final android.view.View quickLaunchApp1;

  @androidx.annotation.NonNull
  public final android.view.View quickLaunchApp2;

  @androidx.annotation.NonNull
  public final android.view.View animatedImage1;

  @androidx.annotation.NonNull
  public final android.view.View animatedImage2;

  @androidx.annotation.NonNull
  public final android.view.View openAdPopup;

  @androidx.annotation.NonNull
  public final android.view.View unlockText;

  @androidx.annotation.NonNull
  public final android.view.View unlockPopup;

  @androidx.annotation.NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieIndicatorOpen;

  @androidx.annotation.NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieIndicatorUnlock;

  @androidx.annotation.NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieIndicatorQuickLaunch;

  @androidx.annotation.NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieIndicatorEdit;

  @androidx.annotation.NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieEditMode;

  @androidx.annotation.NonNull
  public final android.view.View editModeHint;

  private ActivityLockScreenRefactorBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull androidx.constraintlayout.motion.widget.MotionLayout motionLayout,
      @androidx.annotation.NonNull android.view.View quickLaunchCampaign1,
      @androidx.annotation.NonNull android.view.View quickLaunchCampaign2,
      @androidx.annotation.NonNull android.view.View quickLaunchCampaign3,
      @androidx.annotation.NonNull android.view.View quickLaunchEdit,
      @androidx.annotation.NonNull android.view.View appListRecyclerView,
      @androidx.annotation.NonNull android.view.View background,
      @androidx.annotation.NonNull android.view.View popupSnooze,
      @androidx.annotation.NonNull android.view.View blurBackground,
      @androidx.annotation.NonNull android.widget.ImageView adImage,
      @androidx.annotation.NonNull androidx.compose.ui.platform.ComposeView adCoupon,
      @androidx.annotation.NonNull android.view.View adContainer,
      @androidx.annotation.NonNull android.widget.TextView titleText,
      @androidx.annotation.NonNull android.widget.TextView swipeText,
      @androidx.annotation.NonNull android.view.View runaContainer,
      @androidx.annotation.NonNull android.view.View swipeArea,
      @androidx.annotation.NonNull androidx.compose.ui.platform.ComposeView lockToolbar,
      @androidx.annotation.NonNull android.view.View quickLaunchGroup,
      @androidx.annotation.NonNull android.view.View tapIndicator,
      @androidx.annotation.NonNull android.widget.ImageView lockScreenImage,
      @androidx.annotation.NonNull android.view.View quickLaunchApp1,
      @androidx.annotation.NonNull android.view.View quickLaunchApp2,
      @androidx.annotation.NonNull android.view.View animatedImage1,
      @androidx.annotation.NonNull android.view.View animatedImage2,
      @androidx.annotation.NonNull android.view.View openAdPopup,
      @androidx.annotation.NonNull android.view.View unlockText,
      @androidx.annotation.NonNull android.view.View unlockPopup,
      @androidx.annotation.NonNull com.airbnb.lottie.LottieAnimationView lottieIndicatorOpen,
      @androidx.annotation.NonNull com.airbnb.lottie.LottieAnimationView lottieIndicatorUnlock,
      @androidx.annotation.NonNull com.airbnb.lottie.LottieAnimationView lottieIndicatorQuickLaunch,
      @androidx.annotation.NonNull com.airbnb.lottie.LottieAnimationView lottieIndicatorEdit,
      @androidx.annotation.NonNull com.airbnb.lottie.LottieAnimationView lottieEditMode,
      @androidx.annotation.NonNull android.view.View editModeHint) {
    this.rootView = rootView;
    this.motionLayout = motionLayout;
    this.quickLaunchCampaign1 = quickLaunchCampaign1;
    this.quickLaunchCampaign2 = quickLaunchCampaign2;
    this.quickLaunchCampaign3 = quickLaunchCampaign3;
    this.quickLaunchEdit = quickLaunchEdit;
    this.appListRecyclerView = appListRecyclerView;
    this.background = background;
    this.popupSnooze = popupSnooze;
    this.blurBackground = blurBackground;
    this.adImage = adImage;
    this.adCoupon = adCoupon;
    this.adContainer = adContainer;
    this.titleText = titleText;
    this.swipeText = swipeText;
    this.runaContainer = runaContainer;
    this.swipeArea = swipeArea;
    this.lockToolbar = lockToolbar;
    this.quickLaunchGroup = quickLaunchGroup;
    this.tapIndicator = tapIndicator;
    this.lockScreenImage = lockScreenImage;
    this.quickLaunchApp1 = quickLaunchApp1;
    this.quickLaunchApp2 = quickLaunchApp2;
    this.animatedImage1 = animatedImage1;
    this.animatedImage2 = animatedImage2;
    this.openAdPopup = openAdPopup;
    this.unlockText = unlockText;
    this.unlockPopup = unlockPopup;
    this.lottieIndicatorOpen = lottieIndicatorOpen;
    this.lottieIndicatorUnlock = lottieIndicatorUnlock;
    this.lottieIndicatorQuickLaunch = lottieIndicatorQuickLaunch;
    this.lottieIndicatorEdit = lottieIndicatorEdit;
    this.lottieEditMode = lottieEditMode;
    this.editModeHint = editModeHint;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivityLockScreenRefactorBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityLockScreenRefactorBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(R.layout.activity_lock_screen_refactor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every bound view of the layout in rootView. */
  @androidx.annotation.NonNull
  public static ActivityLockScreenRefactorBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    return new ActivityLockScreenRefactorBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (androidx.constraintlayout.motion.widget.MotionLayout) rootView.findViewById(R.id.motion_layout), (android.view.View) rootView.findViewById(R.id.quick_launch_campaign1), (android.view.View) rootView.findViewById(R.id.quick_launch_campaign2), (android.view.View) rootView.findViewById(R.id.quick_launch_campaign3), (android.view.View) rootView.findViewById(R.id.quick_launch_edit), (android.view.View) rootView.findViewById(R.id.app_list_recycler_view), (android.view.View) rootView.findViewById(R.id.background), (android.view.View) rootView.findViewById(R.id.popup_snooze), (android.view.View) rootView.findViewById(R.id.blur_background), (android.widget.ImageView) rootView.findViewById(R.id.ad_image), (androidx.compose.ui.platform.ComposeView) rootView.findViewById(R.id.ad_coupon), (android.view.View) rootView.findViewById(R.id.ad_container), (android.widget.TextView) rootView.findViewById(R.id.title_text), (android.widget.TextView) rootView.findViewById(R.id.swipe_text), (android.view.View) rootView.findViewById(R.id.runa_container), (android.view.View) rootView.findViewById(R.id.swipe_area), (androidx.compose.ui.platform.ComposeView) rootView.findViewById(R.id.lock_toolbar), (android.view.View) rootView.findViewById(R.id.quick_launch_group), (android.view.View) rootView.findViewById(R.id.tap_indicator), (android.widget.ImageView) rootView.findViewById(R.id.lock_screen_image), (android.view.View) rootView.findViewById(R.id.quick_launch_app1), (android.view.View) rootView.findViewById(R.id.quick_launch_app2), (android.view.View) rootView.findViewById(R.id.animated_image1), (android.view.View) rootView.findViewById(R.id.animated_image2), (android.view.View) rootView.findViewById(R.id.open_ad_popup), (android.view.View) rootView.findViewById(R.id.unlock_text), (android.view.View) rootView.findViewById(R.id.unlock_popup), (com.airbnb.lottie.LottieAnimationView) rootView.findViewById(R.id.lottie_indicator_open), (com.airbnb.lottie.LottieAnimationView) rootView.findViewById(R.id.lottie_indicator_unlock), (com.airbnb.lottie.LottieAnimationView) rootView.findViewById(R.id.lottie_indicator_quick_launch), (com.airbnb.lottie.LottieAnimationView) rootView.findViewById(R.id.lottie_indicator_edit), (com.airbnb.lottie.LottieAnimationView) rootView.findViewById(R.id.lottie_edit_mode), (android.view.View) rootView.findViewById(R.id.edit_mode_hint));
  }
}
