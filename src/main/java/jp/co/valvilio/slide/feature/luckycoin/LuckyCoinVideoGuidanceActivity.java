/*
 * Shows a screen that explains the lucky-coin reward video, loads a rewarded video ad and plays it
 * when the user asks. onCreate wires the views and fills the time notice. Only when the device is
 * online does it build the ad from remote-config network settings, attach rewardedVideoListener
 * and call load() behind a spinning loading icon. The listener drives the rest: a prepare success
 * fades the spinner out and sets isAdPrepared, which playVideo checks before calling play(), and a
 * finished play starts the lucky-coin video request. Each lifecycle callback is forwarded to the
 * ad whenever one exists.
 */
package jp.co.valvilio.slide.feature.luckycoin;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;
import androidx.viewbinding.ViewBindings;

import dagger.hilt.EntryPoints;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

import jp.co.valvilio.api.sps.slide.luckycoin.response.SlideLuckyCoinVideoResponse;
import jp.co.valvilio.sdtd.mock.MockService;
import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.common.ToastCompat;
import jp.co.valvilio.slide.common.ViewUtils;
import jp.co.valvilio.slide.common.ads.model.AdVideoModel;
import jp.co.valvilio.slide.common.async.BaseAsyncService;
import jp.co.valvilio.slide.common.config.AppConfigHolder;
import jp.co.valvilio.slide.common.prefs.LuckyCoinPref;
import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseAdNetworkStrategy;
import jp.co.valvilio.slide.common.ui.ErrorPopUpTrackEventKey;
import jp.co.valvilio.slide.common.ui.GuestDialog;
import jp.co.valvilio.slide.common.util.AnimationUtils;
import jp.co.valvilio.slide.common.util.VectorDrawableHelper;
import jp.co.valvilio.slide.databinding.ActivityLuckyCoinVideoGuidanceBinding;
import jp.co.valvilio.slide.domain.NetworkConnectivityChecker;
import jp.co.valvilio.slide.service.ad.reward.MovieError;
import jp.co.valvilio.slide.service.ad.reward.NetworkRewardedVideoAd;
import jp.co.valvilio.slide.service.ad.reward.RewardedAdNetworkComponentBuilder;
import jp.co.valvilio.slide.service.ad.reward.RewardedAdNetworkEntryPoint;
import jp.co.valvilio.slide.service.ad.reward.SlideRewardedAdData;
import jp.co.valvilio.slide.service.ad.reward.SlideRewardedVideoAd;
import jp.co.valvilio.slide.service.ad.reward.SlideRewardedVideoListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

import unnamed.DebugObserver;
import unnamed.DialogClickListener;
import unnamed.LuckyCoinVideoClickListener;

public class LuckyCoinVideoGuidanceActivity extends Hilt_LuckyCoinVideoGuidanceActivity {
    /**
     * Assigned 0 in the static initializer at the end of the class rather than in its declaration.
     */
    public static final int DEFAULT_INDEX;

    /**
     * Filled from the "CalledFrom" intent extra in onCreate, and null when that extra is absent.
     */
    public String calledFrom;

    /**
     * The injected fields are package-private so the members injector in this package can assign
     * them. They are set by the time super.onCreate returns, and onCreate reads them only after
     * that call.
     */
    @Inject
    RewardedAdNetworkComponentBuilder rewardedAdBuilder;
    @Inject
    CoinApiCenter coinApiCenter;
    @Inject
    MockService mockService;
    @Inject
    NetworkConnectivityChecker networkConnectivityChecker;
    @Inject
    AppConfigHolder appConfigHolder;

    /**
     * Stays null when onCreate finds no connection, which is why every lifecycle forwarder checks
     * it first.
     */
    public SlideRewardedVideoAd rewardedVideoAd;
    /**
     * Set only by onPrepareSuccess, and while false playVideo shows a loading toast instead of
     * playing. Being true also implies that rewardedVideoAd is non-null.
     */
    public boolean isAdPrepared = false;
    /**
     * Read from the "Testing" intent extra, defaulting to false. When true, playVideo skips the
     * tutorial dialog, and the finish and close callbacks leave videoModel and the coin request
     * alone.
     */
    public boolean isTesting = false;

