/*
 * Sends a click to one of two static MaintenanceActivityV2 handlers, passing the activity, the
 * stored url and the clicked view. kind 0 calls openMaintenanceUrl, and every other kind calls
 * openForceUpdateUrl.
 */
package unnamed;

import android.view.View;

import jp.co.valvilio.slide.service.maintenance.MaintenanceActivityV2;

public final class MaintenanceClickListener implements View.OnClickListener {

    public final int kind;

    public final MaintenanceActivityV2 activity;

    public final String url;

    public MaintenanceClickListener(MaintenanceActivityV2 maintenanceActivityV2, String str, int kind) {
        this.kind = kind;
        this.activity = maintenanceActivityV2;
        this.url = str;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MaintenanceActivityV2.openMaintenanceUrl(this.activity, this.url, view);
                return;
            default:
                MaintenanceActivityV2.openForceUpdateUrl(this.activity, this.url, view);
                return;
        }
    }
}
