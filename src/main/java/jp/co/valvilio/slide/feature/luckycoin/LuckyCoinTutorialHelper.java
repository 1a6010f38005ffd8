package jp.co.valvilio.slide.feature.luckycoin;

import android.content.Intent;

import jp.co.valvilio.slide.SlideApp;
import jp.co.valvilio.slide.common.user.data.UserGuidePref;
import jp.co.valvilio.slide.common.util.UserGuideHelper;

public class LuckyCoinTutorialHelper {
    private static final String TUTORIAL_FLAG = "TUTORIAL_FLAG";

    /**
     * The in-memory shown set is checked first, so a screen already shown this process skips the
     * preference read. A missing preference counts as not yet shown.
     */
    public static boolean shouldShowTutorial() {
        UserGuideHelper.ScreenWithTutorial tutorial = UserGuideHelper.ScreenWithTutorial.LUCKY_COIN_SCREEN;
        if (UserGuideHelper.shownScreens.contains(tutorial)) {
            return false;
        }
        return !new UserGuidePref(SlideApp.instance).prefs.getBoolean("LUCKY_COIN_SCREEN", false);
    }

    public static boolean hasTutorialFlag(Intent intent) {
        // An intent without this extra yields false.
        return intent.getBooleanExtra(TUTORIAL_FLAG, false);
    }
}
