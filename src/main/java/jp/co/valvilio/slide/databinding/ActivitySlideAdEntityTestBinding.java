package jp.co.valvilio.slide.databinding;

import jp.co.valvilio.slide.R;

/** View binding of res/layout/activity_slide_ad_entity_test.xml: the views its screens use, looked up by id. */
public final class ActivitySlideAdEntityTestBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final android.view.View callApiBtn;

  @androidx.annotation.NonNull
  public final android.view.View deleteAllAdsBtn;

  @androidx.annotation.NonNull
  public final android.view.View toggleFavStatus;

  @androidx.annotation.NonNull
  public final android.widget.TextView apiResultText;

  private ActivitySlideAdEntityTestBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.view.View callApiBtn,
      @androidx.annotation.NonNull android.view.View deleteAllAdsBtn,
      @androidx.annotation.NonNull android.view.View toggleFavStatus,
      @androidx.annotation.NonNull android.widget.TextView apiResultText) {
    this.rootView = rootView;
    this.callApiBtn = callApiBtn;
    this.deleteAllAdsBtn = deleteAllAdsBtn;
    this.toggleFavStatus = toggleFavStatus;
    this.apiResultText = apiResultText;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivitySlideAdEntityTestBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivitySlideAdEntityTestBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(R.layout.activity_slide_ad_entity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every bound view of the layout in rootView. */
  @androidx.annotation.NonNull
  public static ActivitySlideAdEntityTestBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    return new ActivitySlideAdEntityTestBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (android.view.View) rootView.findViewById(R.id.call_api_btn), (android.view.View) rootView.findViewById(R.id.delete_all_ads_btn), (android.view.View) rootView.findViewById(R.id.toggle_fav_status), (android.widget.TextView) rootView.findViewById(R.id.api_result_text));
  }
}
