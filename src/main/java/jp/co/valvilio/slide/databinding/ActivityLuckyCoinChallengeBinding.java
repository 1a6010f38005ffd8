package jp.co.valvilio.slide.databinding;

import jp.co.valvilio.slide.R;

/**
 * The root is a LinearLayout. Of the five non-null constructor arguments, only the root is
 * exposed, through both the field and getRoot.
 */
public final class ActivityLuckyCoinChallengeBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull()
    public final android.widget.LinearLayout root;
    @androidx.annotation.NonNull()
    public final android.widget.ImageView card1;
    @androidx.annotation.NonNull()
    public final android.widget.ImageView card2;
    @androidx.annotation.NonNull()
    public final android.widget.ImageView card3;
    @androidx.annotation.NonNull()
    public final android.widget.ImageView card4;
    
    public ActivityLuckyCoinChallengeBinding(@androidx.annotation.NonNull()
    android.widget.LinearLayout rootView, @androidx.annotation.NonNull()
    android.widget.ImageView card1, @androidx.annotation.NonNull()
    android.widget.ImageView card2, @androidx.annotation.NonNull()
    android.widget.ImageView card3, @androidx.annotation.NonNull()
    android.widget.ImageView card4) {
        super();
        this.root = rootView;
        this.card1 = card1;
        this.card2 = card2;
        this.card3 = card3;
        this.card4 = card4;
    }
    
    @java.lang.Override()
    @androidx.annotation.NonNull()
    public android.widget.LinearLayout getRoot() {
        return root;
    }

  @androidx.annotation.NonNull
  public static ActivityLuckyCoinChallengeBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityLuckyCoinChallengeBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(R.layout.activity_lucky_coin_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every bound view of the layout in rootView. */
  @androidx.annotation.NonNull
  public static ActivityLuckyCoinChallengeBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    ActivityLuckyCoinChallengeBinding binding = new ActivityLuckyCoinChallengeBinding((android.widget.LinearLayout) rootView, (android.widget.ImageView) rootView.findViewById(R.id.card1), (android.widget.ImageView) rootView.findViewById(R.id.card2), (android.widget.ImageView) rootView.findViewById(R.id.card3), (android.widget.ImageView) rootView.findViewById(R.id.card4));
    return binding;
  }
}
