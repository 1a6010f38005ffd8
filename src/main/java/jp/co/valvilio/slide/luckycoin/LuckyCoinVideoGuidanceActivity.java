/*
 * Shows a screen that explains the video reward, loads a rewarded video ad and plays it on
 * request, then asks the server for a video coin when playback completes. onCreate reads the
 * caller and testing extras and writes the day's deadline. When the network is up, it builds the
 * ad with a filtered network list, starts a spinning loading icon and calls load. The ad listener
 * drives the rest: a prepare callback fades the spinner out and sets isAdPrepared, which
 * watchVideo needs before it plays. In testing mode no coin is requested, no close is recorded and
 * the tutorial dialog is skipped.
 */
package jp.co.valvilio.slide.luckycoin;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import jp.co.valvilio.api.slide.model.SlideLuckyCoinVideoResponse;
import jp.co.valvilio.sdtd.mock.MockService;
import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.common.LuckyCoinPref;
import jp.co.valvilio.slide.common.RemoteParametersPref;
import jp.co.valvilio.slide.common.ToastCompat;
import jp.co.valvilio.slide.common.async.BaseAsyncService;
import jp.co.valvilio.slide.common.firebase.FirebaseAdNetworkStrategy;
import jp.co.valvilio.slide.common.ui.ErrorPopUpTrackEventKey;
import jp.co.valvilio.slide.common.ui.GuestDialog;
import jp.co.valvilio.slide.common.util.NetworkUtils;
import jp.co.valvilio.slide.common.util.VectorDrawableHelper;
import jp.co.valvilio.slide.model.AdVideoModel;
import jp.co.valvilio.slide.service.ad.reward.RewardedAdNetworkComponent;
import jp.co.valvilio.slide.service.ad.reward.SlideRewardedAdData;
import jp.co.valvilio.slide.service.ad.reward.SlideRewardedVideoAd;
import jp.co.valvilio.slide.service.ad.reward.SlideRewardedVideoListener;
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieError;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

import unnamed.AssetPathBuilder;
import unnamed.CoinEventObserver;
import unnamed.DialogClickListener;
import unnamed.RewardedAdListener;

public class LuckyCoinVideoGuidanceActivity extends Hilt_LuckyCoinVideoGuidanceActivity {

  @BindView(R.id.loading_icon)
  public ImageView mLoadingIcon;

  @BindView(R.id.play_icon)
  public ImageView mPlayIcon;

  @BindView(R.id.timeNotice)
  public TextView timeNoticeView;

  @BindView(R.id.link)
  public TextView linkView;

  /**
   * Set only by onPrepareSuccess. Until it is true, watchVideo shows a loading toast instead of
   * playing.
   */
  public boolean isAdPrepared = false;

  public boolean isTesting = false;

  /**
   * Endless spinner rotation started in onCreate; the fade-out end listener cancels it and sets it
   * to null.
   */
  public ObjectAnimator rotationAnimator;

  /**
   * Shared by onCreate and onVideoReady; onVideoReady reuses it when present rather than building
   * another.
   */
  public AnimatedVectorDrawableCompat loadingDrawable;

  /**
   * Holds the playing and closed state; onCreate observes its video-coin event.
   */
  public AdVideoModel adVideoModel;

  public LuckyCoinPref luckyCoinPref;

  @Inject
  public CoinApiCenter coinApiCenter;

  @Inject
  public MockService mockService;

  @Inject
  public RewardedAdNetworkComponent.Builder rewardedAdBuilder;

  public static final String CALLED_FROM_KEY = "CalledFrom";

  public static final String TESTING_FROM_KEY = "Testing";

  /**
   * Stays null when onCreate finds no network, which is why every lifecycle method checks it
   * first.
   */
  public SlideRewardedVideoAd rewardedVideoAd;

  public String calledFrom;

  public SlideLuckyCoinVideoResponse videoResponse;

