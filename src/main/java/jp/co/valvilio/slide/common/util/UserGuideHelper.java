/*
 * Decides whether a guide tooltip should still appear. Each tooltip is recorded once in an
 * in-memory set and in a preference keyed by its enum name.
 */
package jp.co.valvilio.slide.common.util;

import java.util.HashSet;

import jp.co.valvilio.slide.SlideApp;
import jp.co.valvilio.slide.common.user.data.UserGuidePref;

public class UserGuideHelper {

    public enum ScreenWithTutorial {
        LOCK_SCREEN, HOME_SCREEN, LUCKY_COIN_SCREEN, LOCK_SCREEN_FEED
    }

    public enum ViewWithTooltip {
        ANNOUNCEMENT_TIP,
        STAMPRALLY_TIP,
        WEEK_BOX_TIP,
        TAB_ALL_TIP,
        TAB_NEWS_TIP,
        TAB_GOT_TIP,
        TAB_LIKE_TIP
    }

    /**
     * Per-process cache that spares later checks a preference read.
     */
    public static final HashSet<Enum> shownTooltips = new HashSet<>();

    public static boolean shouldShow(ViewWithTooltip tooltip) {
        if (shownTooltips.contains(tooltip)) {
            return false;
        } else {
            // A missing preference reads as false, so a tooltip never marked is shown.
            return !(new UserGuidePref(SlideApp.instance).prefs.getBoolean(tooltip.name(), false));
        }
    }

    public static void markShown(ViewWithTooltip tooltip) {
        if (!shownTooltips.contains(tooltip)) {
            // commit writes synchronously before the set is updated, so the flag persists even if
            // the process then ends.
            new UserGuidePref(SlideApp.instance).prefs.edit().putBoolean(tooltip.name(), true).commit();
            shownTooltips.add(tooltip);
        }
    }

}
