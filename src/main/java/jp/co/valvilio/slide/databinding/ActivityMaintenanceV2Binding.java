package jp.co.valvilio.slide.databinding;

import jp.co.valvilio.slide.R;

/** View binding of res/layout/activity_maintenance_v2.xml: the views its screens use, looked up by id. */
public final class ActivityMaintenanceV2Binding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.TextView titleAmv2;

  @androidx.annotation.NonNull
  public final android.widget.TextView messageAmv2;

  @androidx.annotation.NonNull
  public final android.view.View buttonAmv2;

  private ActivityMaintenanceV2Binding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.widget.TextView titleAmv2,
      @androidx.annotation.NonNull android.widget.TextView messageAmv2,
      @androidx.annotation.NonNull android.view.View buttonAmv2) {
    this.rootView = rootView;
    this.titleAmv2 = titleAmv2;
    this.messageAmv2 = messageAmv2;
    this.buttonAmv2 = buttonAmv2;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivityMaintenanceV2Binding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityMaintenanceV2Binding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(R.layout.activity_maintenance_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every bound view of the layout in rootView. */
  @androidx.annotation.NonNull
  public static ActivityMaintenanceV2Binding bind(@androidx.annotation.NonNull android.view.View rootView) {
    return new ActivityMaintenanceV2Binding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (android.widget.TextView) rootView.findViewById(R.id.title_amv2), (android.widget.TextView) rootView.findViewById(R.id.message_amv2), (android.view.View) rootView.findViewById(R.id.button_amv2));
  }
}