    public TextView linkView;
    public TextView timeNoticeView;
    public ImageView loadingIcon;
    /**
     * Holds the endless spin started by startLoading, and is reset to null whenever it is
     * cancelled so a later cancel is skipped.
     */
    public ObjectAnimator rotationAnimator;
    public AnimatedVectorDrawableCompat loadingDrawable;
    public ImageView playIcon;
    public SlideLuckyCoinVideoResponse videoResponse;
    /**
     * Created in onCreate, and its playing and ad-close flags are updated by
     * rewardedVideoListener.
     */
    public AdVideoModel videoModel;
    public LuckyCoinPref luckyCoinPref;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ViewUtils.enableEdgeToEdge(this);
        super.onCreate(savedInstanceState);
        // Inflated without a parent and not attached, and setContentView attaches it further down.
        View view = getLayoutInflater().inflate(R.layout.activity_lucky_coin_video_guidance, null, false);
        // Each required child is looked up by id, and a missing one fails fast with a
        // NullPointerException naming the resource before any content is set.
        LinearLayout btnPlay = ViewBindings.findChildViewById(view, R.id.btn_play);
        if (btnPlay == null) {
            throw missingViewException(view, R.id.btn_play);
        }
        ImageButton closeButton = ViewBindings.findChildViewById(view, R.id.close);
        if (closeButton == null) {
            throw missingViewException(view, R.id.close);
        }
        TextView linkText = ViewBindings.findChildViewById(view, R.id.link);
        if (linkText == null) {
            throw missingViewException(view, R.id.link);
        }
        ImageView loadingImage = ViewBindings.findChildViewById(view, R.id.loading_icon);
        if (loadingImage == null) {
            throw missingViewException(view, R.id.loading_icon);
        }
        ImageView playImage = ViewBindings.findChildViewById(view, R.id.play_icon);
        if (playImage == null) {
            throw missingViewException(view, R.id.play_icon);
        }
        TextView timeNoticeText = ViewBindings.findChildViewById(view, R.id.timeNotice);
        if (timeNoticeText == null) {
            throw missingViewException(view, R.id.timeNotice);
        }
        FrameLayout videoImage = ViewBindings.findChildViewById(view, R.id.video_image);
        if (videoImage == null) {
            throw missingViewException(view, R.id.video_image);
        }
        // video_status is only checked for presence and is not passed to the binding.
        if (ViewBindings.findChildViewById(view, R.id.video_status) == null) {
            throw missingViewException(view, R.id.video_status);
        }
        // The cast requires the layout's top element to be a LinearLayout.
        setContentView(new ActivityLuckyCoinVideoGuidanceBinding((LinearLayout) view,
                btnPlay, closeButton, linkText, loadingImage, playImage, timeNoticeText, videoImage).getRoot());
        linkView = linkText;
        timeNoticeView = timeNoticeText;
        loadingIcon = loadingImage;
        playIcon = playImage;
        // Each clickable view gets its own LuckyCoinVideoClickListener, each with a different
        // integer argument from 0 to 3.
        closeButton.setOnClickListener(new LuckyCoinVideoClickListener(this, 0));
        btnPlay.setOnClickListener(new LuckyCoinVideoClickListener(this, 1));
        videoImage.setOnClickListener(new LuckyCoinVideoClickListener(this, 2));
        linkText.setOnClickListener(new LuckyCoinVideoClickListener(this, 3));
        setupLink();
        Date date = new Date();
        calledFrom = getIntent().getStringExtra("CalledFrom");
        isTesting = getIntent().getBooleanExtra("Testing", false);
        // SimpleDateFormat uses the device's default time zone, so the notice shows today's local
        // date in yyyy/MM/dd form followed by the fixed time 23:55.
        String formattedDate = new SimpleDateFormat("yyyy/MM/dd").format(date);
        timeNoticeView.setText(getString(R.string.lucky_coin_video_guidance_time_notice, formattedDate + " 23:55"));

