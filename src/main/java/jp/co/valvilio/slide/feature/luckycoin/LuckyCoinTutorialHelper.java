package jp.co.valvilio.slide.feature.luckycoin;

import android.content.Intent;

import jp.co.valvilio.slide.SlideApp;
import jp.co.valvilio.slide.common.user.data.UserGuidePref;
import jp.co.valvilio.slide.common.util.UserGuideHelper;

public class LuckyCoinTutorialHelper {
    private static final String TUTORIAL_FLAG = "TUTORIAL_FLAG";

    /**
     * The in-memory shown set (UserGuideHelper keeps one set of Enum for tooltips and screens) is
     * checked first, so a screen already shown this process skips the preference read. A missing
     * preference counts as not yet shown.
     */
    public static boolean shouldShowTutorial() {
        UserGuideHelper.ScreenWithTutorial tutorial = UserGuideHelper.ScreenWithTutorial.LUCKY_COIN_SCREEN;
        if (UserGuideHelper.shownTooltips.contains(tutorial)) {
            return false;
        }
        return !new UserGuidePref(SlideApp.instance).prefs.getBoolean("LUCKY_COIN_SCREEN", false);
    }

    public static boolean hasTutorialFlag(Intent intent) {
        // An intent without this extra yields false.
        return intent.getBooleanExtra(TUTORIAL_FLAG, false);
    }

    /**
     * The intent may be null. The preference is written only while the screen is missing from the
     * in-memory set, so repeat calls cost nothing.
     */
    public static void markTutorialShown(Intent intent) {
        if (intent != null) {
            intent.putExtra(TUTORIAL_FLAG, false);
        }
        UserGuideHelper.ScreenWithTutorial tutorial = UserGuideHelper.ScreenWithTutorial.LUCKY_COIN_SCREEN;
        if (!UserGuideHelper.shownTooltips.contains(tutorial)) {
            new UserGuidePref(SlideApp.instance).prefs.edit().putBoolean("LUCKY_COIN_SCREEN", true).apply();
            UserGuideHelper.shownTooltips.add(tutorial);
        }
    }
}
