/*
 * Acts for LuckyCoinHomeActivity as a tooltip dismiss listener and as the success and error
 * listener of a check-in request. On dismiss, mode 0 shows the next tutorial tooltip on the help
 * button and registers a mode-2 instance for it, so closing that second tooltip runs the ending
 * branch. A check-in response either stores the coins and opens a coin screen, or shows a dialog.
 * An error restores the last status from the intent. Only onDismiss reads the mode.
 */
package unnamed;

import android.content.Intent;
import android.widget.ImageButton;

import com.google.gson.Gson;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.HashSet;

import jp.co.valvilio.api.sps.slide.luckycoin.response.SlideLuckyCoinCheckInResponse;
import jp.co.valvilio.api.sps.slide.luckycoin.response.SlideLuckyCoinStatusResponse;
import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.SlideApp;
import jp.co.valvilio.slide.common.async.ErrorListener;
import jp.co.valvilio.slide.common.async.ResponseListener;
import jp.co.valvilio.slide.common.ui.GuestDialog;
import jp.co.valvilio.slide.common.user.data.UserGuidePref;
import jp.co.valvilio.slide.common.util.TooltipManager;
import jp.co.valvilio.slide.common.util.UserGuideHelper;
import jp.co.valvilio.slide.feature.luckycoin.LuckyCoinHomeActivity;
import jp.co.valvilio.slide.feature.luckycoin.gotcoin.LuckyCoinGotCoinActivity;
import jp.co.valvilio.slide.feature.luckycoin.gotcoin.LuckyCoinGotCoinCompleteActivity;

public final class LuckyCoinHomeListener implements SimpleTooltip.OnDismissListener, ErrorListener, ResponseListener {
    /**
     * Affects only onDismiss: 0 chains the next tooltip, and any other value ends the tutorial.
     */
    public final int mode;
    public final LuckyCoinHomeActivity activity;

    public LuckyCoinHomeListener(LuckyCoinHomeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onDismiss(SimpleTooltip tooltip) {
        int mode = this.mode;
        LuckyCoinHomeActivity activity = this.activity;
        switch (mode) {
            case 0:
                {
                    int stable = LuckyCoinHomeActivity.INITIAL_COIN_COUNT;
                    // Chain the next tutorial tooltip onto the rule button.
                    TooltipManager manager = TooltipManager.getInstance();
                    ImageButton ruleButton = activity.btnHelp;
                    String text = activity.getString(R.string.tooltip_lucky_coin_home_rule);
                    LuckyCoinHomeListener nextListener = new LuckyCoinHomeListener(activity, 2);
                    // The mode-2 listener built above runs the ending branch when this second
                    // tooltip is dismissed.
                    manager.showTooltip(ruleButton, text, TooltipManager.TooltipType.SEMITRANSPARENT_BLACK, false, nextListener);
                    return;
                }
            default:
                {
                    // Ending branch: marks the history tooltip as shown and sets TUTORIAL_FLAG on
                    // the intent to false, so later reads of that extra see false.
                    activity.historyShown.set(true);
                    Intent intent = activity.getIntent();
                    if (intent != null) {
                        intent.putExtra("TUTORIAL_FLAG", false);
                    }
                    HashSet<Enum> completedTutorials = UserGuideHelper.shownTooltips;
                    UserGuideHelper.ScreenWithTutorial tutorial = UserGuideHelper.ScreenWithTutorial.LUCKY_COIN_SCREEN;
                    // The preference write and the set insert happen only the first time, after
                    // which the tutorial is marked done both in memory and in the saved
                    // preferences.
                    if (!completedTutorials.contains(tutorial)) {
                        new UserGuidePref(SlideApp.instance).prefs.edit().putBoolean("LUCKY_COIN_SCREEN", true).apply();
                        completedTutorials.add(tutorial);
                    }
                    // The history and help buttons become clickable again only here, after the
                    // last tooltip closes.
                    activity.btnHistory.setClickable(true);
                    activity.btnHelp.setClickable(true);
                    return;
                }
        }
    }

    @Override
    public void onErrorResponse(Exception exception) {
        int stable = LuckyCoinHomeActivity.INITIAL_COIN_COUNT;
        LuckyCoinHomeActivity activity = this.activity;
        // Fall back to the status passed in with the intent.
        String statusExtra = activity.getIntent().getStringExtra("EXTRA_STATUS");
        // When the extra is missing, the empty JSON object makes Gson build a status response
        // whose fields keep their default values.
        String json = statusExtra == null ? "{}" : statusExtra;
        activity.lastStatus = new Gson().fromJson(json, SlideLuckyCoinStatusResponse.class);
    }

    @Override
    public void onResponse(Object result) {
        SlideLuckyCoinCheckInResponse response = (SlideLuckyCoinCheckInResponse) result;
        int stable = LuckyCoinHomeActivity.INITIAL_COIN_COUNT;
        boolean status = response.status();
        LuckyCoinHomeActivity activity = this.activity;
        // When the status is false, the code below shows a dialog with the no-more-chances message
        // and an OK button that has no action.
        if (status) {
            // The grant is stored first, and the total read below comes from luckyCoinPref after
            // the holding count has been saved.
            activity.pendingCoins = response.getGrantedCoins();
            activity.luckyCoinPref.saveCoins(response.getHoldingCoins(), true);
            activity.getAnalytics().logCoins("LuckyCoinHome", false);
            int grantedCoins = response.getGrantedCoins();
            int totalCoins = activity.luckyCoinPref.getTotalCoins();
            // The threshold is 5. With a total of 5 or more, the complete screen opens. With a
            // total of 3, the got-coin screen opens and is told that 5 - 3 = 2 coins remain.
            if (totalCoins >= 5) {
                activity.startActivity(LuckyCoinGotCoinCompleteActivity.createIntent(activity, grantedCoins, false));
                return;
            }
            activity.startActivity(LuckyCoinGotCoinActivity.createIntent(activity, grantedCoins, 5 - totalCoins, false));
            return;
        }
        GuestDialog.Builder builder = new GuestDialog.Builder(activity);
        String message = builder.context.getString(R.string.lucky_coin_challenge_result_no_more);
        builder.titleView.setText(message);
        builder.addButton("OK", null, null);
        builder.dialog.show();
    }
}