  /**
   * Receives the ad's callbacks. Prepare success reveals the play icon; errors and play failures
   * reach handleVideoError as an integer code.
   */
  public SlideRewardedVideoListener rewardedVideoListener =
          new SlideRewardedVideoListener() {
    @Override
    public void onAdStarted(@NotNull SlideRewardedAdData adData) {
      adVideoModel.setPlaying(true);
    }

    @Override
    public void onAdClosed(@NotNull SlideRewardedAdData adData) {
      if (!isTesting) {
        adVideoModel.setAdClose(true);
      }
    }

    @Override
    public void onError(AdfurikunMovieError.MovieErrorType errorType) {
      // The enum's ordinal is the code that is shown and tracked.
      handleVideoError(errorType.ordinal());
    }

    @Override
    public void onVideoCompleted() {
      // Outside testing, this marks playback finished and sends the video-coin request; both its
      // response and its error go to a RequestCallback.
      if (!isTesting) {
        adVideoModel.setPlaying(false);
        RequestCallback responseCallback = new RequestCallback(this, 0);
        RequestCallback errorCallback = new RequestCallback(this, 0);
        BaseAsyncService.BaseAsyncRequest request =
                (BaseAsyncService.BaseAsyncRequest) coinApiCenter.coinService.createVideoCoinRequest();
        request.responseListener = responseCallback;
        request.errorListener = errorCallback;
        request.execute();
      }
    }

    @Override
    public void onPrepareSuccess() {
      onVideoReady();
      isAdPrepared = true;
    }

    @Override
    public void onPlayFailure() {
      // A play failure is reported with the fixed PLAYER_ITEM_PLAY_FAILURE code.
      handleVideoError(AdfurikunMovieError.MovieErrorType.PLAYER_ITEM_PLAY_FAILURE.ordinal());
    }
  };

  private float getLoadingExchangeSize() {
    // With base and parent base both 1, the fraction comes back as a plain multiplier; for
    // example, a value of 80% gives an end scale of 0.8.
    float configExchangeSize = getResources().getFraction(R.fraction.WEB_LOADING_COUNTDOWN_EXCHANGE_MINIMUM_SIZE, 1, 1);
    return configExchangeSize;
  }

  /**
   * Narrows the remote strategy's networks to 1 and 2; for example, [0, 2, 5] becomes [2]. An
   * empty result, such as from [3], falls back to [1].
   */
  private FirebaseAdNetworkStrategy getNetworkStrategy() {

    List<Integer> networks = new ArrayList<>();
    FirebaseAdNetworkStrategy networkStrategy = null;

    try {
      mockService.getValue("luckyCoinNetworkStrategy");
      // Get value from remote config.
      networkStrategy =
          RemoteParametersPref.get().networkStrategy;
      // Convert current networks to network list, keeping only networks 1 and 2
      for (int network : networkStrategy.getNetworks()) {
        if (1 <= network && network < 3) {
          networks.add(network);
        }
      }
    } catch (Exception exception) {
      // Any failure, such as no remote strategy being available, is only logged; the finally block
      // still builds a usable result.
      Timber.d(exception);
    } finally {
      // Runs whether or not the read failed, so the code below never sees a null strategy or an
      // empty list.
      if (networkStrategy == null) {
        networkStrategy = new FirebaseAdNetworkStrategy();
      }
      if (networks.isEmpty()) {
        networks.add(1);
      }
    }
    networkStrategy.setNetworks(networks);
    return networkStrategy;
  }

