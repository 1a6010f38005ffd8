package jp.co.valvilio.slide.databinding;

import jp.co.valvilio.slide.R;

/**
 * closeButton is a TextView, not a Button. As with the other reward screens, only the
 * ConstraintLayout root is exposed.
 */
public final class ActivityVideoRewardAdGotPointBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull()
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    @androidx.annotation.NonNull()
    public final android.widget.TextView closeButton;
    @androidx.annotation.NonNull()
    public final android.widget.TextView gotPoint;
    @androidx.annotation.NonNull()
    public android.widget.TextView textViewVideoRewardAdGotPointActivityMessage;
    @androidx.annotation.NonNull()
    public android.widget.TextView videoRewardAdGotPointTitle;
    
    public ActivityVideoRewardAdGotPointBinding(@androidx.annotation.NonNull()
    androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull()
    android.widget.TextView closeButton, @androidx.annotation.NonNull()
    android.widget.TextView gotPoint) {
        super();
        this.root = rootView;
        this.closeButton = closeButton;
        this.gotPoint = gotPoint;
    }
    
    @java.lang.Override()
    @androidx.annotation.NonNull()
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }

  @androidx.annotation.NonNull
  public static ActivityVideoRewardAdGotPointBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityVideoRewardAdGotPointBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(R.layout.activity_video_reward_ad_got_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every bound view of the layout in rootView. */
  @androidx.annotation.NonNull
  public static ActivityVideoRewardAdGotPointBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    ActivityVideoRewardAdGotPointBinding binding = new ActivityVideoRewardAdGotPointBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (android.widget.TextView) rootView.findViewById(R.id.close_button), (android.widget.TextView) rootView.findViewById(R.id.got_point));
    binding.textViewVideoRewardAdGotPointActivityMessage = (android.widget.TextView) rootView.findViewById(R.id.text_view_video_reward_ad_got_point_activity_message);
    binding.videoRewardAdGotPointTitle = (android.widget.TextView) rootView.findViewById(R.id.video_reward_ad_got_point_title);
    return binding;
  }
}
