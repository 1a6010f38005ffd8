package jp.co.valvilio.slide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import jp.co.valvilio.slide.R;

/**
 * View binding for activity_video_reward_ad.xml: loading state, then the play and cancel buttons.
 */
public final class ActivityVideoRewardAdBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.widget.TextView cancelButton;

  @NonNull
  public final android.widget.ImageView loadingIcon;

  @NonNull
  public final android.widget.TextView playButton;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout videoLoaded;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout videoLoading;

  @NonNull
  public final android.widget.ImageView videoPlay;

  private ActivityVideoRewardAdBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.TextView cancelButton, @NonNull android.widget.ImageView loadingIcon, @NonNull android.widget.TextView playButton, @NonNull androidx.constraintlayout.widget.ConstraintLayout videoLoaded, @NonNull androidx.constraintlayout.widget.ConstraintLayout videoLoading, @NonNull android.widget.ImageView videoPlay) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.loadingIcon = loadingIcon;
    this.playButton = playButton;
    this.videoLoaded = videoLoaded;
    this.videoLoading = videoLoading;
    this.videoPlay = videoPlay;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoRewardAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoRewardAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_reward_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoRewardAdBinding bind(@NonNull View view) {
    androidx.constraintlayout.widget.ConstraintLayout rootView = (androidx.constraintlayout.widget.ConstraintLayout) view;
    int id;
    id = R.id.cancel_button;
    android.widget.TextView cancelButton = rootView.findViewById(id);
    if (cancelButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.loading_icon;
    android.widget.ImageView loadingIcon = rootView.findViewById(id);
    if (loadingIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.play_button;
    android.widget.TextView playButton = rootView.findViewById(id);
    if (playButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.video_loaded;
    androidx.constraintlayout.widget.ConstraintLayout videoLoaded = rootView.findViewById(id);
    if (videoLoaded == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.video_loading;
    androidx.constraintlayout.widget.ConstraintLayout videoLoading = rootView.findViewById(id);
    if (videoLoading == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.video_play;
    android.widget.ImageView videoPlay = rootView.findViewById(id);
    if (videoPlay == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new ActivityVideoRewardAdBinding(rootView, cancelButton, loadingIcon, playButton, videoLoaded, videoLoading, videoPlay);
  }
}
