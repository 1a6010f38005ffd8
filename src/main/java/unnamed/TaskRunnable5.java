/*
 * Packs many unrelated deferred actions into one Runnable. The constructor stores a case number
 * and one target object, and run() switches on that number, casts the target to the type that case
 * expects and acts on it. Most cases just forward the target to a method of its own class. The
 * longer cases drain a queued event log, report a pending ad load as timed out, build a native ad
 * with cached listeners, deliver an animation result to listeners, start view animations, or
 * preload mediation entries. Both values are fixed at construction, so an instance does the same
 * work each time it runs.
 */
package unnamed;

import android.content.Context;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.LottieTask;
import com.airbnb.lottie.utils.Logger;
import com.applovin.impl.communicator.CommunicatorMessageImpl;
import com.applovin.impl.communicator.MessagingServiceImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.elvovia.ad.FiveAdNative;
import com.google.android.material.motion.MaterialBackOrchestrator;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.common.util.concurrent.Futures;
import com.google.firebase.inappmessaging.internal.ForegroundNotifier;
import com.inmobi.ads.InMobiAudio;
import com.inmobi.media.M8;
import com.inmobi.media.Q5;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.vungle.ads.internal.omsdk.OMInjector;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.feature.lockscreen.LockScreenKotlinActivity;
import jp.co.valvilio.slide.feature.luckycoin.LuckyCoinFragment;
import jp.co.valvilio.slide.feature.luckycoin.LuckyCoinHomeActivity;
import jp.co.valvilio.slide.feature.luckycoin.gotcoin.LuckyCoinGotCoinActivity;
import jp.co.valvilio.slide.feature.mission.ui.MissionAchieveBannerView;
import jp.tjkapp.adfurikunsdk.moviereward.AdInfo;
import jp.tjkapp.adfurikunsdk.moviereward.AdInfoDetail;
import jp.tjkapp.adfurikunsdk.moviereward.AdNetworkWorkerCommon;
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunApplicationLogSender;
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunSdk;
import jp.tjkapp.adfurikunsdk.moviereward.GlossomAdsFileBasedQueue;
import jp.tjkapp.adfurikunsdk.moviereward.GlossomAdsLoader;
import jp.tjkapp.adfurikunsdk.moviereward.GlossomAdsResponse;
import jp.tjkapp.adfurikunsdk.moviereward.LightAdWorker_FiveCustom;
import jp.tjkapp.adfurikunsdk.moviereward.LightAdWorker_FiveCustom$fiveAdLoadListener$1$1;
import jp.tjkapp.adfurikunsdk.moviereward.LightAdWorker_FiveCustom$fiveAdNativeEventListener$1$1;
import jp.tjkapp.adfurikunsdk.moviereward.MediatorPassive;
import jp.tjkapp.adfurikunsdk.moviereward.NativeAdMediatorPassive;
import jp.tjkapp.adfurikunsdk.moviereward.NativeAdWorker_FiveCustom;
import jp.tjkapp.adfurikunsdk.moviereward.tracker.event.GlossomAdsEventTracker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Job;
import org.json.JSONArray;
import org.json.JSONObject;

public final class TaskRunnable5 implements Runnable {

    /**
     * Chooses the branch in run(). Values 0 to 28 have their own cases, and any other value falls
     * through to the PlayerView branch.
     */
    public final int caseId;
    /**
     * The one object every branch acts on. Its runtime type must match what the chosen case casts
     * it to, or run() throws ClassCastException.
     */
    public final Object target;

    /**
     * Fixes the case to 2, so running this instance throws the given Violation on whatever thread
     * runs it.
     */
    public TaskRunnable5(String str, Violation violation) {
        this.caseId = 2;
        this.target = violation;
    }

