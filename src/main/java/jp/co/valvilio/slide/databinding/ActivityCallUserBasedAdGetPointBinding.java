package jp.co.valvilio.slide.databinding;

import jp.co.valvilio.slide.R;

/** View binding of res/layout/activity_call_user_based_ad_get_point.xml: the views its screens use, looked up by id. */
public final class ActivityCallUserBasedAdGetPointBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.TextView secretTxt;

  @androidx.annotation.NonNull
  public final android.widget.TextView checkTypeTxt;

  @androidx.annotation.NonNull
  public final android.widget.TextView actionTxt;

  @androidx.annotation.NonNull
  public final android.view.View callCheckBtn;

  @androidx.annotation.NonNull
  public final android.view.View callLogBtn;

  @androidx.annotation.NonNull
  public final android.view.View callSetupBtn;

  @androidx.annotation.NonNull
  public final android.view.View callGetPointBtn;

  @androidx.annotation.NonNull
  public final android.widget.TextView getPointResultTxt;

  private ActivityCallUserBasedAdGetPointBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.widget.TextView secretTxt,
      @androidx.annotation.NonNull android.widget.TextView checkTypeTxt,
      @androidx.annotation.NonNull android.widget.TextView actionTxt,
      @androidx.annotation.NonNull android.view.View callCheckBtn,
      @androidx.annotation.NonNull android.view.View callLogBtn,
      @androidx.annotation.NonNull android.view.View callSetupBtn,
      @androidx.annotation.NonNull android.view.View callGetPointBtn,
      @androidx.annotation.NonNull android.widget.TextView getPointResultTxt) {
    this.rootView = rootView;
    this.secretTxt = secretTxt;
    this.checkTypeTxt = checkTypeTxt;
    this.actionTxt = actionTxt;
    this.callCheckBtn = callCheckBtn;
    this.callLogBtn = callLogBtn;
    this.callSetupBtn = callSetupBtn;
    this.callGetPointBtn = callGetPointBtn;
    this.getPointResultTxt = getPointResultTxt;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivityCallUserBasedAdGetPointBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityCallUserBasedAdGetPointBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(R.layout.activity_call_user_based_ad_get_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every bound view of the layout in rootView. */
  @androidx.annotation.NonNull
  public static ActivityCallUserBasedAdGetPointBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    return new ActivityCallUserBasedAdGetPointBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (android.widget.TextView) rootView.findViewById(R.id.secret_txt), (android.widget.TextView) rootView.findViewById(R.id.check_type_txt), (android.widget.TextView) rootView.findViewById(R.id.action_txt), (android.view.View) rootView.findViewById(R.id.call_check_btn), (android.view.View) rootView.findViewById(R.id.call_log_btn), (android.view.View) rootView.findViewById(R.id.call_setup_btn), (android.view.View) rootView.findViewById(R.id.call_get_point_btn), (android.widget.TextView) rootView.findViewById(R.id.get_point_result_txt));
  }
}
