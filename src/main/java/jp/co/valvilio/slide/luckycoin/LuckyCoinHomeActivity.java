/*
 * Runs the lucky coin home screen. onCreate binds the views and may show a notice dialog driven by
 * remote parameters that the user cannot cancel. When the launching intent carries the tutorial
 * flag, onCreate also seeds four coins. Each onResume either steps through the tutorial tooltips
 * (get, then challenge, then history) or requests the coin status from the server. It then redraws
 * the six coin views and the get, got or challenge button from the stored coin total. The
 * AtomicBoolean step flags and pendingCoinCount carry state from the button handlers to the next
 * onResume.
 */
package jp.co.valvilio.slide.luckycoin;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import jp.co.valvilio.api.slide.model.SlideLuckyCoinStatusResponse;
import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.common.LuckyCoinPref;
import jp.co.valvilio.slide.common.RemoteParametersPref;
import jp.co.valvilio.slide.common.ViewUtils;
import jp.co.valvilio.slide.common.async.BaseAsyncService;
import jp.co.valvilio.slide.common.points.PointsService;
import jp.co.valvilio.slide.common.ui.RDialog;
import jp.co.valvilio.slide.common.util.TooltipManager;
import jp.co.valvilio.slide.onboarding.views.SparkleBox;

import unnamed.ActionListener;
import unnamed.DelayedCoinRunnable;
import unnamed.DialogClickListener;
import unnamed.LinkClickListener;

public class LuckyCoinHomeActivity extends Hilt_LuckyCoinHomeActivity {
    /**
     * Zero is the starting pendingCoinCount, and passing it to showCoins hides every coin.
     */
    public static final int INITIAL_VALUE = 0;

    /**
     * Selects which of the three mutually exclusive action buttons updateButtons leaves visible.
     */
    public enum CoinButton {
        GET,
        GOT,
        CHALLENGE
    }

    /**
     * Bound in order coin1 to coin6; animateCoin drops positions 1 to 5 from above and gives index
     * 5 (coin6) its own sideways slide-in.
     */
    @BindViews({R.id.coin1, R.id.coin2, R.id.coin3, R.id.coin4, R.id.coin5, R.id.coin6})
    public View[] coins;

    @BindView(R.id.btn_get)
    public View getButton;

    @BindView(R.id.btn_got)
    public View gotButton;

    @BindView(R.id.btn_challenge)
    public View challengeButton;

    @BindView(R.id.btn_play)
    public View videoButton;

    @BindView(R.id.get_value)
    public TextView valueGet;

    @BindView(R.id.video_value)
    public TextView valueVid;

    @BindView(R.id.extra_text)
    public TextView extraText;

    @BindView(R.id.history)
    public View historyButton;

    @BindView(R.id.help)
    public View helpButton;

    @BindView(R.id.sparkles)
    public SparkleBox sparkleBox;

    /**
     * Tutorial progress: onResume shows the tooltip for the first step whose flag is still false,
     * and getCoin and goToChallenge set the first two flags.
     */
    public AtomicBoolean getStepDone = new AtomicBoolean(false);
    public AtomicBoolean challengeStepDone = new AtomicBoolean(false);
    public AtomicBoolean historyStepDone = new AtomicBoolean(false);

    /**
     * Filled by Hilt through the generated base class, and supplies both the status request and
     * the check-in request.
     */
    @Inject
    public CoinApiCenter coinApiCenter;

    /**
     * When true, onResume makes the video button visible; when false, the button keeps whatever
     * visibility it already has.
     */
    public boolean videoEnabled = false;
    /**
     * Number of coins at the top of the total that onResume animates in instead of showing at
     * once; in this class only the tutorial branch of getCoin sets it, to 1.
     */
    public int pendingCoinCount = INITIAL_VALUE;
    public LuckyCoinPref luckyCoinPref;
    public SlideLuckyCoinStatusResponse statusResponse = null;