    @Override
    public final void run() {
        switch (this.caseId) {
            // This case and several below only pass the target to a method of its own class; the
            // work happens there.
            case 0:
                ForegroundNotifier.a((ForegroundNotifier) this.target);
                return;
            case 1:
                Fragment.a((Fragment) this.target);
                return;
            case 2:
                Violation violation = (Violation) this.target;
                FragmentStrictMode strictMode = FragmentStrictMode.INSTANCE;
                // The violation is thrown rather than handled, so it leaves run(); nothing in this
                // class catches it.
                throw violation;
            case 3:
                Futures.b((Future) this.target);
                return;
            case 4:
                GlossomAdsEventTracker glossomAdsEventTracker = (GlossomAdsEventTracker) this.target;
                int i = GlossomAdsEventTracker.H;
                try {
                    GlossomAdsFileBasedQueue queue = glossomAdsEventTracker.G;
                    if (queue != null && queue.size() > 0) {
                        // Polls until the queue returns null, so one run drains every queued
                        // event, not just the count seen by the size check.
                        while (true) {
                            JSONObject event = queue.poll();
                            if (event == null) {
                                return;
                            }
                            // Each event carries its payload as a JSON string under pramString. A
                            // missing key gives an empty string, which fails to parse and lands in
                            // the catch below.
                            JSONObject params = new JSONObject(event.optString("pramString", ""));
                            String paramsText = params.toString();
                            if (!StringsKt.isBlank(paramsText)) {
                                String id = params.optString("id", "");
                                // A missing id defaults to empty and a missing timestamp to the
                                // current time. For example, a payload holding only an
                                // application_log array is sent with an empty id and the current
                                // time.
                                long sdkTimeMs = params.optLong("sdk_time_ms", System.currentTimeMillis());
                                JSONArray applicationLog = params.optJSONArray("application_log");
                                // Events without an application_log array are polled and dropped
                                // without being sent.
                                if (applicationLog != null) {
                                    AdfurikunApplicationLogSender.INSTANCE.sendEvent$sdk_release(applicationLog, id, sdkTimeMs);
                                }
                            }
                        }
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            case 5:
                GlossomAdsLoader glossomAdsLoader = (GlossomAdsLoader) this.target;
                // Does nothing when field i is null.
                if (glossomAdsLoader.i != null) {
                    glossomAdsLoader.d();
                    // Reuses the response already held in q when there is one, otherwise builds
                    // one with c(). It is then marked as a failed timeout before being handed to
                    // a().
                    GlossomAdsResponse glossomAdsResponse = glossomAdsLoader.q;
                    if (glossomAdsResponse == null) {
                        glossomAdsResponse = glossomAdsLoader.c();
                    }
                    glossomAdsResponse.setTimeout(true);
                    glossomAdsResponse.setSuccess(false);
                    glossomAdsResponse.setErrorMessage("network is timeout");
                    glossomAdsLoader.a(glossomAdsResponse);
                    return;
                }
                return;
            case 6:
                InMobiAudio.a((InMobiAudio) this.target);
                return;
            case 7:
                LevelPlayNativeAd.c((LevelPlayNativeAd) this.target);
                return;
            case 8:
                LightAdWorker_FiveCustom lightAdWorker_FiveCustom = (LightAdWorker_FiveCustom) this.target;
                int i2 = LightAdWorker_FiveCustom.T;
                Context context = AdfurikunSdk.INSTANCE.getAppContext$sdk_release();
                // Without an application context no native ad is built, and the worker's fields
                // stay unchanged.
                if (context != null) {
                    FiveAdNative fiveAdNative = new FiveAdNative(context, lightAdWorker_FiveCustom.O);
                    // The new FiveAdNative, built with the worker's field O, replaces whatever P
                    // held before.
                    lightAdWorker_FiveCustom.P = fiveAdNative;
                    // Listeners are created only once and kept in Q and R, so running this case
                    // again attaches the same instances to the new FiveAdNative.
                    if (lightAdWorker_FiveCustom.Q == null) {
                        lightAdWorker_FiveCustom.Q = new LightAdWorker_FiveCustom$fiveAdLoadListener$1$1(lightAdWorker_FiveCustom, lightAdWorker_FiveCustom);
                    }
                    LightAdWorker_FiveCustom$fiveAdLoadListener$1$1 loadListener = lightAdWorker_FiveCustom.Q;
                    if (loadListener != null) {
                        fiveAdNative.setLoadListener(loadListener);
                    }
                    if (lightAdWorker_FiveCustom.R == null) {
                        lightAdWorker_FiveCustom.R = new LightAdWorker_FiveCustom$fiveAdNativeEventListener$1$1(lightAdWorker_FiveCustom);
                    }
                    LightAdWorker_FiveCustom$fiveAdNativeEventListener$1$1 fiveAdNativeEventListener = lightAdWorker_FiveCustom.R;
                    if (fiveAdNativeEventListener != null) {
                        fiveAdNative.setEventListener(fiveAdNativeEventListener);
                    }
                    fiveAdNative.a();
                    return;
                }
                return;
            case 9:
                Job job = (Job) this.target;
                // A null target is allowed here and simply skipped. Otherwise the job is cancelled
                // with no cause.
                if (job != null) {
                    Job.DefaultImpls.cancel$default(job, null, 1, null);
                    return;
                }
                return;
            case 10:
                LockScreenKotlinActivity lockScreenKotlinActivity = (LockScreenKotlinActivity) this.target;
                MotionLayout motionLayout = lockScreenKotlinActivity.binding.motionLayout;
                // openedIdx must be non-null and a valid index into quickLaunchEditAppId, or
                // unboxing or array access throws before the transition is set.
                Integer[] editAppIds = lockScreenKotlinActivity.quickLaunchEditAppId;
                Integer openedIdx = lockScreenKotlinActivity.openedIdx;
                Integer editAppId = editAppIds[openedIdx.intValue()];
                // The chosen entry becomes the transition's start state, and R.id.edit_mode its
                // end state, before x() is called.
                motionLayout.setTransition(editAppId.intValue(), R.id.edit_mode);
                lockScreenKotlinActivity.binding.motionLayout.x();
                return;
            case 11:
                LottieTask lottieTask = (LottieTask) this.target;
                LottieResult lottieResult = lottieTask.d;
                // A task with no result yet does nothing.
                if (lottieResult != null) {
                    if (lottieResult.getValue() != null) {
                        Object value = lottieResult.getValue();
                        // The listener list is copied under the task's lock, so listeners added or
                        // removed during a callback cannot disturb the loop. The callbacks still
                        // run while the lock is held.
                        synchronized (lottieTask) {
                            List<LottieListener> listeners = new ArrayList<>(lottieTask.a);
                            int size = listeners.size();
                            for (int listenerIndex = 0; listenerIndex < size; listenerIndex++) {
                                LottieListener listener = listeners.get(listenerIndex);
                                listener.onResult(value);
                            }
                        }
                        return;
                    }
                    // A result with a null value counts as a failure, and its exception goes to
                    // the listeners in field b instead.
                    Throwable exception = lottieResult.getException();
                    synchronized (lottieTask) {
                        List<LottieListener> failureListeners = new ArrayList<>(lottieTask.b);
                        // With no failure listeners the error is logged rather than dropped.
                        if (failureListeners.isEmpty()) {
                            Logger.c("Lottie encountered an error but no failure listener was added:", exception);
                            return;
                        }
                        int failureCount = failureListeners.size();
                        for (int failureIndex = 0; failureIndex < failureCount; failureIndex++) {
                            failureListeners.get(failureIndex).onResult(exception);
                        }
                        return;
                    }
                }
                return;
            case 12:
                LuckyCoinFragment luckyCoinFragment = (LuckyCoinFragment) this.target;
                if (luckyCoinFragment.binding.progressView != null) {
                    // 0 is View.VISIBLE, so the view is shown before b() is called on it. A null
                    // progressView skips both steps.
                    luckyCoinFragment.binding.progressView.setVisibility(0);
                    luckyCoinFragment.binding.progressView.b();
                    return;
                }
                return;
            case 13:
                LuckyCoinGotCoinActivity luckyCoinGotCoinActivity = (LuckyCoinGotCoinActivity) this.target;
                ViewPropertyAnimator animator = luckyCoinGotCoinActivity.titleView.animate().setDuration(500L).alpha(1.0f).translationY(0.0f);
                animator.setInterpolator(new DecelerateInterpolator()).start();
                // Both views animate to full opacity and zero vertical offset over 500 ms. The
                // subtitle's 150 ms start delay makes it finish at 650 ms, trailing the title.
                luckyCoinGotCoinActivity.subtitleView.animate().setDuration(500L).alpha(1.0f).translationY(0.0f).setInterpolator(new DecelerateInterpolator()).setStartDelay(150L).start();
                return;
            case 14:
                LuckyCoinHomeActivity luckyCoinHomeActivity = (LuckyCoinHomeActivity) this.target;
                // Same steps as case 12 but with no null check, so progressView must already be
                // set.
                luckyCoinHomeActivity.progressView.setVisibility(0);
                luckyCoinHomeActivity.progressView.b();
                return;
            case 15:
                M8.a((Q5) this.target);
                return;
            case 16:
                MaterialTimePicker.b((MaterialTimePicker) this.target);
                return;
            case 17:
                MaxAdPlacer.c((MaxAdPlacer) this.target);
                return;
            case 18:
                MaxFullscreenAdImpl.m((MaxFullscreenAdImpl) this.target);
                return;
            case 19:
                MaxFullscreenAdImpl.b.d((MaxFullscreenAdImpl.b) this.target);
                return;
            case 20:
                MaxNativeAdView.c((MaxNativeAdView) this.target);
                return;
            case 21:
                MediatorPassive mediatorPassive = (MediatorPassive) this.target;
                try {
                    AdInfo adInfo = mediatorPassive.c;
                    if (adInfo != null) {
                        // preInitNum is stored in p and caps how many detail entries are
                        // processed. With 5 entries and p = 3, indices 0 to 2 run; with p = 8, all
                        // 5 run; with p of 0 or less, none run.
                        mediatorPassive.p = adInfo.getPreInitNum();
                        int detailCount = adInfo.getAdInfoDetailArray().size();
                        if (detailCount > 0) {
                            if (mediatorPassive.p <= detailCount) {
                                detailCount = mediatorPassive.p;
                            }
                            for (int index = 0; index < detailCount; index++) {
                                AdInfoDetail adInfoDetail = (AdInfoDetail) adInfo.getAdInfoDetailArray().get(index);
                                String adNetworkKey = adInfoDetail.getAdNetworkKey();
                                String userAdId = adInfoDetail.getUserAdId();
                                String convertMultipleAdNetworkKey = mediatorPassive.convertMultipleAdNetworkKey$sdk_release(adNetworkKey, userAdId);
                                // The current worker's key goes through the same conversion, using
                                // nulls when t is null, so the comparison below compares values
                                // built the same way.
                                AdNetworkWorkerCommon currentWorker = mediatorPassive.t;
                                String currentAdNetworkKey = currentWorker != null ? currentWorker.getAdNetworkKey() : null;
                                AdNetworkWorkerCommon currentWorker2 = mediatorPassive.t;
                                String currentUserAdId = currentWorker2 != null ? currentWorker2.getMUserAdId() : null;
                                // skip the network that is currently loaded
                                if (!Intrinsics.areEqual(convertMultipleAdNetworkKey, mediatorPassive.convertMultipleAdNetworkKey$sdk_release(currentAdNetworkKey, currentUserAdId))) {
                                    AdInfoDetail nextDetail = (AdInfoDetail) adInfo.getAdInfoDetailArray().get(index);
                                    mediatorPassive.n(nextDetail, false);
                                }
                            }
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            case 22:
                MessagingServiceImpl.d((CommunicatorMessageImpl) this.target);
                return;
            case 23:
                ((MissionAchieveBannerView) this.target).animateOut(true);
                return;
            case 24:
                NativeAdMediatorPassive nativeAdMediatorPassive = (NativeAdMediatorPassive) this.target;
                try {
                    AdInfo adInfo2 = nativeAdMediatorPassive.c;
                    if (adInfo2 != null) {
                        // Uses the same cap as case 21, but every entry within it goes to
                        // k(detail, true, false) with no check against a current worker.
                        nativeAdMediatorPassive.p = adInfo2.getPreInitNum();
                        int detailCount2 = adInfo2.getAdInfoDetailArray().size();
                        if (detailCount2 > 0) {
                            if (nativeAdMediatorPassive.p <= detailCount2) {
                                detailCount2 = nativeAdMediatorPassive.p;
                            }
                            for (int index2 = 0; index2 < detailCount2; index2++) {
                                Object detail = adInfo2.getAdInfoDetailArray().get(index2);
                                nativeAdMediatorPassive.k((AdInfoDetail) detail, true, false);
                            }
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            case 25:
                NativeAdWorker_FiveCustom.r((NativeAdWorker_FiveCustom) this.target);
                return;
            case 26:
                ((MaterialBackOrchestrator) this.target).startListeningForBackCallbacksWithPriorityOverlay();
                return;
            case 27:
                OMInjector.a((OMInjector) this.target);
                return;
            case 28:
                PlayerControlView playerControlView = (PlayerControlView) this.target;
                float[] floatValues = PlayerControlView.B0;
                playerControlView.o();
                return;
            // Any caseId outside 0 to 28 lands here, so the target must be a PlayerView.
            default:
                ((PlayerView) this.target).invalidate();
                return;
        }
    }

    /**
     * General constructor. The caller must pair each case number with a target of the type that
     * case casts to.
     */
    public TaskRunnable5(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }
}
