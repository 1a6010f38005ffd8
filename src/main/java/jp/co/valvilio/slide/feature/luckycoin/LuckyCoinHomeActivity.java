/*
 * Runs the lucky-coin home screen: it inflates and binds the layout, wires the buttons, shows a
 * remotely configured popup, and on every resume redraws six coin slots and picks one of three
 * action buttons from the stored coin total. Outside the tutorial, resume asks the status service
 * through LuckyCoinStatusListener and a coin tap calls the check-in service; results return
 * through listener objects that hold this activity. In tutorial mode, chosen by the launching
 * intent, no requests are sent. Coins are written straight to LuckyCoinPref instead, and three
 * AtomicBoolean flags advance a fixed sequence of tooltips.
 */
package jp.co.valvilio.slide.feature.luckycoin;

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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewbinding.ViewBindings;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import jp.co.valvilio.api.sps.slide.luckycoin.response.SlideLuckyCoinStatusResponse;
import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.common.ViewUtils;
import jp.co.valvilio.slide.common.async.BaseAsyncService;
import jp.co.valvilio.slide.common.config.AppConfigHolder;
import jp.co.valvilio.slide.common.prefs.LuckyCoinPref;
import jp.co.valvilio.slide.common.ui.RDialog;
import jp.co.valvilio.slide.common.util.TooltipManager;
import jp.co.valvilio.slide.databinding.ActivityLuckyCoinHomeBinding;
import jp.co.valvilio.slide.feature.luckycoin.gotcoin.LuckyCoinGotCoinActivity;
import jp.co.valvilio.slide.feature.luckycoin.gotcoin.LuckyCoinGotCoinCompleteActivity;

import unnamed.ClickHandler;
import unnamed.DelayedAnimationRunnable;
import unnamed.LuckyCoinHomeClickListener;
import unnamed.LuckyCoinHomeListener;

public class LuckyCoinHomeActivity extends Hilt_LuckyCoinHomeActivity {
    /**
     * Injected services; coinApiCenter supplies the status and check-in request builders used in
     * onResume and getCoin.
     */
    @Inject
    CoinApiCenter coinApiCenter;
    @Inject
    AppConfigHolder appConfigHolder;

    public LuckyCoinPref luckyCoinPref;

    /**
     * Tutorial progress flags read in order by onResume (get, then challenge, then history);
     * coinGot is set here in getCoin, the others by code elsewhere.
     */
    public final AtomicBoolean coinGot = new AtomicBoolean(false);
    public final AtomicBoolean challengeDone = new AtomicBoolean(false);
    public final AtomicBoolean historyShown = new AtomicBoolean(false);
    public static final int INITIAL_COIN_COUNT = 0;
    public LinearLayout btnPlay;
    public LinearLayout btnGet;
    public LinearLayout btnGot;
    public LinearLayout btnChallenge;
    public TextView videoValue;
    public TextView getValue;
    public TextView extraText;
    public ImageButton btnHistory;
    public ImageButton btnHelp;
    public SparkleBox sparkleBox;
    public View[] coinViews;
    /**
     * When true, onResume makes the play button visible again; it is only read here.
     */
    public boolean playVisible = false;
    /**
     * Number of coins to animate in on the next resume when today is already stamped; the tutorial
     * path of getCoin sets it to 1.
     */
    public int pendingCoins = 0;
    public SlideLuckyCoinStatusResponse lastStatus = null;

    /**
     * Selects which single action button showButtonState leaves visible.
     */
    public enum CoinButton {
        GET, GOT, CHALLENGE
    }

