/*
 * Click listener for the maintenance activity that passes the clicked view to a static close
 * handler. Kind 0 closes for maintenance, and any other kind closes for a forced update.
 */
package unnamed;

import android.view.View;

import jp.co.valvilio.slide.service.maintenance.MaintenanceActivityV2;

public final class MaintenanceClickListener2 implements View.OnClickListener {
    public final MaintenanceActivityV2 activity;
    public final int kind;

    public MaintenanceClickListener2(MaintenanceActivityV2 maintenanceActivityV2, int kind) {
        this.kind = kind;
        this.activity = maintenanceActivityV2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MaintenanceActivityV2.closeForMaintenance(this.activity, view);
                return;
            default:
                MaintenanceActivityV2.closeForForceUpdate(this.activity, view);
                return;
        }
    }
}
