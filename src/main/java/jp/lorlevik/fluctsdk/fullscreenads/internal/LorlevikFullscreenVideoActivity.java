package jp.lorlevik.fluctsdk.fullscreenads.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.iab.omid.library.rakuten.adsession.ErrorType;

import java.util.List;

import jp.lorlevik.fluctsdk.LorlevikInternalLog;
import jp.lorlevik.fluctsdk.R;
import jp.lorlevik.fluctsdk.fullscreenads.internal.obfuscated.ErrorCode;
import jp.lorlevik.fluctsdk.fullscreenads.internal.obfuscated.OmsdkSession;
import jp.lorlevik.fluctsdk.fullscreenads.internal.obfuscated.SkipCountdownView;
import jp.lorlevik.fluctsdk.shared.vast.ErrorContainer;
import jp.lorlevik.fluctsdk.shared.vast.VastAd;

/**
 * The fullscreen player that LorlevikFullscreenVideoFragmentSupport starts: it takes the unit's loaded ad from
 * FullscreenVideoAssetHolder, plays it with VastPlayer, counts down to the skip offset of a skippable ad and reports
 * the play to the unit's subscriber on LorlevikRewardedVideoLorlevikEventBus (a reward once the play completes).
 */
public class LorlevikFullscreenVideoActivity extends Activity {

    private static final String TAG = "LorlevikFullscreenVideo";

    private static final String EXTRA_GROUP_ID = "jp.lorlevik.fluctsdk.fullscreenads.internal.LorlevikFullscreenVideoActivity.GROUP_ID";
    private static final String EXTRA_UNIT_ID = "jp.lorlevik.fluctsdk.fullscreenads.internal.LorlevikFullscreenVideoActivity.UNIT_ID";

    private final Handler handler = new Handler(Looper.getMainLooper());

    private LorlevikRewardedVideoLorlevikEventBus.Subscriber subscriber;

    private VastPlayer vastPlayer;

    private OmsdkSession omSession;

    private SkipCountdownView skipCountdownView;

    private long skipOffsetMillis;

    private View skipButton;

    private View closeButton;

    static Intent createIntent(Context context, String groupId, String unitId) {
        return new Intent(context, LorlevikFullscreenVideoActivity.class)
                .putExtra(EXTRA_GROUP_ID, groupId)
                .putExtra(EXTRA_UNIT_ID, unitId);
    }

    private final Runnable countdownTick = new Runnable() {
        @Override
        public void run() {
            if (vastPlayer.isReleased() || vastPlayer.isEnded()) {
                return;
            }
            // one reading of the playing position for both: read twice, the countdown could stay shown beside the skip button
            long currentTime = vastPlayer.getCurrentTime();
            skipCountdownView.update(currentTime, skipOffsetMillis);
            if (currentTime >= skipOffsetMillis) {
                skipButton.setVisibility(View.VISIBLE);
            } else {
                handler.postDelayed(this, VastProgressTracker.POLL_INTERVAL_MILLIS);
            }
        }
    };

    private final VastPlayer.Listener playerListener = new VastPlayer.Listener() {
        @Override
        public void vastPlayerBecameReady() {
            if (omSession != null) {
                omSession.notifyLoaded(skipCountdownView != null);
            }
            if (subscriber != null) {
                subscriber.onOpened();
            }
            vastPlayer.play();
            if (skipCountdownView != null) {
                skipCountdownView.start();
                countdownTick.run();
            }
        }

        @Override
        public void vastPlayerFailedReady(Exception exception) {
            fail(String.valueOf(ErrorContainer.Code.VAST_ERROR_GENERAL_LINEAR_ERROR.value), exception.getMessage());
        }

        @Override
        public void vastPlayerStarted() {
            if (omSession != null) {
                omSession.notifyImpressionOccurred();
                omSession.notifyPlayerStarted(VastPlayer.SoundState.ON_FULL.getVolume());
            }
            if (subscriber != null) {
                subscriber.onStarted();
            }
        }

        @Override
        public void vastPlayerReachedFirstQuartile() {
            if (omSession != null) {
                omSession.notifyPlayerFirstQuartile();
            }
        }

        @Override
        public void vastPlayerReachedMidpoint() {
            if (omSession != null) {
                omSession.notifyPlayerMidpoint();
            }
        }

        @Override
        public void vastPlayerReachedThirdQuartile() {
            if (omSession != null) {
                omSession.notifyPlayerThirdQuartile();
            }
        }

        @Override
        public void vastPlayerReachedComplete() {
            if (omSession != null) {
                omSession.notifyPlayerComplete();
            }
            // The whole ad was watched: the unit earns its reward.
            if (subscriber != null) {
                subscriber.onShouldReward();
            }
        }

        @Override
        public void vastPlayerReachedProgressOffset(List<String> trackingUrls) {
            LorlevikInternalLog.d(TAG, "progress offset reached: " + trackingUrls);
        }

        @Override
        public void vastPlayerErrorOccurred(ErrorContainer errorContainer, List<String> errorUrls) {
            if (omSession != null) {
                omSession.reportErrorContainer(ErrorType.VIDEO, errorContainer);
            }
            fail(String.valueOf(errorContainer.errorCode.value), errorContainer.message);
        }

        @Override
        public void vastPlayerEnded() {
            skipButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lorlevik_fullscreen_video);
        String groupId = getIntent().getStringExtra(EXTRA_GROUP_ID);
        String unitId = getIntent().getStringExtra(EXTRA_UNIT_ID);
        subscriber = LorlevikRewardedVideoLorlevikEventBus.getInstance().getSubscriber(groupId, unitId);
        FullscreenVideoAssetHolder.Container container = FullscreenVideoAssetHolder.getInstance().getAndDelete(groupId, unitId);
        if (container == null || container.getVastMediaFile() == null) {
            fail(String.valueOf(ErrorCode.NO_MEDIA_FILE.getCode()), "No media file to play");
            return;
        }

        skipButton = findViewById(R.id.lorlevik_skip_button);
        closeButton = findViewById(R.id.lorlevik_close_button);
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (omSession != null) {
                    omSession.notifyPlayerSkipped();
                }
                close();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        VastAd vastAd = container.getVastAd();
        PlayerView playerView = findViewById(R.id.lorlevik_player_view);
        vastPlayer = new VastPlayer(playerView, container.getSimpleExoPlayer(), handler, playerListener, vastAd);
        Double skipOffset = vastAd.creative.linear.skipoffset;
        if (container.isSkippable() && skipOffset != null) {
            skipOffsetMillis = (long) (skipOffset * 1000);
            skipCountdownView = new SkipCountdownView(
                    (FrameLayout) findViewById(R.id.lorlevik_skip_countdown),
                    (TextView) findViewById(R.id.lorlevik_skip_countdown_text));
        }
        omSession = container.getOmSession();
        if (omSession != null) {
            omSession.start();
            omSession.registerAdView(playerView);
        }
        vastPlayer.prepare();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (vastPlayer != null) {
            vastPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (vastPlayer != null) {
            vastPlayer.play();
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(countdownTick);
        if (vastPlayer != null && !vastPlayer.isReleased()) {
            vastPlayer.release();
            if (omSession != null) {
                omSession.finishSession();
            }
        }
        super.onDestroy();
    }

    private void fail(String code, String message) {
        if (subscriber != null) {
            subscriber.onFailedToPlay(code, message);
        }
        close();
    }

    private void close() {
        handler.removeCallbacks(countdownTick);
        if (vastPlayer != null) {
            vastPlayer.release();
        }
        if (omSession != null) {
            omSession.finishSession();
        }
        setResult(RESULT_OK);
        finish();
    }
}