    // Looks up a child view of the inflated layout, failing when the layout lacks it.
    private static View requireView(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated with no parent and then passed to setContentView through the
        // binding's root, so it must be a FrameLayout or the cast below fails.
        View root = getLayoutInflater().inflate(R.layout.activity_lucky_coin_home, null, false);
        ImageButton back = (ImageButton) requireView(root, R.id.back);
        LinearLayout btnChallenge = (LinearLayout) requireView(root, R.id.btn_challenge);
        LinearLayout btnGet = (LinearLayout) requireView(root, R.id.btn_get);
        LinearLayout btnGot = (LinearLayout) requireView(root, R.id.btn_got);
        LinearLayout btnPlay = (LinearLayout) requireView(root, R.id.btn_play);
        ImageView coin1 = (ImageView) requireView(root, R.id.coin1);
        ImageView coin2 = (ImageView) requireView(root, R.id.coin2);
        ImageView coin3 = (ImageView) requireView(root, R.id.coin3);
        ImageView coin4 = (ImageView) requireView(root, R.id.coin4);
        ImageView coin5 = (ImageView) requireView(root, R.id.coin5);
        ImageView coin6 = (ImageView) requireView(root, R.id.coin6);
        TextView extraText = (TextView) requireView(root, R.id.extra_text);
        TextView getValue = (TextView) requireView(root, R.id.get_value);
        ImageButton help = (ImageButton) requireView(root, R.id.help);
        ImageButton btnHistory = (ImageButton) requireView(root, R.id.history);
        SparkleBox sparkleBox = (SparkleBox) requireView(root, R.id.sparkles);
        TextView videoValue = (TextView) requireView(root, R.id.video_value);
        // Each lookup above throws at once when an ID is missing from the layout, so a renamed
        // view fails here rather than later as a null field.
        setContentView(new ActivityLuckyCoinHomeBinding((FrameLayout) root, back, btnChallenge, btnGet, btnGot, btnPlay,
                coin1, coin2, coin3, coin4, coin5, coin6, extraText, getValue, help, btnHistory, sparkleBox,
                videoValue).getRoot());

        this.btnGet = btnGet;
        this.btnHistory = btnHistory;
        this.btnHelp = help;
        this.btnGot = btnGot;
        this.btnChallenge = btnChallenge;
        this.btnPlay = btnPlay;
        this.videoValue = videoValue;
        this.getValue = getValue;
        this.extraText = extraText;
        // Slot order matters: index 0 to 4 are coins 1 to 5 used by showCoins and animateCoin,
        // index 5 is the sixth coin with its own animation.
        this.coinViews = new View[]{coin1, coin2, coin3, coin4, coin5, coin6};
        this.sparkleBox = sparkleBox;

        // LuckyCoinHomeClickListener kinds: 0 back, 1 help page, 2 get, 3 rule/challenge, 4 video.
        back.setOnClickListener(new LuckyCoinHomeClickListener(this, 0));

        btnHistory.setOnClickListener(new HistoryButtonClickListener(this));

        help.setOnClickListener(new LuckyCoinHomeClickListener(this, 1));

        btnGet.setOnClickListener(new LuckyCoinHomeClickListener(this, 2));

        btnChallenge.setOnClickListener(new LuckyCoinHomeClickListener(this, 3));

        btnPlay.setOnClickListener(new LuckyCoinHomeClickListener(this, 4));
        // Must be set before onResume, which reads the coin total from it.
        luckyCoinPref = LuckyCoinPref.getInstance(this);

        // The popup is built only when remote config enables it; every text and link comes from
        // config.
        if (appConfigHolder.getRemoteConfig().getShowLuckyCoinPopup()) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appConfigHolder.getRemoteConfig().getLuckyCoinPopupURL()));
            // Uses the string resource when the config's close flag is on, otherwise the literal
            // "OK".
            String button = appConfigHolder.getRemoteConfig().getLuckyCoinPopupClose() ? getResources().getString(R.string.stamp_rally_warning_right_button) : "OK";
            RDialog.Builder builder = new RDialog.Builder(this);
            builder.hideTitle();
            builder.setMessage(appConfigHolder.getRemoteConfig().getLuckyCoinPopupMessage());
            builder.addButton(button, RDialog.Builder.HighlightType.Primary, new PopupCloseClickListener(this));
            String luckyCoinPopupLink = appConfigHolder.getRemoteConfig().getLuckyCoinPopupLink();
            Button linkButton = builder.linkButton;
            linkButton.setVisibility(View.VISIBLE);
            linkButton.setText(luckyCoinPopupLink);
            linkButton.setOnClickListener(new ClickHandler(2, builder, intent));
            Dialog dialog = builder.dialog;
            // Back presses and outside taps cannot dismiss it, so the dialog closes only through
            // its buttons.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

        }
        // Tutorial setup stores a count of 4 and turns off history and help clicks so the user
        // follows the guided steps.
        if (LuckyCoinTutorialHelper.hasTutorialFlag(getIntent())) {
            luckyCoinPref.saveCoins(4, false);
            btnHistory.setClickable(false);
            btnHelp.setClickable(false);
        }
    }

    @Override
    public final void onBackPressed() {
        // During the tutorial back is swallowed and a toast asks the user to continue instead.
        if (LuckyCoinTutorialHelper.hasTutorialFlag(getIntent())) {
            Toast.makeText(this, "チュートリアルの終わりまでお進みください", Toast.LENGTH_SHORT).show();
            return;
        }
        super.onBackPressed();
    }


    @Override
    public final void onResume() {
        super.onResume();

        if (playVisible) {
            btnPlay.setVisibility(View.VISIBLE);
        }

        // Shows at most one tooltip, for the first step not yet done; once all three flags are
        // true nothing is shown.
        if (LuckyCoinTutorialHelper.hasTutorialFlag(getIntent())) {
            if (!coinGot.get()) {
                TooltipManager.getInstance().show(btnGet, getString(R.string.tooltip_lucky_coin_home_get), TooltipManager.TooltipType.SEMITRANSPARENT_BLACK_UPON, null);
            } else if (!challengeDone.get()) {
                TooltipManager.getInstance().show(btnChallenge, getString(R.string.tooltip_lucky_coin_home_challenge), TooltipManager.TooltipType.SEMITRANSPARENT_BLACK_UPON, null);
            } else if (!historyShown.get()) {
                // Writes an empty string under the "date" key before the history tooltip appears.
                luckyCoinPref.prefs.edit().putString("date", "").apply();
                TooltipManager.getInstance().show(btnHistory, getString(R.string.tooltip_lucky_coin_home_history), TooltipManager.TooltipType.SEMITRANSPARENT_BLACK, new LuckyCoinHomeListener(this, 0));
            }
        } else {
            // The same listener type is registered for both success and error callbacks.
            BaseAsyncService.BaseAsyncRequest<SlideLuckyCoinStatusResponse> request = coinApiCenter.statusService.getStatus().setResponseListener(new LuckyCoinStatusListener(this));
            request.errorListener = new LuckyCoinStatusListener(this);
            request.start();
        }
        // With 5 or more coins the slots are cleared and refilled by animation; below 5 the
        // sparkles are stopped and hidden.
        int current = luckyCoinPref.getTotalCoins();
        if (current >= 5) {
            showCoins(0);
            // Six coins are animated only when the total exceeds 5, so a total of exactly 5
            // animates coins 1 to 5.
            boolean using6th = false;
            if (current > 5) {
                using6th = true;
            }
            animateCoins(using6th);
            showButtonState(CoinButton.CHALLENGE);
        } else {
            sparkleBox.stopAnimations();
            sparkleBox.setVisibility(View.INVISIBLE);

            if (!luckyCoinPref.isStampedToday()) {
                showCoins(current);
                showButtonState(CoinButton.GET);
            } else {
                // Coins already held are drawn at once and only the pending ones drop in; for
                // example a total of 3 with 1 pending shows 2 coins, then animates coin 3 after
                // 240 ms.
                int baseCoin = current - pendingCoins;

                showCoins(baseCoin);
                for (int i = 1; i <= pendingCoins; i++) {
                    // Delay grows by 240 ms per coin: 240, 480, and so on.
                    animateCoin(baseCoin + i, (long) ((i * 200) * 1.2));
                }

                showButtonState(CoinButton.GOT);
            }
        }

    }

    /**
     * Tutorial mode fakes the coin locally and opens the next screen; otherwise it starts a
     * check-in request whose success and error both go to LuckyCoinHomeListener kind 1.
     */
    public void getCoin() {
        if (LuckyCoinTutorialHelper.hasTutorialFlag(getIntent())) {
            coinGot.set(true);
            pendingCoins = 1;
            luckyCoinPref.saveCoins(5, true);

            int current = luckyCoinPref.getTotalCoins();
            if (current >= 5) {
                // The completion screen opens once the stored total reaches 5; otherwise the
                // got-coin screen gets the remaining count, such as 2 for a total of 3.
                startActivity(LuckyCoinGotCoinCompleteActivity.createIntent(this, 1, false));
            } else {
                startActivity(LuckyCoinGotCoinActivity.createIntent(this, 1, 5 - current, false));
            }
        } else {
            BaseAsyncService.BaseAsyncRequest request = coinApiCenter.checkInService.checkIn().setResponseListener(new LuckyCoinHomeListener(this, 1));
            request.errorListener = new LuckyCoinHomeListener(this, 1);
            request.start();
        }
    }

    /**
     * Hides every slot, then shows the first current ones; a value above 6 would index past the
     * array, and zero or a negative value leaves all hidden.
     */
    public final void showCoins(int current) {
        for (View coinView : coinViews) {
            coinView.setVisibility(View.INVISIBLE);
        }
        for (int i = 1; i <= current; i++) {
            coinViews[i - 1].setVisibility(View.VISIBLE);
        }
    }

    /**
     * Start delays are i × 240 ms, giving 240 to 1200 ms for coins 1 to 5 and 1440 ms for the
     * sixth.
     */
    public final void animateCoins(boolean using6th) {
        int lastCoinIndex = using6th ? 6 : 5;
        for (int i = 1; i <= lastCoinIndex; i++) {
            animateCoin(i, (int) ((i * 200) * 1.2));
        }
        // Runs a DelayedAnimationRunnable of kind 2 on this activity after 300 ms.
        new Handler().postDelayed(new DelayedAnimationRunnable(this, 2), 300);
    }

    /**
     * The duration argument is really a start delay; ids outside 1 to 6 are ignored.
     */
    public final void animateCoin(int id, long duration) {
        int index = id - 1;
        if (index < 0 || index > 5) {
            return;
        }
        // Coins 1 to 5 start transparent 300 px above their place and bounce down over 800 ms.
        if (index <= 4) {
            coinViews[index].setVisibility(View.VISIBLE);
            coinViews[index].setAlpha(0f);
            coinViews[index].setTranslationY(-300f);
            coinViews[index].animate().setDuration(800)
                    .alpha(1)
                    .translationY(0)
                    .setInterpolator(new BounceInterpolator())
                    .setStartDelay(duration)
                    .start();
        } else {
            // The sixth coin waits 1.3 times the delay, so 1440 ms becomes 1872 ms. It then fades
            // in over 300 ms while sliding in from 150 dp right.
            long rotationSpacing = (long) (duration * 1.3);
            View v = coinViews[5];
            v.setVisibility(View.VISIBLE);
            v.setAlpha(0f);
            v.setTranslationX(ViewUtils.dpToPx(this, 150));
            ObjectAnimator fade = ObjectAnimator.ofFloat(v, "alpha", 0f, 1f);
            fade.setStartDelay(rotationSpacing);
            fade.setInterpolator(new LinearInterpolator());
            fade.setDuration(300);
            fade.start();
            // It rolls into place over 1600 ms, turning −324 degrees with deceleration, using the
            // same start delay as the fade.
            v.animate().setDuration(1600)
                    .translationX(0)
                    .rotation(-324)
                    .setInterpolator(new DecelerateInterpolator())
                    .setStartDelay(rotationSpacing)
                    .start();
        }
    }

    /**
     * The extra text is shown only in the CHALLENGE state.
     */
    public final void showButtonState(CoinButton state) {
        switch (state) {
            case GET:
                btnGet.setVisibility(View.VISIBLE);
                btnGot.setVisibility(View.GONE);
                btnChallenge.setVisibility(View.GONE);
                extraText.setVisibility(View.GONE);
                break;
            case GOT:
                btnGet.setVisibility(View.GONE);
                btnGot.setVisibility(View.VISIBLE);
                btnChallenge.setVisibility(View.GONE);
                extraText.setVisibility(View.GONE);
                break;
            case CHALLENGE:
                btnGet.setVisibility(View.GONE);
                btnGot.setVisibility(View.GONE);
                btnChallenge.setVisibility(View.VISIBLE);
                extraText.setVisibility(View.VISIBLE);
                break;
        }
    }
}
