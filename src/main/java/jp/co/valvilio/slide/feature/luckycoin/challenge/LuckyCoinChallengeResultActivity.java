/*
 * Shows the result screen of a lucky coin challenge, choosing its texts and badge from the
 * ChallengeResultType passed in the launching intent under "RESULT_TYPE". onCreate must inflate
 * the layout before binding views, and then applies the result. A first or second prize stores a
 * big-prize flag in LuckyCoinPref, and that flag together with any prize decides whether an in-app
 * review is requested. A tutorial flag on the intent replaces the badge and adds a tooltip on the
 * play button. The play button moves on to the video guidance screen; the cancel button just
 * closes this one.
 */
package jp.co.valvilio.slide.feature.luckycoin.challenge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.common.InAppReviewHelper;
import jp.co.valvilio.slide.common.LuckyCoinPref;
import jp.co.valvilio.slide.common.util.TooltipManager;
import jp.co.valvilio.slide.feature.luckycoin.LuckyCoinTutorialHelper;
import jp.co.valvilio.slide.feature.luckycoin.LuckyCoinVideoGuidanceActivity;

public class LuckyCoinChallengeResultActivity extends Hilt_LuckyCoinChallengeResultActivity {
    /**
     * Outcomes the screen can show; the intent carries one of them as a Serializable extra.
     */
    public enum ChallengeResultType {
        FIRST_PRIZE,
        SECOND_PRIZE,
        THIRD_PRIZE,
        NOTHING,
    }

    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.pointTitle)
    public TextView pointTitle;
    @BindView(R.id.pointNotice)
    public View pointNotice;
    @BindView(R.id.badgeView)
    public ImageView badgeView;
    @BindView(R.id.btn_play)
    public View playButton;
    public LuckyCoinPref luckyCoinPref;
    public static final int DEFAULT_VALUE = 0;

    /**
     * Filled by dependency injection; onCreate uses it only when a review is requested.
     */
    @Inject
    public InAppReviewHelper inAppReviewHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_coin_challenge_result);
        // Taken before the switch, because the first and second prize cases write to it.
        luckyCoinPref = LuckyCoinPref.getInstance(this);
        // Must follow setContentView; before this call every @BindView field is still null.
        ButterKnife.bind(this);

        boolean isExchanged = false;
        // A missing extra, or one of another type, comes back as null or fails the cast, so only a
        // launch with a real ChallengeResultType gets past the check below.
        ChallengeResultType resultType = (ChallengeResultType) getIntent().
                getSerializableExtra("RESULT_TYPE");
        if (resultType == null) {
            throw new IllegalArgumentException("You need to instance this activity through " +
                    "invoking newIntent() method.");
        }
        // Each prize case sets isExchanged; NOTHING leaves it false, so a loss never leads to a
        // review request.
        switch (resultType) {
            case FIRST_PRIZE:
                pointTitle.setText(R.string.lucky_coin_challenge_result_subtitle_10000p);
                badgeView.setImageResource(R.drawable.ic_badge_1_s);
                isExchanged = true;
                // First and second prize set the big-prize flag; third prize leaves the stored
                // value as it is.
                luckyCoinPref.setIsBigPrizeWinner(true);
                break;
            case SECOND_PRIZE:
                pointTitle.setText(R.string.lucky_coin_challenge_result_subtitle_1000p);
                badgeView.setImageResource(R.drawable.ic_badge_2_s);
                isExchanged = true;
                luckyCoinPref.setIsBigPrizeWinner(true);
                break;
            case THIRD_PRIZE:
                pointTitle.setText(R.string.lucky_coin_challenge_result_subtitle_1p);
                badgeView.setImageResource(R.drawable.ic_badge_3_s);
                isExchanged = true;
                break;
            // A loss swaps the title text and hides both point views, but still shows a badge.
            case NOTHING:
                title.setText(R.string.lucky_coin_challenge_result_title_loss);
                pointTitle.setVisibility(View.GONE);
                pointNotice.setVisibility(View.GONE);
                badgeView.setImageResource(R.drawable.badge_4_l);
                break;
        }
        // Runs after the switch so the tutorial coin image overrides whatever badge the result
        // chose.
        if (LuckyCoinTutorialHelper.hasTutorialFlag(getIntent())) {
            badgeView.setImageResource(R.drawable.ic_img_coin_front);
            TooltipManager.getInstance()
                    .show(playButton, getString(R.string.tooltip_lucky_coin_challenge_result),
                            TooltipManager.TooltipType.SEMITRANSPARENT_BLACK_UPON, null);
        }

        // For a third prize the outcome depends on the flag already stored in luckyCoinPref; for
        // first or second prize it was just set to true.
        if (isExchanged && luckyCoinPref.getIsBigPrizeWinner()){
            inAppReviewHelper.requestUserReview(this);
        }
    }

    @OnClick(R.id.btn_play)
    public void watchVideo() {
        Intent intent = new Intent(this, LuckyCoinVideoGuidanceActivity.class);
        // Tells the guidance screen where it was opened from.
        intent.putExtra("CalledFrom", "LuckyCoinGame");
        startActivity(intent);
        // Closing here keeps this result screen out of the back stack.
        finish();
    }

    @OnClick(R.id.btn_cancel)
    public void back() {
        finish();
    }
}
