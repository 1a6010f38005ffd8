package jp.co.valvilio.slide.databinding;

import jp.co.valvilio.slide.R;

/** View binding of res/layout/activity_template_scrolling.xml: the views its screens use, looked up by id. */
public final class ActivityTemplateScrollingBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final android.view.View fab;

  @androidx.annotation.NonNull
  public final android.view.View toolbar;

  @androidx.annotation.NonNull
  public final android.widget.TextView homeAllPointsValue;

  @androidx.annotation.NonNull
  public final android.widget.TextView homeLimitedPointsValue;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewTemplateFeed;

  private ActivityTemplateScrollingBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.view.View fab,
      @androidx.annotation.NonNull android.view.View toolbar,
      @androidx.annotation.NonNull android.widget.TextView homeAllPointsValue,
      @androidx.annotation.NonNull android.widget.TextView homeLimitedPointsValue,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView recyclerViewTemplateFeed) {
    this.rootView = rootView;
    this.fab = fab;
    this.toolbar = toolbar;
    this.homeAllPointsValue = homeAllPointsValue;
    this.homeLimitedPointsValue = homeLimitedPointsValue;
    this.recyclerViewTemplateFeed = recyclerViewTemplateFeed;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivityTemplateScrollingBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityTemplateScrollingBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(R.layout.activity_template_scrolling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every bound view of the layout in rootView. */
  @androidx.annotation.NonNull
  public static ActivityTemplateScrollingBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    return new ActivityTemplateScrollingBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (android.view.View) rootView.findViewById(R.id.fab), (android.view.View) rootView.findViewById(R.id.toolbar), (android.widget.TextView) rootView.findViewById(R.id.home_all_points_value), (android.widget.TextView) rootView.findViewById(R.id.home_limited_points_value), (androidx.recyclerview.widget.RecyclerView) rootView.findViewById(R.id.recycler_view_template_feed));
  }
}
