/*
 * Decides whether the lucky-coin tutorial still has to be shown and records that it was shown. It
 * keeps a process-wide set of shown screens and a stored preference flag in step, and clears the
 * tutorial extra on an intent.
 */
package jp.co.valvilio.slide.luckycoin;

import android.content.Intent;

import jp.co.valvilio.slide.App;
import jp.co.valvilio.slide.common.UserGuidePref;
import jp.co.valvilio.slide.common.util.UserGuideHelper;

import unnamed.BuilderHelper;

public class LuckyCoinTutorialHelper {

    public static boolean shouldShowTutorial() {
        UserGuideHelper.ScreenWithTutorial tutorial = UserGuideHelper.ScreenWithTutorial.LUCKY_COIN_SCREEN;
        // True only when neither the in-memory set nor the stored preference marks the screen as
        // seen.
        return !UserGuideHelper.shownScreens.contains(tutorial)
                && !new UserGuidePref(App.getApp()).prefs.getBoolean("LUCKY_COIN_SCREEN", false);
    }

    public static boolean hasTutorialFlag(Intent intent) {
        return intent.getBooleanExtra("TUTORIAL_FLAG", false);
    }

    public static void markTutorialShown(Intent intent) {
        if (intent != null) {
            intent.putExtra("TUTORIAL_FLAG", false);
        }
        UserGuideHelper.ScreenWithTutorial tutorial = UserGuideHelper.ScreenWithTutorial.LUCKY_COIN_SCREEN;
        // The preference and the set are written only when the set lacks the screen, so a repeated
        // call in the same process writes nothing.
        if (!UserGuideHelper.shownScreens.contains(tutorial)) {
            BuilderHelper.putBoolean(new UserGuidePref(App.getApp()).prefs, "LUCKY_COIN_SCREEN", true);
            UserGuideHelper.shownScreens.add(tutorial);
        }
    }
}