  private void setupLink() {
    SpannableString linkStr =
           new SpannableString(getString(R.string.lucky_coin_video_guidance_link));
    // Underlines the whole text; EXCLUSIVE_EXCLUSIVE leaves text later inserted at either end
    // without the underline.
    linkStr.setSpan(new UnderlineSpan(), 0, linkStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    linkView.setText(linkStr);
  }

  /**
   * Called on prepare success. It builds the loading drawable only if onCreate did not, and
   * restarts its animation. It then fades the icon to transparent while scaling it to the
   * configured size, and fades the play icon in. The end listener then stops the spinner and
   * resets the icon.
   */
  private void onVideoReady() {
    if (loadingDrawable == null) {
      loadingDrawable = AnimatedVectorDrawableCompat.a(
              R.drawable.ic_vector_loading, VectorDrawableHelper.theme);
      mLoadingIcon.setImageDrawable(loadingDrawable);
      mLoadingIcon.setVisibility(View.VISIBLE);
    }

    loadingDrawable.start();

    float endScale = getLoadingExchangeSize();
    mLoadingIcon.animate().alpha(0f).scaleX(endScale).scaleY(endScale)
            .setDuration(getResources().getInteger(R.integer.WEB_LOADING_FADEOUT_DURATION))
            .setInterpolator(new AccelerateInterpolator())
            .setListener(new LuckyCoinVideoGuidanceActivity$1(this)).start();
    mPlayIcon.animate().alpha(1f);
  }

  @OnClick(R.id.link)
  public void gotoManual() {
    // Opens the fixed guidance address in whatever app handles ACTION_VIEW.
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://screen.example/campaign/luckycoin/#video ")));
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_lucky_coin_video_guidance);
    ButterKnife.bind(this);
    setupLink();

    Date date = new Date();
    // Both extras are optional: calledFrom may be null, and testing defaults to false.
    calledFrom = getIntent().getStringExtra(CALLED_FROM_KEY);
    isTesting = getIntent().getBooleanExtra(TESTING_FROM_KEY, false);

    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
    // Today's date in yyyy/MM/dd form plus a fixed time of day forms the deadline shown in the
    // notice.
    String now = sdf.format(date);
    String deadLine = AssetPathBuilder.append(now, " 23:55");
    String timeNotice = getString(R.string.lucky_coin_video_guidance_time_notice, deadLine);
    timeNoticeView.setText(timeNotice);

    luckyCoinPref = LuckyCoinPref.getInstance(this);
    adVideoModel = new AdVideoModel();
    // Registers the coin-event observer with this activity as its lifecycle owner before any ad is
    // set up.
    adVideoModel.getGetVideoCoinEvent().observe(this, new CoinEventObserver(this));
    // When offline, the network error is shown and tracked and no ad is created, so
    // rewardedVideoAd stays null and isAdPrepared stays false.
    if (!NetworkUtils.Connectivity.isNetworkAvailable(this)) {
      showErrorPopUp(ErrorPopUpTrackEventKey.NETWORK_ERROR.getKey());
      CoinApiCenter.showNetworkError(this);
    } else {
      // The ad gets a RewardedAdListener when built, and receives rewardedVideoListener below for
      // playback events.
      rewardedVideoAd = rewardedAdBuilder
          .setListener(new RewardedAdListener(this))
          .setNetworkStrategy(getNetworkStrategy())
          .build()
          .create();
      rewardedVideoAd.setRewardedVideoListener(rewardedVideoListener);
      // Stops any earlier rotation, drawable animation and icon animation before new ones are
      // built; exceptions here are ignored.
      try {
        if (rotationAnimator != null) {
          rotationAnimator.cancel();
          rotationAnimator = null;
        }
        if (loadingDrawable != null) {
          loadingDrawable.stop();
        }
        if (mLoadingIcon != null) {
          mLoadingIcon.animate().cancel();
        }
      } catch (Exception e1) {
      }
      loadingDrawable = AnimatedVectorDrawableCompat.a(
              R.drawable.ic_vector_loading, VectorDrawableHelper.theme);
      mLoadingIcon.setImageDrawable(loadingDrawable);
      mLoadingIcon.setVisibility(View.VISIBLE);

      // Spins the icon from 0 to 359 degrees at constant speed, restarting forever, with the
      // period taken from a resource.
      rotationAnimator = ObjectAnimator.ofFloat(mLoadingIcon, "rotation", 0, 359);
      rotationAnimator.setDuration(
              getResources().getInteger(R.integer.WEB_LOADING_ROTATION_PERIOD));
      rotationAnimator.setInterpolator(new LinearInterpolator());
      rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
      rotationAnimator.setRepeatMode(ObjectAnimator.RESTART);
      rotationAnimator.start();
      // Load is called last, so the spinner and its animator already exist when a prepare callback
      // fades them out.
      rewardedVideoAd.load();
    }
  }

