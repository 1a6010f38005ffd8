/*
 * A dialog button listener for SettingsFragment chosen by kind: 0 calls logout with the fragment,
 * and every other value calls onLogoutCancelClick with the fragment and the dialog. The clicked
 * button index i is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import jp.co.valvilio.slide.feature.setting.SettingsFragment;

public final class SettingsClickListener implements DialogInterface.OnClickListener {

    public final int kind;

    public final SettingsFragment fragment;

    public SettingsClickListener(SettingsFragment settingsFragment, int kind) {
        this.kind = kind;
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                SettingsFragment.logout(this.fragment);
                return;
            default:
                SettingsFragment.onLogoutCancelClick(this.fragment, dialogInterface);
                return;
        }
    }
}
