/*
 * Shows the number of lucky coins gained, with a sparkle view, as a completion screen.
 * createIntent carries the coin count and a video-guidance flag. onCreate reads them, sets the
 * title and hides both text views. On each resume, two tasks are posted for 300 ms later, and
 * finish passes WATCH_VIDEO into the shared static ad type when the flag is set.
 */
package jp.co.valvilio.slide.feature.luckycoin.gotcoin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import jp.co.valvilio.slide.BaseActivity;
import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.common.ViewUtils;
import jp.co.valvilio.slide.databinding.ActivityLuckyCoinGotCoinCompleteUpdateBinding;
import jp.co.valvilio.slide.feature.luckycoin.LuckyCoinInterstitialAdEventManager;
import jp.co.valvilio.slide.feature.luckycoin.SparkleBox;

import unnamed.GotCoinCompleteRunnable;

public class LuckyCoinGotCoinCompleteActivity extends BaseActivity {

    /**
     * Fallback for the coin count when the Intent has no EXTRA_COINS.
     */
    public static final int DEFAULT_COINS;

    static {
        DEFAULT_COINS = 0;
    }

    /**
     * The same key strings as the other got-coin screen; they must match createIntent and the
     * reads in onCreate.
     */
    private static final String EXTRA_COINS = "EXTRA_COINS";
    private static final String FROM_VIDEO_GUIDANCE = "FROM_VIDEO_GUIDANCE";
    public TextView titleView;
    public TextView subtitleView;
    /**
     * Held as a field so the delayed tasks, which receive this activity, can reach it.
     */
    public SparkleBox sparkleBox;

    public boolean fromVideoGuidance = false;

    /**
     * Unlike the other screen, no remaining count is passed, because this screen has nothing to
     * format it into.
     */
    public static Intent createIntent(Context context, int numberOfGotCoins, boolean fromVideoGuidance) {

        Intent intent = new Intent(context, LuckyCoinGotCoinCompleteActivity.class);
        intent.putExtra(EXTRA_COINS, numberOfGotCoins);
        intent.putExtra(FROM_VIDEO_GUIDANCE, fromVideoGuidance);

        return intent;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        ViewUtils.enableEdgeToEdge(this);

        super.onCreate(savedInstanceState);

        ActivityLuckyCoinGotCoinCompleteUpdateBinding binding = ActivityLuckyCoinGotCoinCompleteUpdateBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        this.titleView = binding.title;
        this.subtitleView = binding.subtitle;
        this.sparkleBox = binding.sparkles;

        binding.ok.setOnClickListener(v -> finish());

        this.fromVideoGuidance = getIntent().getBooleanExtra(FROM_VIDEO_GUIDANCE, false);

        // Only the title is formatted, here with the coin count (for example 4 gives the title for
        // 4 coins). The subtitle keeps its text from the layout.
        titleView.setText(getString(R.string.lucky_coin_got_coin_title, getIntent().getIntExtra(EXTRA_COINS, DEFAULT_COINS)));
        // Hidden and shifted up until the delayed entrance animation runs
        titleView.setAlpha(0f);
        titleView.setTranslationY(-50f);
        subtitleView.setAlpha(0f);
        subtitleView.setTranslationY(-50f);
    }

    @Override
    public final void finish() {
        // Setting the ad type before super.finish means the next reader of the static field sees
        // WATCH_VIDEO; otherwise the field stays unchanged.
        if(fromVideoGuidance){
            LuckyCoinInterstitialAdEventManager.adType = LuckyCoinInterstitialAdEventManager.AdType.WATCH_VIDEO;
        }
        super.finish();
    }

    @Override
    public final void onResume() {

        super.onResume();

        // Both tasks are due after the same 300 ms on the UI thread's looper, so they run in
        // posting order, index 0 then 1. They are posted again on every resume.
        new Handler().postDelayed(new GotCoinCompleteRunnable(this, 0), 300);
        new Handler().postDelayed(new GotCoinCompleteRunnable(this, 1), 300);
    }
}
