package jp.co.valvilio.slide.databinding;

import jp.co.valvilio.slide.R;

/** View binding of res/layout/activity_overlay_tutorial.xml: the views its screens use, looked up by id. */
public final class ActivityOverlayTutorialBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final android.view.View cardAdLeft;

  @androidx.annotation.NonNull
  public final android.view.View cardAdRight;

  @androidx.annotation.NonNull
  public final android.view.View rootLayout;

  private ActivityOverlayTutorialBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.view.View cardAdLeft,
      @androidx.annotation.NonNull android.view.View cardAdRight,
      @androidx.annotation.NonNull android.view.View rootLayout) {
    this.rootView = rootView;
    this.cardAdLeft = cardAdLeft;
    this.cardAdRight = cardAdRight;
    this.rootLayout = rootLayout;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivityOverlayTutorialBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityOverlayTutorialBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(R.layout.activity_overlay_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every bound view of the layout in rootView. */
  @androidx.annotation.NonNull
  public static ActivityOverlayTutorialBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    return new ActivityOverlayTutorialBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (android.view.View) rootView.findViewById(R.id.card_ad_left), (android.view.View) rootView.findViewById(R.id.card_ad_right), (android.view.View) rootView.findViewById(R.id.root_layout));
  }
}