        luckyCoinPref = LuckyCoinPref.getInstance(this);
        videoModel = new AdVideoModel();
        videoModel.getGetVideoCoinEvent().observe(this, new DebugObserver(this, 2));
        // Offline, the event is logged and the offline popup shown, and rewardedVideoAd stays
        // null, so isAdPrepared never becomes true and playVideo keeps showing the loading toast.
        if (networkConnectivityChecker.isConnected()) {
            // The builder takes the ad-network bundle and the filtered strategy and builds a
            // component, and the entry point on that component supplies the ad object.
            rewardedVideoAd = EntryPoints.get(rewardedAdBuilder
                    .setAdNetworkParams(getAdNetworkParams())
                    .setNetworkStrategy(getNetworkStrategy())
                    .build(), RewardedAdNetworkEntryPoint.class)
                    .getRewardedVideoAd();
            // The listener is attached before load() so prepare results reach it, and startLoading
            // runs first so the spinner is already turning while the ad loads.
            rewardedVideoAd.setRewardedVideoListener(rewardedVideoListener);
            startLoading();
            rewardedVideoAd.load();
        } else {
            logActionEvent(ErrorPopUpTrackEventKey.NETWORK_ERROR.getKey());
            CoinApiCenter.showOfflinePopup(this);
        }
    }

    /**
     * Returns rather than throws the exception, so each call site writes throw itself.
     * getResourceName turns the id into its package:type/name form for the message.
     */
    private static NullPointerException missingViewException(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Restarts the loading spinner from a clean state. Any earlier rotation, drawable animation
     * and view property animation are cancelled first, and any exception during that teardown is
     * ignored.
     */
    private void startLoading() {
        try {
            if (rotationAnimator != null) {
                rotationAnimator.cancel();
                rotationAnimator = null;
            }

            if (loadingDrawable != null) {
                loadingDrawable.stop();
            }

            if (loadingIcon != null) {
                loadingIcon.animate().cancel();
            }
        } catch (Exception ignored) {
        }

        // A fresh drawable is created on each call but not started here, so only the rotation runs
        // until startLoadingAnimation starts it.
        loadingDrawable = AnimatedVectorDrawableCompat.create(VectorDrawableHelper.context, R.drawable.ic_vector_loading);
        loadingIcon.setImageDrawable(loadingDrawable);
        loadingIcon.setVisibility(View.VISIBLE);
        // Rotates from 0 to 359 degrees over the WEB_LOADING_ROTATION_PERIOD duration with linear
        // timing, restarting from 0 forever until cancelled.
        rotationAnimator = ObjectAnimator.ofFloat(loadingIcon, "rotation", 0.0f, 359.0f);
        rotationAnimator.setDuration(getResources().getInteger(R.integer.WEB_LOADING_ROTATION_PERIOD));
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotationAnimator.start();
    }

    /**
     * Runs when the fade-out ends. INVISIBLE keeps the icon's layout space, and alpha and scale go
     * back to 1 so the next startLoading shows it at full size and opacity. loadingDrawable must
     * be non-null here, and startLoadingAnimation ensures that before this can run.
     */
    private void stopLoadingAnimation() {
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
            rotationAnimator = null;
        }

        loadingIcon.setVisibility(View.INVISIBLE);
        loadingIcon.setAlpha(1.0f);
        loadingIcon.setScaleX(1.0f);
        loadingIcon.setScaleY(1.0f);
        loadingDrawable.stop();
    }

    /**
     * Static, taking the activity explicitly, and called from onPrepareSuccess. It creates the
     * drawable if startLoading has not, starts it, then fades the icon out while scaling it to
     * getLoadingExchangeSize, and fades the play icon in at the same time.
     */
    public static void startLoadingAnimation(LuckyCoinVideoGuidanceActivity activity) {
        if (activity.loadingDrawable == null) {
            activity.loadingDrawable = AnimatedVectorDrawableCompat.create(VectorDrawableHelper.context, R.drawable.ic_vector_loading);
            activity.loadingIcon.setImageDrawable(activity.loadingDrawable);
            activity.loadingIcon.setVisibility(View.VISIBLE);
        }

        activity.loadingDrawable.start();
        float scale = activity.getLoadingExchangeSize();
        activity.loadingIcon.animate()
                .alpha(0.0f)
                .scaleX(scale)
                .scaleY(scale)
                .setDuration(activity.getResources().getInteger(R.integer.WEB_LOADING_FADEOUT_DURATION))
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new AnimationUtils.BaseAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        activity.stopLoadingAnimation();
                    }
                })
                .start();
        activity.playIcon.animate().alpha(1.0f);
    }

    /**
     * getFraction with base and pbase both 1 returns the fraction as a plain multiplier. For
     * example, a resource of 50% or 50%p gives 0.5, so the icon would scale to half size.
     */
    private float getLoadingExchangeSize() {
        return getResources().getFraction(R.fraction.WEB_LOADING_COUNTDOWN_EXCHANGE_MINIMUM_SIZE, 1, 1);
    }

    /**
     * The forwarders call the ad after the superclass in onStart and onResume, and before it in
     * onPause and onStop.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (rewardedVideoAd != null) {
            rewardedVideoAd.onResume();
        }
    }

    @Override
    public final void onPause() {
        if (rewardedVideoAd != null) {
            rewardedVideoAd.onPause();
        }

        super.onPause();
    }

    @Override
    public final void onStop() {
        if (rewardedVideoAd != null) {
            rewardedVideoAd.onStop();
        }

        super.onStop();
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (rewardedVideoAd != null) {
            rewardedVideoAd.onStart();
        }
    }

    /**
     * Detaches this activity's listener before destroying the ad, and cancels the spinner so the
     * animator stops driving the icon once the activity is gone.
     */
    @Override
    public final void onDestroy() {
        if (rewardedVideoAd != null) {
            rewardedVideoAd.setRewardedVideoListener(null);
            rewardedVideoAd.onDestroy();
        }

        if (rotationAnimator != null) {
            rotationAnimator.cancel();
            rotationAnimator = null;
        }

        super.onDestroy();
    }

    /**
     * Handles a play request in priority order. It shows the tutorial dialog when due and not
     * testing, then a centred loading toast while the ad is unprepared, then play() when online
     * and the ad reports ready, and otherwise the offline popup. When online with an ad that is
     * not ready, nothing happens.
     */
    public final void playVideo() {
        LuckyCoinTutorialHelper.shouldShowTutorial();
        if (!isTesting && LuckyCoinTutorialHelper.shouldShowTutorial()) {
            // The Builder lays out its views when it is constructed.
            GuestDialog.Builder builder = new GuestDialog.Builder(this);
            String message = builder.context.getString(R.string.lucky_coin_video_guidance_tutorial);
            TextView messageView = builder.messageView;
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
            builder.addButton("OK", GuestDialog.Builder.HighlightType.Primary, new DialogClickListener(this, 8));
            builder.dialog.show();
        } else if (!isAdPrepared) {
            Toast toast = ToastCompat.makeToast(getApplicationContext(), Toast.LENGTH_LONG, getResources().getString(R.string.lucky_coin_video_guidance_loading));
            toast.setGravity(Gravity.CENTER, 0, 0);
            ToastCompat.showForDuration(toast);
        } else if (networkConnectivityChecker.isConnected()) {
            // isAdPrepared turns true only through onPrepareSuccess of this ad's listener, so
            // rewardedVideoAd is non-null here.
            if (rewardedVideoAd.isReady()) {
                rewardedVideoAd.play();
            }
        } else {
            logActionEvent(ErrorPopUpTrackEventKey.NETWORK_ERROR.getKey());
            CoinApiCenter.showOfflinePopup(this);
        }
    }

    /**
     * Created by a field initializer, so it already exists when onCreate attaches it. As an
     * anonymous inner class it keeps a reference to this activity.
     */
    public final SlideRewardedVideoListener rewardedVideoListener = new SlideRewardedVideoListener() {
        @Override
        public void onFailedPlaying(MovieError movieError) {
            // The error's ordinal becomes the code that is shown and logged, so reordering
            // MovieError's constants changes the codes.
            showPlayError(movieError.ordinal());
        }

        @Override
        public void onFinishedPlaying() {
            // Outside testing, marks playback stopped and starts the lucky-coin video request.
            // Separate VideoResponseListener instances receive the success result and the error
            // result.
            if (!isTesting) {
                videoModel.setPlaying(false);
                VideoResponseListener successListener = new VideoResponseListener(LuckyCoinVideoGuidanceActivity.this);
                VideoResponseListener errorListener = new VideoResponseListener(LuckyCoinVideoGuidanceActivity.this);
                BaseAsyncService.BaseAsyncRequest<SlideLuckyCoinVideoResponse> request =
                        coinApiCenter.videoService.fetchLuckyCoinVideo().setResponseListener(successListener);
                // The error listener is set on the request before start() so a failure is routed
                // to it.
                request.errorListener = errorListener;
                request.start();
            }
        }

        @Override
        public void onPrepareFailure(MovieError movieError) {
            showPlayError(movieError.ordinal());
        }

        @Override
        public void onPrepareSuccess() {
            // The spinner fade starts before the flag is set, and from here on playVideo may play
            // the ad.
            startLoadingAnimation(LuckyCoinVideoGuidanceActivity.this);
            isAdPrepared = true;
        }

        @Override
        public void onStartPlaying(@NotNull SlideRewardedAdData ad) {
            videoModel.setPlaying(true);
        }

        @Override
        public void onAdClose(@NotNull SlideRewardedAdData ad) {
            // Outside testing, records the close on videoModel for its observers.
            if (!isTesting) {
                videoModel.setAdClose(true);
            }
        }
    };

    /**
     * Shows the coin error popup, with its inquiry option taken from remote config, then logs the
     * lucky-coin video error event. item_id always holds the error key. item_category is added
     * only for a non-null code, as its decimal string, so 3 becomes "3".
     */
    public final void showPlayError(@Nullable Integer error) {
        CoinApiCenter.showCoinErrorPopup(this, error, appConfigHolder.getRemoteConfig().getLuckyCoinVideoPointErrorPopupInquiryEnabled());
        Bundle bundle = new Bundle();
        ErrorPopUpTrackEventKey errorKey = ErrorPopUpTrackEventKey.LUCKY_COIN_VIDEO_ERROR;
        bundle.putString("item_id", errorKey.getKey());
        if (error != null) {
            bundle.putString("item_category", error.toString());
        }
        logNamedEvent(bundle, errorKey.getKey());
    }

    @NonNull
    private Bundle getAdNetworkParams() {
        Bundle bundle = new Bundle();
        bundle.putString("adfuriAppId", appConfigHolder.getRemoteConfig().getAdfurikunConfig().getLuckyCoinScreen());
        bundle.putString("lorlevikGroupId", "YOUR_LORLEVIK_GROUP_ID");
        bundle.putString("lorlevikUnitId", "YOUR_LORLEVIK_UNIT_ID");
        return bundle;
    }

    /**
     * Builds the network order from remote config, keeping in config order only ids that pass
     * isValidNetworkId. The finally block ensures a non-null strategy and a non-empty list. For
     * example, config ids [5, 7] where only 7 is valid give [7], and a throwing lookup or no valid
     * id gives [1]. An exception midway keeps the ids collected so far.
     */
    private FirebaseAdNetworkStrategy getNetworkStrategy() {
        ArrayList<Integer> modes = new ArrayList<>();

        FirebaseAdNetworkStrategy configStrategy = null;
        try {
            mockService.getInt(0, "luckyCoinNetworkStrategy");
            configStrategy = appConfigHolder.getRemoteConfig().getRewardedVideoNetworks();
            for (Integer mode : configStrategy.getNetworks()) {
                if (NetworkRewardedVideoAd.Companion.isValidNetworkId(mode)) {
                    modes.add(mode);
                }
            }
        } catch (Exception e) {
            // Any failure is logged at debug level and otherwise ignored, and the finally block
            // supplies the defaults.
            Timber.d(e);
        } finally {
            if (configStrategy == null) {
                configStrategy = new FirebaseAdNetworkStrategy();
            }

            if (modes.isEmpty()) {
                modes.add(1);
            }

            configStrategy.setNetworks(modes);
        }

        return configStrategy;
    }

    /**
     * Underlines the whole link text, from index 0 to its length.
     */
    private void setupLink() {
        String content = getString(R.string.lucky_coin_video_guidance_link);
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        linkView.setText(spannableString);
    }

    static {
        DEFAULT_INDEX = 0;
    }
}