    @Inject
    public PointsService pointsService;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_coin_home);
        // Must follow setContentView, because the binding looks up each required view in the
        // inflated layout and throws if one is missing.
        ButterKnife.bind(this);
        // Created here so that onResume, which runs after onCreate, can read the stored coins.
        luckyCoinPref = LuckyCoinPref.getInstance(this);

        // The dialog appears only when the remote flag is on, and it ignores back presses and
        // outside taps, so the user must close it with its button or link.
        if (RemoteParametersPref.get().stampRallyCautionDisplayEnabled) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(RemoteParametersPref.get().stampRallyCaution));
            // The button label comes from a string resource when mobileCarrierJapan is set, and is
            // the literal OK otherwise.
            String gotItText = RemoteParametersPref.get().mobileCarrierJapan
                    ? getResources().getString(R.string.stamp_rally_warning_right_button)
                    : "OK";
            RDialog.Builder builder = new RDialog.Builder(this);
            builder.hideTitle();
            builder.setMessage(RemoteParametersPref.get().stampRallyMsg);
            builder.setButton(gotItText, RDialog.Builder.HighlightType.Primary, new DialogClickListener(this, 0));
            String overlayText = RemoteParametersPref.get().stampRallyCautionOverlay;
            // The link row shows the overlay text, and its listener receives the builder and the
            // intent that views the caution address.
            builder.mLink.setVisibility(View.VISIBLE);
            builder.mLink.setText(overlayText);
            builder.mLink.setOnClickListener(new LinkClickListener(2, builder, intent));
            Dialog dialog = builder.dialog;
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

        // In tutorial mode four coins are saved and the history and help buttons stop responding,
        // so the user can only follow the guided steps.
        if (LuckyCoinTutorialHelper.hasTutorialFlag(this.getIntent())) {
            // Enable tutorial flow
            luckyCoinPref.saveCoins(4, false);
            historyButton.setClickable(false);
            helpButton.setClickable(false);
        }
    }

    /**
     * Drops coins 1 to 5 in turn, plus the sixth when gamePlayed is true. Each delay is 200 × i ×
     * 1.2 ms, so coin 1 starts at 240 ms and coin 5 at 1200 ms. The runnable is posted 300 ms
     * later on a Handler tied to the calling thread's looper.
     */
    public final void animateCoinsIn(boolean gamePlayed) {
        int totalCoinsReceive = 5;
        if (gamePlayed) {
            totalCoinsReceive++;
        }
        for (int i = 1; i <= totalCoinsReceive; i++) {
            animateCoin(i, (int) (200 * i * 1.2));
        }
        Handler handler = new Handler();
        handler.postDelayed(new DelayedCoinRunnable(this, 2), 300);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (videoEnabled) {
            videoButton.setVisibility(View.VISIBLE);
        }
        // A tutorial resume skips the server request and points a tooltip at the next unfinished
        // step; only the history tooltip is given a listener.
        boolean isTutorialResume = LuckyCoinTutorialHelper.hasTutorialFlag(this.getIntent());
        if (isTutorialResume) {
            if (!getStepDone.get()) {
                String text = getString(R.string.tooltip_lucky_coin_home_get);
                TooltipManager.getInstance().show(getButton, text, TooltipManager.TooltipType.SEMITRANSPARENT_BLACK_UPON, null);
            } else if (!challengeStepDone.get()) {
                String text = getString(R.string.tooltip_lucky_coin_home_challenge);
                TooltipManager.getInstance().show(challengeButton, text, TooltipManager.TooltipType.SEMITRANSPARENT_BLACK_UPON, null);
            } else if (!historyStepDone.get()) {
                // Overwrites the stored date entry before the history step is shown.
                luckyCoinPref.preferences.edit().putString("date", "").apply();
                String text = getString(R.string.tooltip_lucky_coin_home_history);
                TooltipManager.getInstance().show(historyButton, text, TooltipManager.TooltipType.SEMITRANSPARENT_BLACK, new ActionListener(this, 0));
            }
        } else {
            // Outside the tutorial, the status request reports success to a CoinResponseCallback
            // and errors to an ActionListener, both built with 1 and bound to this activity.
            CoinResponseCallback callback = new CoinResponseCallback(this, 1);
            ActionListener listener = new ActionListener(this, 1);
            BaseAsyncService.BaseAsyncRequest request = coinApiCenter.statusService.getStatus();
            request.successListener = callback;
            request.errorListener = listener;
            request.execute();
        }

        // For example, a total of 6 hides all coins, animates six in and shows the challenge
        // button, while a total of 5 animates five.
        int coins = luckyCoinPref.getTotalCoins();
        if (coins >= 5) {
            // Hide all coins before they are animated in
            showCoins(INITIAL_VALUE);
            animateCoinsIn(coins > 5);
            updateButtons(CoinButton.CHALLENGE);
        } else {
            // Below five coins the sparkle effect is stopped and hidden.
            sparkleBox.stop();
            sparkleBox.setVisibility(View.INVISIBLE);

            // If coins have not been collected today, the saved coins appear without animation and
            // the get button is offered.
            if (!luckyCoinPref.hasCollectedToday()) {
                // Show the coins collected so far.
                showCoins(coins);
                updateButtons(CoinButton.GET);
            } else {
                // Already got coins today
                // Show the coins collected before the pending ones.
                showCoins(coins - pendingCoinCount);
                // Animate the pending coin
                for (int i = 1; i <= pendingCoinCount; i++) {
                    // The position coins - pendingCoinCount + i walks the pending coins in order.
                    // With 3 coins and 1 pending, coins 1 and 2 appear at once and coin 3 drops in
                    // after 240 ms; with 0 pending, all three simply appear.
                    animateCoin(coins - pendingCoinCount + i, (int) (200 * i * 1.2));
                }
                updateButtons(CoinButton.GOT);
            }
        }
        // Runs on every resume, in both tutorial and normal mode.
        pointsService.resetTimestamp();
    }

    @Override
    public final void onBackPressed() {
        // During the tutorial the back press is swallowed and a toast is shown instead.
        if (LuckyCoinTutorialHelper.hasTutorialFlag(this.getIntent())) {
            Toast.makeText(this, "チュートリアルの終わりまでお進みください", Toast.LENGTH_SHORT).show();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.btn_get)
    public void getCoin() {
        // Tutorial: grant the coins locally
        if (LuckyCoinTutorialHelper.hasTutorialFlag(this.getIntent())) {
            // The tutorial check-in happens locally: the get step is marked done, one coin is
            // flagged pending for the next onResume, and the total is set to 5.
            getStepDone.set(true);
            pendingCoinCount = 1;
            luckyCoinPref.saveTotalCoins(5);
            // The branch uses the total read back from preferences. Five or more opens the
            // completion screen; otherwise the got-coin screen receives the number of coins still
            // missing, 5 - coins.
            int coins = luckyCoinPref.getTotalCoins();
            if (coins >= 5) {
                Intent intent = LuckyCoinGotCoinCompleteActivity.newIntent(1, this);
                startActivity(intent);
            } else {
                Intent intent = LuckyCoinGotCoinActivity.newIntent(this, 1, 5 - coins);
                startActivity(intent);
            }
        } else {
            // A normal check-in goes to the server, with both callbacks built with 0, whereas the
            // status request in onResume uses 1.
            CoinResponseCallback callback = new CoinResponseCallback(this, 0);
            ActionListener listener = new ActionListener(this, 0);
            BaseAsyncService.BaseAsyncRequest request = coinApiCenter.coinService.checkIn();
            request.successListener = callback;
            request.errorListener = listener;
            request.execute();
        }
    }

    @OnClick(R.id.btn_challenge)
    public void goToChallenge() {
        // Marking the challenge step done makes the next tutorial onResume move on to the history
        // tooltip, and the rule screen also receives TUTORIAL_FLAG set to true.
        if (LuckyCoinTutorialHelper.hasTutorialFlag(this.getIntent())) {
            challengeStepDone.set(true);
            Intent intent = new Intent(this, LuckyCoinRuleActivity.class);
            intent.putExtra("TUTORIAL_FLAG", true);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, LuckyCoinRuleActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.btn_play)
    public void goToVideo() {
        // The CalledFrom extra tells the video guidance screen that it was opened from this home
        // screen.
        Intent intent = new Intent(this, LuckyCoinVideoGuidanceActivity.class);
        intent.putExtra("CalledFrom", "LuckyCoinHome");
        startActivity(intent);
    }

    @OnClick(R.id.help)
    public void showHelp() {
        // Hands the campaign help address to whichever app handles ACTION_VIEW for it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://promo.example/campaign/luckycoin/"));
        startActivity(intent);
    }

    @OnClick(R.id.back)
    public void back() {
        // Sends the on-screen back button through onBackPressed, so the tutorial lock applies to
        // it as well.
        onBackPressed();
    }

    @OnClick(R.id.history)
    public void showHistory() {
        Intent intent = new Intent(this, LuckyCoinHistoryActivity.class);
        startActivity(intent);
    }

    /**
     * i is a 1-based coin position, and anything outside 1 to 6 is ignored. Positions 1 to 5 fade
     * in while dropping 300 px with a bounce over 800 ms.
     */
    public final void animateCoin(int i, long delay) {
        if (i - 1 < 0 || i - 1 > 5) {
            return;
        }
        if (i - 1 <= 4) {
            View coin = coins[i - 1];
            coin.setVisibility(View.VISIBLE);
            coin.setAlpha(0f);
            coin.setTranslationY(-300);
            coin.animate()
                    .setDuration(800)
                    .alpha(1f)
                    .translationY(0)
                    .setInterpolator(new BounceInterpolator())
                    .setStartDelay(delay)
                    .start();
        } else {
            // The sixth coin waits 1.3 times longer, so 1440 ms becomes 1872 ms. It fades in over
            // 300 ms while sliding in from 150 dp to the right and turning to -324 degrees over
            // 1600 ms.
            delay *= 1.3;
            View coin = coins[5];
            coin.setVisibility(View.VISIBLE);
            coin.setAlpha(0f);
            coin.setTranslationX(ViewUtils.dpToPx(this, 150));
            ObjectAnimator animator = ObjectAnimator.ofFloat(coin, "alpha", 0f, 1f);
            animator.setStartDelay(delay);
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(300);
            animator.start();
            coin.animate()
                    .setDuration(1600)
                    .translationX(0)
                    .rotation(-324)
                    .setInterpolator(new DecelerateInterpolator())
                    .setStartDelay(delay)
                    .start();
        }
    }

    /**
     * Hides all six coins, then shows the first total of them; a total of zero or less leaves
     * every coin hidden.
     */
    public final void showCoins(int total) {
        for (View coin : coins) {
            coin.setVisibility(View.INVISIBLE);
        }
        for (int i = 1; i <= total; i++) {
            coins[i - 1].setVisibility(View.VISIBLE);
        }
    }

    /**
     * Exactly one of get, got and challenge ends up visible, and the extra text appears only
     * alongside the challenge button.
     */
    public final void updateButtons(CoinButton used) {
        switch (used) {
            case GET:
                getButton.setVisibility(View.VISIBLE);
                gotButton.setVisibility(View.GONE);
                challengeButton.setVisibility(View.GONE);
                extraText.setVisibility(View.GONE);
                break;
            case GOT:
                getButton.setVisibility(View.GONE);
                gotButton.setVisibility(View.VISIBLE);
                challengeButton.setVisibility(View.GONE);
                extraText.setVisibility(View.GONE);
                break;
            case CHALLENGE:
                getButton.setVisibility(View.GONE);
                gotButton.setVisibility(View.GONE);
                challengeButton.setVisibility(View.VISIBLE);
                extraText.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
