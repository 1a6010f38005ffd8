package jp.co.valvilio.slide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jp.co.valvilio.slide.R;

/**
 * View binding of layout/activity_lock_screen_refactor (the lock screen overlay); the root is the
 * LockScreenMotionLayout, also held as motionLayout.
 */
public final class ActivityLockScreenRefactorBinding implements ViewBinding {
  @NonNull
  private final jp.co.valvilio.slide.feature.lockscreen.LockScreenMotionLayout rootView;
  @NonNull
  public final jp.co.valvilio.slide.feature.lockscreen.LockScreenMotionLayout motionLayout;
  @NonNull
  public final android.widget.ImageView background;
  @NonNull
  public final android.widget.ImageView backgroundImage;
  @NonNull
  public final android.widget.ImageView blurBackground;
  @NonNull
  public final android.widget.FrameLayout lockScreenContainer;
  @NonNull
  public final android.widget.ImageView lockScreenImage;
  @NonNull
  public final androidx.compose.ui.platform.ComposeView lockToolbar;
  @NonNull
  public final android.widget.FrameLayout contentContainer;
  @NonNull
  public final android.widget.FrameLayout adContainer;
  @NonNull
  public final android.widget.FrameLayout adContentView;
  @NonNull
  public final android.widget.ImageView adImage;
  @NonNull
  public final android.widget.TextView adText;
  @NonNull
  public final androidx.compose.ui.platform.ComposeView adCoupon;
  @NonNull
  public final android.widget.FrameLayout runaContainer;
  @NonNull
  public final android.widget.TextView titleText;
  @NonNull
  public final android.widget.ImageView titleIcon;
  @NonNull
  public final android.widget.ImageView animatedImage1;
  @NonNull
  public final android.widget.ImageView animatedImage2;
  @NonNull
  public final android.widget.TextView cardGuide;
  @NonNull
  public final android.view.View swipeArea;
  @NonNull
  public final android.widget.TextView swipeText;
  @NonNull
  public final android.widget.TextView unlockText;
  @NonNull
  public final android.widget.TextView firstHintView;
  @NonNull
  public final android.widget.TextView secondHintView;
  @NonNull
  public final android.widget.TextView editModeHint;
  @NonNull
  public final android.widget.TextView openAdPopup;
  @NonNull
  public final android.widget.TextView unlockPopup;
  @NonNull
  public final android.widget.LinearLayout popupSnooze;
  @NonNull
  public final android.widget.TextView popupSnoozeText;
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView tapIndicator;
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieEditMode;
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieIndicatorEdit;
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieIndicatorOpen;
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieIndicatorQuickLaunch;
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieIndicatorUnlock;
  @NonNull
  public final androidx.constraintlayout.widget.Group quickLaunchGroup;
  @NonNull
  public final android.widget.ImageView quickLaunchOutline;
  @NonNull
  public final android.widget.ImageView quickLaunchApp1;
  @NonNull
  public final android.widget.ImageView quickLaunchApp2;
  @NonNull
  public final android.widget.ImageView quickLaunchApp1Edit;
  @NonNull
  public final android.widget.ImageView quickLaunchApp2Edit;
  @NonNull
  public final android.widget.ImageView editApp1;
  @NonNull
  public final android.widget.ImageView editApp2;
  @NonNull
  public final android.widget.ImageView quickLaunchCampaign1;
  @NonNull
  public final android.widget.ImageView quickLaunchCampaign2;
  @NonNull
  public final android.widget.ImageView quickLaunchCampaign3;
  @NonNull
  public final android.widget.ImageView quickLaunchEdit;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView appListRecyclerView;

