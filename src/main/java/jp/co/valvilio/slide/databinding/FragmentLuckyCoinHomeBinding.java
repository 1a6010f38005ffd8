package jp.co.valvilio.slide.databinding;

import jp.co.valvilio.slide.R;

/** View binding of res/layout/fragment_lucky_coin_home.xml: the views its screens use, looked up by id. */
public final class FragmentLuckyCoinHomeBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.ImageView btnClose;

  @androidx.annotation.NonNull
  public final android.view.View coin1;

  @androidx.annotation.NonNull
  public final android.view.View coin2;

  @androidx.annotation.NonNull
  public final android.view.View coin3;

  @androidx.annotation.NonNull
  public final android.view.View coin4;

  @androidx.annotation.NonNull
  public final android.view.View coin5;

  @androidx.annotation.NonNull
  public final android.view.View coin6;

  @androidx.annotation.NonNull
  public final android.view.View luckyCoinMainLoadingProgress;

  @androidx.annotation.NonNull
  public final android.view.View btnGet;

  @androidx.annotation.NonNull
  public final android.view.View btnGot;

  @androidx.annotation.NonNull
  public final android.view.View btnChallenge;

  @androidx.annotation.NonNull
  public final android.view.View btnPlay;

  @androidx.annotation.NonNull
  public final android.view.View sparkles;

  @androidx.annotation.NonNull
  public final android.view.View extraText;

  private FragmentLuckyCoinHomeBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.widget.ImageView btnClose,
      @androidx.annotation.NonNull android.view.View coin1,
      @androidx.annotation.NonNull android.view.View coin2,
      @androidx.annotation.NonNull android.view.View coin3,
      @androidx.annotation.NonNull android.view.View coin4,
      @androidx.annotation.NonNull android.view.View coin5,
      @androidx.annotation.NonNull android.view.View coin6,
      @androidx.annotation.NonNull android.view.View luckyCoinMainLoadingProgress,
      @androidx.annotation.NonNull android.view.View btnGet,
      @androidx.annotation.NonNull android.view.View btnGot,
      @androidx.annotation.NonNull android.view.View btnChallenge,
      @androidx.annotation.NonNull android.view.View btnPlay,
      @androidx.annotation.NonNull android.view.View sparkles,
      @androidx.annotation.NonNull android.view.View extraText) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.coin1 = coin1;
    this.coin2 = coin2;
    this.coin3 = coin3;
    this.coin4 = coin4;
    this.coin5 = coin5;
    this.coin6 = coin6;
    this.luckyCoinMainLoadingProgress = luckyCoinMainLoadingProgress;
    this.btnGet = btnGet;
    this.btnGot = btnGot;
    this.btnChallenge = btnChallenge;
    this.btnPlay = btnPlay;
    this.sparkles = sparkles;
    this.extraText = extraText;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentLuckyCoinHomeBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentLuckyCoinHomeBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(R.layout.fragment_lucky_coin_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every bound view of the layout in rootView. */
  @androidx.annotation.NonNull
  public static FragmentLuckyCoinHomeBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    return new FragmentLuckyCoinHomeBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (android.widget.ImageView) rootView.findViewById(R.id.btn_close), (android.view.View) rootView.findViewById(R.id.coin1), (android.view.View) rootView.findViewById(R.id.coin2), (android.view.View) rootView.findViewById(R.id.coin3), (android.view.View) rootView.findViewById(R.id.coin4), (android.view.View) rootView.findViewById(R.id.coin5), (android.view.View) rootView.findViewById(R.id.coin6), (android.view.View) rootView.findViewById(R.id.lucky_coin_main_loading_progress), (android.view.View) rootView.findViewById(R.id.btn_get), (android.view.View) rootView.findViewById(R.id.btn_got), (android.view.View) rootView.findViewById(R.id.btn_challenge), (android.view.View) rootView.findViewById(R.id.btn_play), (android.view.View) rootView.findViewById(R.id.sparkles), (android.view.View) rootView.findViewById(R.id.extra_text));
  }
}