  @Override
  public final void onDestroy() {
    // Detaches the listener before destroying the ad, then lets the base class finish.
    if (null != rewardedVideoAd) {
       rewardedVideoAd.setRewardedVideoListener(null);
      rewardedVideoAd.onDestroy();
    }
    super.onDestroy();
  }

  @Override
  public final void onPause() {
    // Pause and stop reach the ad before the base class runs, while start and resume reach it
    // after.
    if (null != rewardedVideoAd) {
      rewardedVideoAd.onPause();
    }
    super.onPause();
  }

  @Override
  public final void onResume() {
    super.onResume();
    if (null != rewardedVideoAd) {
      rewardedVideoAd.onResume();
    }
  }

  @Override
  public final void onStart() {
    super.onStart();
    if (null != rewardedVideoAd) {
      rewardedVideoAd.onStart();
    }
  }

  @Override
  public final void onStop() {
    if (null != rewardedVideoAd) {
      rewardedVideoAd.onStop();
    }
    super.onStop();
  }

  /**
   * Plays only when the ad is prepared, the network is up and the ad reports ready. Otherwise it
   * shows the loading toast or the network error.
   */
  @OnClick({R.id.btn_play, R.id.play_icon})
  public void watchVideo() {

    ErrorPopUpTrackEventKey eventKey = ErrorPopUpTrackEventKey.NETWORK_ERROR;
    LuckyCoinTutorialHelper.shouldShowTutorial();
    if (isTesting) {

      if (isAdPrepared) {
        if (NetworkUtils.Connectivity.isNetworkAvailable(this)) {
          // If the ad is not ready, the tap does nothing.
          if (rewardedVideoAd.isReady()) {
            rewardedVideoAd.play();
          }
        } else {
          showErrorPopUp(eventKey.getKey());
          CoinApiCenter.showNetworkError(this);
        }
      } else {
        Toast toast = ToastCompat.makeText(getApplicationContext(), Toast.LENGTH_LONG, getResources().getString(R.string.lucky_coin_video_guidance_loading));
        toast.setGravity(Gravity.CENTER, 0, 0);
        ToastCompat.show(toast);
      }

    } else {
      // While the tutorial is still due, the tap shows the tutorial dialog with an OK button and
      // returns without playing.
      if (LuckyCoinTutorialHelper.shouldShowTutorial()) {
        GuestDialog.Builder builder = new GuestDialog.Builder(this);
          builder.prepare();
          final String message = builder.context.getString(R.string.lucky_coin_video_guidance_tutorial);
          builder.mMessageView.setText(message);
          builder.mMessageView.setVisibility(View.VISIBLE);
          builder.addButton("OK", GuestDialog.Builder.HighlightType.Primary,
                  new DialogClickListener(this, 2));
          builder.dialog.show();
          return;
      } else {
        if (isAdPrepared) {
          if (NetworkUtils.Connectivity.isNetworkAvailable(this)) {
            if (rewardedVideoAd.isReady()) {
              rewardedVideoAd.play();
            }
          } else {
            showErrorPopUp(eventKey.getKey());
            CoinApiCenter.showNetworkError(this);
          }
        } else {
          Toast toast = ToastCompat.makeText(getApplicationContext(), Toast.LENGTH_LONG, getResources().getString(R.string.lucky_coin_video_guidance_loading));
          toast.setGravity(Gravity.CENTER, 0, 0);
          ToastCompat.show(toast);
        }
      }
    }
  }



  /**
   * Shows the coin error for the code and tracks an event whose item_id is the video-error key.
   * item_category carries the code only when it is not null.
   */
  public final void handleVideoError(@Nullable Integer errorCode) {
    CoinApiCenter.showCoinError(this, errorCode);
    Bundle bundle = new Bundle();
    ErrorPopUpTrackEventKey key = ErrorPopUpTrackEventKey.LUCKY_COIN_VIDEO_ERROR;
    bundle.putString("item_id", key.getKey());
    if (errorCode != null) {
      bundle.putString("item_category", errorCode.toString());
    }
    trackErrorEvent(bundle, key.getKey());
  }

  @OnClick(2131427609)
  public void back() {
    finish();
  }
}
