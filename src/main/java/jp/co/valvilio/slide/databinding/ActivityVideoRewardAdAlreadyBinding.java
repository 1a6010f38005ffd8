package jp.co.valvilio.slide.databinding;

import jp.co.valvilio.slide.R;

/**
 * goHomeBtn is a TextView, not a Button. Only the ConstraintLayout root is exposed, through the
 * field and getRoot.
 */
public final class ActivityVideoRewardAdAlreadyBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull()
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    @androidx.annotation.NonNull()
    public final android.widget.TextView alreadyMessage;
    @androidx.annotation.NonNull()
    public final android.widget.TextView goHomeBtn;
    @androidx.annotation.NonNull()
    public android.widget.TextView textViewVideoRewardAdAlreadyActivityMessage;
    @androidx.annotation.NonNull()
    public android.view.View textViewVideoRewardAdAlreadyActivityOk;
    
    public ActivityVideoRewardAdAlreadyBinding(@androidx.annotation.NonNull()
    androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull()
    android.widget.TextView alreadyMessage, @androidx.annotation.NonNull()
    android.widget.TextView goHomeBtn) {
        super();
        this.root = rootView;
        this.alreadyMessage = alreadyMessage;
        this.goHomeBtn = goHomeBtn;
    }
    
    @java.lang.Override()
    @androidx.annotation.NonNull()
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }

  @androidx.annotation.NonNull
  public static ActivityVideoRewardAdAlreadyBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityVideoRewardAdAlreadyBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(R.layout.activity_video_reward_ad_already, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every bound view of the layout in rootView. */
  @androidx.annotation.NonNull
  public static ActivityVideoRewardAdAlreadyBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    ActivityVideoRewardAdAlreadyBinding binding = new ActivityVideoRewardAdAlreadyBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (android.widget.TextView) rootView.findViewById(R.id.already_message), (android.widget.TextView) rootView.findViewById(R.id.go_home_btn));
    binding.textViewVideoRewardAdAlreadyActivityMessage = (android.widget.TextView) rootView.findViewById(R.id.text_view_video_reward_ad_already_activity_message);
    binding.textViewVideoRewardAdAlreadyActivityOk = (android.view.View) rootView.findViewById(R.id.text_view_video_reward_ad_already_activity_ok);
    return binding;
  }
}
