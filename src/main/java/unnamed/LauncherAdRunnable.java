/*
 * Runnable that stores a list of ads through the launcher's ad repository DAO and then posts a
 * TemplateLaunchRunnable to the UI thread with a fixed Bundle. The two kinds differ only in the
 * price-range flag and in the TemplateLaunchRunnable kind they pass.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

import jp.co.valvilio.slide.debug.LauncherActivity;

public final class LauncherAdRunnable implements Runnable {
    public final LauncherActivity launcher;
    public final ArrayList ads;
    public final int kind;

    public LauncherAdRunnable(LauncherActivity launcher, ArrayList ads, int kind) {
        this.kind = kind;
        this.launcher = launcher;
        this.ads = ads;
    }

    @Override
    public final void run() {
        LauncherActivity launcher;
        ArrayList ads;
        switch(this.kind) {
            case 0:
                launcher = this.launcher;
                ads = this.ads;
                // The insert runs on whatever thread runs this Runnable and is called before the
                // UI step is posted.
                launcher.getMSlideAdRepository().getDao().insertAds(ads);
                Bundle bundle = new Bundle();
                bundle.putLong("rppLpBundleAdId", 7777777L);
                bundle.putInt("rppLpBundleLockscreenPosition", 1);
                bundle.putBoolean("rppLpBundleLockscreenHasPriceRange", false);
                // The kinds cross over: kind 0 posts TemplateLaunchRunnable kind 1 with
                // HasPriceRange false, while every other kind posts kind 0 with true.
                launcher.runOnUiThread(new TemplateLaunchRunnable(launcher, bundle, 1));
                break;
            default:
                launcher = this.launcher;
                ads = this.ads;
                launcher.getMSlideAdRepository().getDao().insertAds(ads);
                bundle = new Bundle();
                bundle.putLong("rppLpBundleAdId", 7777777L);
                bundle.putInt("rppLpBundleLockscreenPosition", 1);
                bundle.putBoolean("rppLpBundleLockscreenHasPriceRange", true);
                launcher.runOnUiThread(new TemplateLaunchRunnable(launcher, bundle, 0));
        }

    }
}
