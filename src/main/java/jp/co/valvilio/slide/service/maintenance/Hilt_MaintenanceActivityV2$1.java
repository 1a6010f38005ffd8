package jp.co.valvilio.slide.service.maintenance;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_MaintenanceActivityV2$1 implements OnContextAvailableListener {
  public final Hilt_MaintenanceActivityV2 activity;

  public Hilt_MaintenanceActivityV2$1(Hilt_MaintenanceActivityV2 activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}
