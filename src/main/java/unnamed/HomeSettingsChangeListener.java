/*
 * Listens for shared-preference changes and calls HomeFragment.updateLockScreenOn on the held
 * fragment for any key. The key and preferences arguments are ignored, so every change triggers
 * the same refresh.
 */
package unnamed;

import android.content.SharedPreferences;

import jp.co.valvilio.slide.feature.home.HomeFragment;

public final class HomeSettingsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final HomeFragment homeFragment;

    public HomeSettingsChangeListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        HomeFragment.updateLockScreenOn(this.homeFragment);
    }
}
