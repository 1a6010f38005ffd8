/*
 * Shows the lucky coin rule screen in one of two layouts, chosen by whether the launching intent
 * carries the tutorial flag, and wires the cancel and play buttons to LuckyCoinRuleClickListener
 * with a distinct index for each button and mode. The same flag blocks back navigation and is
 * passed on when a challenge starts. startChallengeIfEnoughCoins reads the stored coin total: with
 * enough coins it opens LuckyCoinChallengeActivity and closes this screen, otherwise it shows the
 * lucky_coin_not_enough message in a dialog.
 */
package jp.co.valvilio.slide.feature.luckycoin.rule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewbinding.ViewBindings;

import jp.co.valvilio.slide.BaseActivity;
import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.common.ViewUtils;
import jp.co.valvilio.slide.common.prefs.LuckyCoinPref;
import jp.co.valvilio.slide.common.ui.GuestDialog;
import jp.co.valvilio.slide.databinding.ActivityLuckyCoinRuleBinding;
import jp.co.valvilio.slide.databinding.ActivityLuckyCoinRuleFirstChallengeBinding;
import jp.co.valvilio.slide.feature.luckycoin.LuckyCoinTutorialHelper;
import jp.co.valvilio.slide.feature.luckycoin.challenge.LuckyCoinChallengeActivity;

import unnamed.DialogClickListener;
import unnamed.LuckyCoinRuleClickListener;

public class LuckyCoinRuleActivity extends BaseActivity {
    public static final int DEFAULT_MODE = 0;

    @Override
    public final void onBackPressed() {
        // Leaving is blocked while the tutorial is running
        if (LuckyCoinTutorialHelper.hasTutorialFlag(getIntent())) {
            // Shows a short fixed toast instead of navigating, and the early return skips super so
            // the activity stays open.
            Toast.makeText(this,
                    "\u30c1\u30e5\u30fc\u30c8\u30ea\u30a2\u30eb\u306e\u7d42\u308f\u308a\u307e\u3067\u304a\u9032\u307f\u304f\u3060\u3055\u3044",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // Without the tutorial flag, back behaves as the base activity defines.
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so it takes effect before any content view is set.
        ViewUtils.enableEdgeToEdge(this);
        super.onCreate(savedInstanceState);
        boolean tutorial = LuckyCoinTutorialHelper.hasTutorialFlag(getIntent());
        // Defaults to btn_play, the ID reported when cancel is found but play is not; it switches
        // to btn_cancel only when cancel itself is missing.
        int missingId = R.id.btn_play;
        if (tutorial) {
            // Inflated without a parent; setContentView attaches the root once both buttons are
            // found.
            View view = getLayoutInflater().inflate(R.layout.activity_lucky_coin_rule_first_challenge, null, false);
            LinearLayout btnCancel = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btn_cancel);
            if (btnCancel != null) {
                LinearLayout btnPlay = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btn_play);
                if (btnPlay != null) {
                    setContentView(new ActivityLuckyCoinRuleFirstChallengeBinding((LinearLayout) view, btnCancel, btnPlay)
                            .getRoot());
                    // The listener gets indices 0 and 1 for the tutorial buttons, while the
                    // regular layout uses 2 and 3, so every button and mode pair has its own
                    // index.
                    btnCancel.setOnClickListener(new LuckyCoinRuleClickListener(this, 0));
                    btnPlay.setOnClickListener(new LuckyCoinRuleClickListener(this, 1));
                    // Returning here skips the missing-view exception below.
                    return;
                }
            } else {
                missingId = R.id.btn_cancel;
            }
            // Reached only when a required button is absent. For example, if cancel is present but
            // play is missing, missingId stays btn_play and the exception names btn_play.
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Regular path: same lookup and error rules as above, but with the standard layout.
        View view = getLayoutInflater().inflate(R.layout.activity_lucky_coin_rule, null, false);
        LinearLayout btnCancel = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btn_cancel);
        if (btnCancel != null) {
            LinearLayout btnPlay = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btn_play);
            if (btnPlay != null) {
                setContentView(new ActivityLuckyCoinRuleBinding((LinearLayout) view, btnCancel, btnPlay).getRoot());
                btnCancel.setOnClickListener(new LuckyCoinRuleClickListener(this, 2));
                btnPlay.setOnClickListener(new LuckyCoinRuleClickListener(this, 3));
                return;
            }
        } else {
            missingId = R.id.btn_cancel;
        }
        // As in the tutorial branch, the exception names btn_play unless cancel was the view that
        // was missing.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void startChallengeIfEnoughCoins() {
        // The threshold is 5 coins inclusive: a total of 4 shows the dialog, and 5 or more starts
        // the challenge.
        if (LuckyCoinPref.getInstance(this).getTotalCoins() >= 5) {
            if (LuckyCoinTutorialHelper.hasTutorialFlag(getIntent())) {
                Intent intent = new Intent(this, LuckyCoinChallengeActivity.class);
                // Passes tutorial mode on to the challenge screen as the boolean extra
                // TUTORIAL_FLAG.
                intent.putExtra("TUTORIAL_FLAG", true);
                startActivity(intent);
            } else {
                startActivity(new Intent(this, LuckyCoinChallengeActivity.class));
            }
            // finish runs after either start, so the rule screen is not left behind the challenge.
            finish();
            return;
        }
        // The Builder lays out its views (messageView, dialog) when it is constructed.
        GuestDialog.Builder builder = new GuestDialog.Builder(this);
        // The message is read from the lucky_coin_not_enough resource through the builder's
        // context.
        String message = builder.context.getString(R.string.lucky_coin_not_enough);
        TextView messageView = builder.messageView;
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
        // A single OK button with DialogClickListener index 7; this screen stays open.
        builder.addButton("OK", null, new DialogClickListener(this, 7));
        builder.dialog.show();
    }
}
