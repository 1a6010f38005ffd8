package unnamed;

import android.content.DialogInterface;

import jp.co.valvilio.slide.feature.onboarding.HomePopUpsHelper;

public final class HomePopUpDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Holds no state, so one instance can serve as the dismiss listener for any dialog.
     */
    public HomePopUpDismissListener() {
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Only reads the helper's companion; nothing else happens on dismiss
        HomePopUpsHelper.Companion companion = HomePopUpsHelper.Companion;
    }
}