  private ActivityLockScreenRefactorBinding(@NonNull jp.co.valvilio.slide.feature.lockscreen.LockScreenMotionLayout rootView) {
    this.rootView = rootView;
    this.motionLayout = rootView;
    this.background = rootView.findViewById(R.id.background);
    this.backgroundImage = rootView.findViewById(R.id.background_image);
    this.blurBackground = rootView.findViewById(R.id.blur_background);
    this.lockScreenContainer = rootView.findViewById(R.id.lock_screen_container);
    this.lockScreenImage = rootView.findViewById(R.id.lock_screen_image);
    this.lockToolbar = rootView.findViewById(R.id.lock_toolbar);
    this.contentContainer = rootView.findViewById(R.id.content_container);
    this.adContainer = rootView.findViewById(R.id.ad_container);
    this.adContentView = rootView.findViewById(R.id.ad_content_view);
    this.adImage = rootView.findViewById(R.id.ad_image);
    this.adText = rootView.findViewById(R.id.ad_text);
    this.adCoupon = rootView.findViewById(R.id.ad_coupon);
    this.runaContainer = rootView.findViewById(R.id.runa_container);
    this.titleText = rootView.findViewById(R.id.title_text);
    this.titleIcon = rootView.findViewById(R.id.title_icon);
    this.animatedImage1 = rootView.findViewById(R.id.animated_image1);
    this.animatedImage2 = rootView.findViewById(R.id.animated_image2);
    this.cardGuide = rootView.findViewById(R.id.card_guide);
    this.swipeArea = rootView.findViewById(R.id.swipe_area);
    this.swipeText = rootView.findViewById(R.id.swipe_text);
    this.unlockText = rootView.findViewById(R.id.unlock_text);
    this.firstHintView = rootView.findViewById(R.id.first_hint_view);
    this.secondHintView = rootView.findViewById(R.id.second_hint_view);
    this.editModeHint = rootView.findViewById(R.id.edit_mode_hint);
    this.openAdPopup = rootView.findViewById(R.id.open_ad_popup);
    this.unlockPopup = rootView.findViewById(R.id.unlock_popup);
    this.popupSnooze = rootView.findViewById(R.id.popup_snooze);
    this.popupSnoozeText = rootView.findViewById(R.id.popup_snooze_text);
    this.tapIndicator = rootView.findViewById(R.id.tap_indicator);
    this.lottieEditMode = rootView.findViewById(R.id.lottie_edit_mode);
    this.lottieIndicatorEdit = rootView.findViewById(R.id.lottie_indicator_edit);
    this.lottieIndicatorOpen = rootView.findViewById(R.id.lottie_indicator_open);
    this.lottieIndicatorQuickLaunch = rootView.findViewById(R.id.lottie_indicator_quick_launch);
    this.lottieIndicatorUnlock = rootView.findViewById(R.id.lottie_indicator_unlock);
    this.quickLaunchGroup = rootView.findViewById(R.id.quick_launch_group);
    this.quickLaunchOutline = rootView.findViewById(R.id.quick_launch_outline);
    this.quickLaunchApp1 = rootView.findViewById(R.id.quick_launch_app1);
    this.quickLaunchApp2 = rootView.findViewById(R.id.quick_launch_app2);
    this.quickLaunchApp1Edit = rootView.findViewById(R.id.quick_launch_app1_edit);
    this.quickLaunchApp2Edit = rootView.findViewById(R.id.quick_launch_app2_edit);
    this.editApp1 = rootView.findViewById(R.id.edit_app1);
    this.editApp2 = rootView.findViewById(R.id.edit_app2);
    this.quickLaunchCampaign1 = rootView.findViewById(R.id.quick_launch_campaign1);
    this.quickLaunchCampaign2 = rootView.findViewById(R.id.quick_launch_campaign2);
    this.quickLaunchCampaign3 = rootView.findViewById(R.id.quick_launch_campaign3);
    this.quickLaunchEdit = rootView.findViewById(R.id.quick_launch_edit);
    this.appListRecyclerView = rootView.findViewById(R.id.app_list_recycler_view);
  }

  @Override
  @NonNull
  public jp.co.valvilio.slide.feature.lockscreen.LockScreenMotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockScreenRefactorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockScreenRefactorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_lock_screen_refactor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockScreenRefactorBinding bind(@NonNull View rootView) {
    return new ActivityLockScreenRefactorBinding((jp.co.valvilio.slide.feature.lockscreen.LockScreenMotionLayout) rootView);
  }
}
