package jp.co.valvilio.slide.service.maintenance;

import jp.co.valvilio.slide.BaseActivity;

/**
 * Injects MaintenanceActivityV2's fields once, when the activity's context first becomes available.
 */
public abstract class Hilt_MaintenanceActivityV2 extends BaseActivity {
  public boolean injected = false;

  public Hilt_MaintenanceActivityV2() {
    addOnContextAvailableListener(new Hilt_MaintenanceActivityV2$1(this));
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ((MaintenanceActivityV2_GeneratedInjector) generatedComponent())
          .injectMaintenanceActivityV2((MaintenanceActivityV2) this);
    }
  }
}
