/*
 * Shows how many lucky coins were just gained and how many remain. Callers build the launch Intent
 * with createIntent, and onCreate reads those extras back into the title and subtitle. onCreate
 * leaves both views hidden and raised, and each onResume posts a delayed task 300 ms later. When
 * the screen was opened from video guidance, closing it writes WATCH_VIDEO into the shared static
 * ad type.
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
import jp.co.valvilio.slide.databinding.ActivityLuckyCoinGotCoinUpdateBinding;
import jp.co.valvilio.slide.feature.luckycoin.LuckyCoinInterstitialAdEventManager;

import unnamed.DelayedTaskRunnable;

public class LuckyCoinGotCoinActivity extends BaseActivity {

    /**
     * Fallback for the coin count when the Intent carries no EXTRA_COINS.
     */
    public static final int DEFAULT_COINS;

    static {
        DEFAULT_COINS = 0;
    }

    /**
     * These keys must match between createIntent and the getIntent reads in onCreate, or the reads
     * fall back to their defaults.
     */
    private static final String EXTRA_COINS = "EXTRA_COINS";
    private static final String COINS_REMAINING = "COINS_REMAINING";
    private static final String FROM_VIDEO_GUIDANCE = "FROM_VIDEO_GUIDANCE";

    public TextView titleView;
    public TextView subtitleView;

    /**
     * Read from the Intent in onCreate and checked in finish; false when the extra is absent.
     */
    public boolean fromVideoGuidance = false;

    /**
     * For example, createIntent(ctx, 3, 5, false) makes a title formatted with 3 and a subtitle
     * formatted with 5.
     */
    public static Intent createIntent(Context context, int numberOfGotCoins, int coinsRemaining, boolean fromVideoGuidance) {

        Intent intent = new Intent(context, LuckyCoinGotCoinActivity.class);
        intent.putExtra(EXTRA_COINS, numberOfGotCoins);
        intent.putExtra(COINS_REMAINING, coinsRemaining);
        intent.putExtra(FROM_VIDEO_GUIDANCE, fromVideoGuidance);
        return intent;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        ViewUtils.enableEdgeToEdge(this);

        super.onCreate(savedInstanceState);

        ActivityLuckyCoinGotCoinUpdateBinding binding = ActivityLuckyCoinGotCoinUpdateBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        this.titleView = binding.title;
        this.subtitleView = binding.subtitle;

        binding.ok.setOnClickListener(v -> finish());

        titleView.setText(getString(R.string.lucky_coin_got_coin_title, getIntent().getIntExtra(EXTRA_COINS, DEFAULT_COINS)));
        // A missing remaining count falls back to 0.
        subtitleView.setText(getString(R.string.lucky_coin_got_coin_subtitle, getIntent().getIntExtra(COINS_REMAINING, 0)));

        // Hidden and shifted up until the delayed entrance animation runs
        titleView.setAlpha(0f);
        titleView.setTranslationY(-50f);
        subtitleView.setAlpha(0f);
        subtitleView.setTranslationY(-50f);

        this.fromVideoGuidance = getIntent().getBooleanExtra(FROM_VIDEO_GUIDANCE, false);
    }

    @Override
    public final void finish() {
        // This shared static value stays unchanged when the screen was not opened from video
        // guidance.
        if(fromVideoGuidance){
            LuckyCoinInterstitialAdEventManager.adType = LuckyCoinInterstitialAdEventManager.AdType.WATCH_VIDEO;
        }
        super.finish();
    }

    @Override
    public final void onResume() {

        super.onResume();

        // The Handler uses the current thread's looper, so the task runs on the UI thread. This
        // runs on every resume, so returning to the screen posts the task again.
        new Handler().postDelayed(new DelayedTaskRunnable(this, 13), 300);
    }
}
