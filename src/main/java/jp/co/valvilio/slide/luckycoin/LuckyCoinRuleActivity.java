/*
 * Shows the lucky coin rules, using a separate layout when the intent carries the tutorial flag
 * and blocking back during the tutorial. The play button starts the challenge only when at least
 * five coins are saved, passing the tutorial flag on and closing the rules. Otherwise it shows a
 * dialog saying there are not enough coins.
 */
package jp.co.valvilio.slide.luckycoin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.co.valvilio.slide.BaseActivity;
import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.common.LuckyCoinPref;
import jp.co.valvilio.slide.common.ui.GuestDialog;

import unnamed.DialogClickListener;

public class LuckyCoinRuleActivity extends BaseActivity {
    public static final int INITIAL_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (LuckyCoinTutorialHelper.hasTutorialFlag(this.getIntent())) {
            setContentView(R.layout.activity_lucky_coin_rule_first_challenge);
        } else {
            setContentView(R.layout.activity_lucky_coin_rule);
        }
        // Both layouts must contain btn_cancel and btn_play, because the binding requires those
        // views.
        ButterKnife.bind(this);
    }

    @Override
    public final void onBackPressed() {
        if (LuckyCoinTutorialHelper.hasTutorialFlag(this.getIntent())) {
            Toast.makeText(this, "チュートリアルの終わりまでお進みください", Toast.LENGTH_SHORT).show();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.btn_cancel)
    public void back() {
        onBackPressed();
    }

    @OnClick(R.id.btn_play)
    public void playItNow() {
        // Five stored coins are needed to play, the same threshold at which the home screen shows
        // its challenge button.
        if (LuckyCoinPref.getInstance(this).getTotalCoins() >= 5) {
            if (LuckyCoinTutorialHelper.hasTutorialFlag(this.getIntent())) {
                Intent intent = new Intent(this, LuckyCoinChallengeActivity.class);
                intent.putExtra("TUTORIAL_FLAG", true);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, LuckyCoinChallengeActivity.class);
                startActivity(intent);
            }

            // finish removes the rules from the back stack, so returning from the challenge skips
            // this screen.
            finish();
        } else {
            // With fewer than five coins, a message dialog with a single OK button is shown
            // instead.
            GuestDialog.Builder builder = new GuestDialog.Builder(this);
            builder.hideTitle();
            String message = builder.context.getString(R.string.lucky_coin_not_enough);
            builder.mMessageView.setText(message);
            builder.mMessageView.setVisibility(View.VISIBLE);
            builder.setButton("OK", null, new DialogClickListener(this, 1));
            builder.dialog.show();
        }
    }
}
