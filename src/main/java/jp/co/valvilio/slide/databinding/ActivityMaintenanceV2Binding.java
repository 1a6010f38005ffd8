package jp.co.valvilio.slide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jp.co.valvilio.slide.R;

/**
 * View binding of layout/activity_maintenance_v2 (maintenance and force-update screen).
 */
public final class ActivityMaintenanceV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final android.widget.TextView titleAmv2;
  @NonNull
  public final android.widget.TextView messageAmv2;
  @NonNull
  public final jp.co.valvilio.slide.common.ui.view.ButtonProgressView buttonAmv2;

  private ActivityMaintenanceV2Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.titleAmv2 = rootView.findViewById(R.id.title_amv2);
    this.messageAmv2 = rootView.findViewById(R.id.message_amv2);
    this.buttonAmv2 = rootView.findViewById(R.id.button_amv2);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaintenanceV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaintenanceV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_maintenance_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaintenanceV2Binding bind(@NonNull View rootView) {
    return new ActivityMaintenanceV2Binding((LinearLayout) rootView);
  }
}
