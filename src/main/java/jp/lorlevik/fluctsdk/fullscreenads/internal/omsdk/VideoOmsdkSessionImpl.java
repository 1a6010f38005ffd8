/*
 * Wraps one OM SDK ad session for a fullscreen video ad behind a lifecycle kept in the public
 * state field: ReadyToStart, Started, Destroyed. start() gets the configuration, session, AdEvents
 * and MediaEvents from an IDependencies instance, records the VAST duration and skip offset, and
 * moves to Started. Each view, obstruction and notify call goes through useStartedState, which
 * runs its work only while Started and otherwise logs a state error and passes it to every
 * ErrorCallback. Most notify methods hand a JSON payload, an event name and the session
 * publisher's WebView to b.e.b. finish() leaves the object Destroyed even if its session call
 * throws.
 */
package jp.lorlevik.fluctsdk.fullscreenads.internal.omsdk;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.iab.omid.library.fluctjp.Omid;
import com.iab.omid.library.fluctjp.adsession.AdEvents;
import com.iab.omid.library.fluctjp.adsession.AdSession;
import com.iab.omid.library.fluctjp.adsession.AdSessionConfiguration;
import com.iab.omid.library.fluctjp.adsession.AdSessionContext;
import com.iab.omid.library.fluctjp.adsession.CreativeType;
import com.iab.omid.library.fluctjp.adsession.ErrorType;
import com.iab.omid.library.fluctjp.adsession.FriendlyObstructionPurpose;
import com.iab.omid.library.fluctjp.adsession.ImpressionType;
import com.iab.omid.library.fluctjp.adsession.Owner;
import com.iab.omid.library.fluctjp.adsession.a;
import com.iab.omid.library.fluctjp.adsession.media.InteractionType;
import com.iab.omid.library.fluctjp.adsession.media.MediaEvents;
import com.iab.omid.library.fluctjp.adsession.media.PlayerState;
import com.iab.omid.library.fluctjp.adsession.media.Position;
import com.iab.omid.library.fluctjp.adsession.media.VastProperties;
import com.iab.omid.library.fluctjp.b.f;
import com.iab.omid.library.fluctjp.d.b;
import com.iab.omid.library.fluctjp.d.c;
import com.iab.omid.library.fluctjp.d.e;
import com.iab.omid.library.fluctjp.publisher.AdSessionStatePublisher;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.lorlevik.fluctsdk.shared.LogWriter;
import jp.lorlevik.fluctsdk.shared.network.AdEventTracker;
import jp.lorlevik.fluctsdk.shared.omsdk.AdVerificationErrorReason;
import jp.lorlevik.fluctsdk.shared.omsdk.LorlevikOpenMeasurement;
import jp.lorlevik.fluctsdk.shared.vast.ErrorContainer;
import jp.lorlevik.fluctsdk.shared.vast.MacroKeyValue;
import jp.lorlevik.fluctsdk.shared.vast.VastAd;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link IVideoOmsdkSession} の実装
 * <p>
 * このクラスのインスタンスは {@link #start()} が呼ばれるまでOMIDの処理を行いません。
 * <p>
 * 次のようなフローを想定しています。
 * <p>
 * <ul>
 *     <li>VideoOmsdkSession.start()が呼ばれる</li>
 *     <li>{@link #finish()}が呼ばれるまで、各種notifyXXX,add/remove*などを呼び続ける</li>
 * </ul>
 * <p>
 * {@link #state} は {@link #start()} と {@link #finish()} によって状態遷移する。
 * @see IVideoOmsdkSession
 */
public class VideoOmsdkSessionImpl implements IVideoOmsdkSession {

    /**
     * Log tag passed to every debug, warn and error call of this class.
     */
    private static final String TAG = "VideoOmsdkSession";

    /**
     * {@link State.Started} の状態のときに呼ばれるコールバック
     */
    public interface StateCallback {
        /**
         * useStartedState calls this only while state is a Started, passing that same object cast,
         * so implementations read the session, events and stored numbers from the argument rather
         * than from the field.
         */
        void sessionStarted(@NonNull State.Started state);
    }

    /**
     * The OM SDK objects this class creates come through these six factory methods: start() uses
     * the first four and notifyLoaded(boolean) the two VastProperties ones. The four-argument
     * constructor supplies a built-in implementation, and the five-argument one accepts any other.
     */
    public interface IDependencies {
        @NonNull
        AdSession createAdSession(
                @NonNull AdSessionConfiguration adSessionConfiguration,
                @NonNull AdSessionContext adSessionContext
        );

        /**
         * start() passes NATIVE for both owners and false for the last flag; the built-in
         * implementation checks only the first owner.
         */
        @NonNull
        AdSessionConfiguration createAdConfig(
                @NonNull CreativeType creativeType,
                @NonNull ImpressionType impressionType,
                @NonNull Owner owner,
                @NonNull Owner owner2,
                boolean isolateVerificationScripts
        );

        @NonNull
        AdEvents createAdEvents(@NonNull AdSession omAdSession);

        @NonNull
        MediaEvents createMediaEvents(@NonNull AdSession omAdSession);

        @NonNull
        VastProperties createVastPropsSkippable(
                float skipOffset,
                boolean autoPlay,
                @NonNull Position position
        );

        @NonNull
        VastProperties createVastPropsNonSkippable(
                boolean autoPlay,
                @NonNull Position position
        );
    }

    /**
     * Callbacks run in the order they were added; a callback added twice is called twice per
     * error, and removeErrorCallback drops one occurrence at a time.
     */
    private final List<ErrorCallback> errorCallbacks = new ArrayList<>();

    /**
     * 依存関係の実装
     * <p>
     * デフォルトコンストラクタではOM SDKを直接呼び出す実装を利用する。
     */
    @NonNull
    private final IDependencies deps;

    /**
     * VastAd
     * <p>
     * 動画の再生時間を取得するために利用する。
     */
    @NonNull
    private final VastAd vastAd;

    /**
     * Fluct側のOMセッション
     */
    @NonNull
    private final LorlevikOpenMeasurement.NativeAdSession lorlevikSession;

    /**
     * ログ出力に利用する
     */
    @NonNull
    private final LogWriter log;

    /**
     * 外部へのイベント送信器
     */
    @NonNull
    private final AdEventTracker tracker;

    /**
     * 現在の状態を保持しているフィールド
     */
    @NonNull
    public IVideoOmsdkSession.State state = new State.ReadyToStart();

    /**
     * デフォルトコンストラクタ
     *
     * @param vastAd VastAd
     * @param lorlevikSession NativeAdSession
     * @param log LogWriter
     * @param tracker イベント送信用のTracker
     */
    public VideoOmsdkSessionImpl(
            @NonNull VastAd vastAd,
            @NonNull LorlevikOpenMeasurement.NativeAdSession lorlevikSession,
            @NonNull LogWriter log,
            @NonNull AdEventTracker tracker
    ) {
        // The built-in dependencies; the explicit throws in each method below come before its
        // object is built, and they propagate out of start() or notifyLoaded to the caller.
        this(vastAd, lorlevikSession, log, tracker, new IDependencies() {
            @NonNull
            @Override
            public AdSession createAdSession(
                    @NonNull AdSessionConfiguration adSessionConfiguration,
                    @NonNull AdSessionContext adSessionContext
            ) {
                // If the flag Omid.a.a is false the call throws IllegalStateException with the
                // activation message, so no session object exists and start() leaves state as
                // ReadyToStart.
                if (!Omid.a.a) {
                    throw new IllegalStateException("Method called before OM SDK activation");
                }
                // Both arguments pass through e.a with a message naming them before the session
                // object is built.
                e.a(adSessionConfiguration, "AdSessionConfiguration is null");
                e.a(adSessionContext, "AdSessionContext is null");
                // The returned object is the session that start() later calls e() on and stores in
                // the Started state.
                return new a(adSessionConfiguration, adSessionContext);
            }

            @NonNull
            @Override
            public AdSessionConfiguration createAdConfig(
                    @NonNull CreativeType creativeType,
                    @NonNull ImpressionType impressionType,
                    @NonNull Owner owner,
                    @NonNull Owner owner2,
                    boolean isolateVerificationScripts
            ) {
                e.a(creativeType, "CreativeType is null");
                e.a(impressionType, "ImpressionType is null");
                e.a(owner, "Impression owner is null");
                // Rules kept here: owner NONE is refused, and DEFINED_BY_JAVASCRIPT for either the
                // creative type or the impression type is refused when the owner is NATIVE.
                // start() passes VIDEO, BEGIN_TO_RENDER and NATIVE, so none of these three checks
                // fire for it.
                if (owner == Owner.NONE) {
                    throw new IllegalArgumentException("Impression owner is none");
                }
                if (creativeType == CreativeType.DEFINED_BY_JAVASCRIPT && owner == Owner.NATIVE) {
                    throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
                }
                if (impressionType == ImpressionType.DEFINED_BY_JAVASCRIPT && owner == Owner.NATIVE) {
                    throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
                }
                // owner2 and isolateVerificationScripts are passed through without any check.
                return new AdSessionConfiguration(
                        creativeType, impressionType, owner, owner2, isolateVerificationScripts);
            }

            @NonNull
            @Override
            public AdEvents createAdEvents(@NonNull AdSession omAdSession) {
                // The cast runs before e.a sees the argument: a null casts without error, but an
                // AdSession that is not of class a ends in ClassCastException.
                a adSession = (a) omAdSession;
                e.a(omAdSession, "AdSession is null");
                // The new AdEvents is stored on the publisher's b_3 field at the end, so a second
                // creation for the same session throws here; calling both start() and the public
                // newStarted for one session fails on the second.
                if (adSession.getAdSessionStatePublisher().b_3 != null) {
                    throw new IllegalStateException("AdEvents already exists for AdSession");
                }
                e.c(adSession);
                AdEvents adEvents = new AdEvents(adSession);
                adSession.getAdSessionStatePublisher().b_3 = adEvents;
                return adEvents;
            }

            @NonNull
            @Override
            public MediaEvents createMediaEvents(@NonNull AdSession omAdSession) {
                a adSession = (a) omAdSession;
                e.a(omAdSession, "AdSession is null");
                // Throws unless the session's b_3.b is NATIVE; start() passes NATIVE for both
                // owners.
                if (Owner.NATIVE != adSession.b_3.b) {
                    throw new IllegalStateException("Cannot create MediaEvents for JavaScript AdSession");
                }
                // Throws while f_3 is set; start() creates MediaEvents before it calls
                // omAdSession.e().
                if (adSession.f_3) {
                    throw new IllegalStateException("AdSession is started");
                }
                e.c(adSession);
                // Like AdEvents, one MediaEvents per session, kept in the publisher's c field and
                // set only after all checks pass.
                if (adSession.getAdSessionStatePublisher().c != null) {
                    throw new IllegalStateException("MediaEvents already exists for AdSession");
                }
                MediaEvents mediaEvents = new MediaEvents(adSession);
                adSession.getAdSessionStatePublisher().c = mediaEvents;
                return mediaEvents;
            }

            @NonNull
            @Override
            public VastProperties createVastPropsSkippable(
                    float skipOffset,
                    boolean autoPlay,
                    @NonNull Position position
            ) {
                e.a(position, "Position is null");
                // The flag true marks the ad skippable and carries the offset unchanged; the
                // non-skippable variant below passes false and a null offset.
                return new VastProperties(true, skipOffset, autoPlay, position);
            }

            @NonNull
            @Override
            public VastProperties createVastPropsNonSkippable(
                    boolean autoPlay,
                    @NonNull Position position
            ) {
                e.a(position, "Position is null");
                return new VastProperties(false, null, autoPlay, position);
            }
        });
    }

    /**
     * 依存関係を注入したコンストラクタ
     *
     * @param vastAd VastAd
     * @param lorlevikSession NativeAdSession
     * @param log LogWriter
     * @param tracker イベント送信用のTracker
     * @param dependencies 接続する依存関係の実装
     */
    @SuppressWarnings("WeakerAccess")
    public VideoOmsdkSessionImpl(
            @NonNull VastAd vastAd,
            @NonNull LorlevikOpenMeasurement.NativeAdSession lorlevikSession,
            @NonNull LogWriter log,
            @NonNull AdEventTracker tracker,
            @NonNull IDependencies dependencies
    ) {
        // Only stores the collaborators; no OM SDK work happens until start(), and state stays
        // ReadyToStart.
        this.vastAd = vastAd;
        this.lorlevikSession = lorlevikSession;
        this.log = log;
        this.tracker = tracker;
        this.deps = dependencies;
    }

    @Override
    public void addErrorCallback(@NonNull ErrorCallback errorCallback) {
        // Duplicates are kept, so adding the same callback twice makes raiseStateError call it
        // twice.
        errorCallbacks.add(errorCallback);
    }

    @Override
    public void removeErrorCallback(@NonNull ErrorCallback errorCallback) {
        // ArrayList.remove drops only the first matching entry; removing a callback that was never
        // added does nothing.
        errorCallbacks.remove(errorCallback);
    }

    /**
     * {@link State.Started} 状態のオブジェクトを構築して返します。
     *
     * @param omAdSession AdSession
     * @param lorlevikAdSession Fluct側のOMセッション
     * @param omAdEvents AdEvents
     * @param omMediaEvents MediaEvents
     * @param videoDuration 動画の再生時間
     * @param videoSkippableOffset スキップ可能になるまでの秒数
     * @return Started要素
     */
    @NonNull
    private static State.Started newStarted(
            @NonNull AdSession omAdSession,
            @NonNull LorlevikOpenMeasurement.NativeAdSession lorlevikAdSession,
            @NonNull AdEvents omAdEvents,
            @NonNull MediaEvents omMediaEvents,
            float videoDuration,
            float videoSkippableOffset
    ) {
        // The verification-not-executed events are read from lorlevikSession once, here;
        // finishWithLoadError sends this captured list.
        return new State.Started(
                omAdSession,
                lorlevikAdSession.getVerificationNotExecutedEvents(),
                omAdEvents, omMediaEvents, videoDuration, videoSkippableOffset);
    }

    /**
     * {@link State.Started} 状態のオブジェクトを構築して返します。
     *
     * @param omAdSession AdSession
     * @param lorlevikAdSession Fluct側のOMセッション
     * @param dependencies AdEvents・MediaEventsの生成に利用する依存関係
     * @param videoDuration 動画の再生時間
     * @param videoSkippableOffset スキップ可能になるまでの秒数
     * @return Started要素
     */
    @NonNull
    public static State.Started newStarted(
            @NonNull AdSession omAdSession,
            @NonNull LorlevikOpenMeasurement.NativeAdSession lorlevikAdSession,
            @NonNull IDependencies dependencies,
            float videoDuration,
            float videoSkippableOffset
    ) {
        // Java evaluates the arguments left to right, so AdEvents is created before MediaEvents
        // and a throw in the first leaves no MediaEvents. This static variant neither touches any
        // instance's state nor calls e() on the session.
        return newStarted(omAdSession, lorlevikAdSession,
                dependencies.createAdEvents(omAdSession),
                dependencies.createMediaEvents(omAdSession),
                videoDuration,
                videoSkippableOffset);
    }

    @Override
    public void start() {
        // start() runs once: from Started or Destroyed it only reports a state error and returns.
        // From Started that error reaches the live session through raiseError; from Destroyed it
        // is only logged.
        if (!(state instanceof State.ReadyToStart)) {
            raiseStateError();
            return;
        }
        // The configuration is built first, then the session from it and the context held by
        // lorlevikSession; an exception from either leaves state as ReadyToStart.
        AdSession omAdSession = deps.createAdSession(
                deps.createAdConfig(CreativeType.VIDEO,
                        ImpressionType.BEGIN_TO_RENDER,
                        Owner.NATIVE,
                        Owner.NATIVE,
                        false),
                lorlevikSession.getAdSessionContext());

        // state is assigned before omAdSession.e(), so if e() throws the session is still Started
        // and finish() will reach it. Duration and skip offset keep their fractional part: a
        // duration of 15.9 stays 15.9f and a skip offset of 5.5 stays 5.5f.
        state = newStarted(omAdSession, lorlevikSession,
                deps.createAdEvents(omAdSession),
                deps.createMediaEvents(omAdSession),
                vastAd.creative.linear.duration.floatValue(),
                vastAd.creative.linear.skipoffset.floatValue());

        // Any exception from e() propagates to the caller of start().
        omAdSession.e();
    }

    @Override
    public void addFriendlyObstruction(
            @NonNull final View obstructionView,
            @NonNull final FriendlyObstructionPurpose purpose
    ) {
        useStartedState(new StateCallback() {
            @Override
            public void sessionStarted(@NonNull State.Started state) {
                // Passes the view and purpose to the session's a method only while Started;
                // otherwise nothing is registered and a state error is raised.
                state.omAdSession.a(obstructionView, purpose);
            }
        });
    }

    /**
     * 現在の状態を内容とするエラーをOM SDKに送り、エラーコールバックに通知する
     */
    private void raiseStateError() {
        // The error text is the state's toString(), sent once through raiseError and then to each
        // callback.
        raiseError(ErrorType.GENERIC, state.toString());

        // The size is re-read on every step, so a callback added from inside onError is also
        // called in the same pass, and no ConcurrentModificationException arises as it would with
        // a for-each loop.
        for (int errorCallbackIndex = 0; errorCallbackIndex < errorCallbacks.size(); errorCallbackIndex++) {
            errorCallbacks.get(errorCallbackIndex).onError(state.toString());
        }
    }

    /**
     * この状態であれば、コールバックを実行するメソッド
     * <p/>
     * {@link #state}が{@link State.Started}の場合にコールバックに現在の状態を渡すだけ。
     * もし{@link State.ReadyToStart}、{@link State.Destroyed}の場合は、{@code raiseStateError}を
     * 呼び出す。
     *
     * @param stateCallback {@link State.Started}の場合にコールバックするラムダ
     */
    private void useStartedState(@NonNull StateCallback stateCallback) {
        // The single gate for Started-only work: the callback receives the field cast to Started,
        // and any other state goes to raiseStateError instead.
        if (state instanceof State.Started) {
            stateCallback.sessionStarted((State.Started) state);
        } else {
            raiseStateError();
        }
    }

    @Override
    public void raiseError(
            @NonNull final ErrorType errorType,
            @NonNull final ErrorContainer errorContainer
    ) {
        // Formats code and message with Locale.ROOT, so digits stay ASCII on any device locale;
        // for example errorCode.value 405 and message "bad media" give "405: bad media".
        raiseError(errorType, String.format(Locale.ROOT, "%d: %s",
                errorContainer.errorCode.value, errorContainer.message));
    }

    @Override
    public void registerAdView(@NonNull final View view) {
        useStartedState(new StateCallback() {
            @Override
            public void sessionStarted(@NonNull State.Started state) {
                // Passes the view to the session's d method; before start or after finish it
                // raises a state error instead.
                state.omAdSession.d(view);
            }
        });
    }

    @Override
    public void notifyLoaded(final boolean isSkippable) {
        // This path checks Started twice, here and in the private overload, and both see the same
        // state since nothing in between changes it. Example: skippable with a stored offset of
        // 5.5f builds VastProperties(true, 5.5, true, STANDALONE).
        useStartedState(new StateCallback() {
            @Override
            public void sessionStarted(@NonNull final State.Started state) {
                // The skip offset is the value stored by start(). Both branches
                // report autoPlay as true and the position as STANDALONE.
                VastProperties vastProps = isSkippable
                        ? deps.createVastPropsSkippable(state.videoSkippableOffset, true,
                        Position.STANDALONE)
                        : deps.createVastPropsNonSkippable(true, Position.STANDALONE);
                // Resolves to the private notifyLoaded(VastProperties) overload because the
                // argument is a VastProperties, so this is not a recursive call.
                notifyLoaded(vastProps);
            }
        });
    }

    /**
     * ローディングステータスを通知する内部実装。
     *
     * @param vastProps 送信するVastProperties
     */
    private void notifyLoaded(final VastProperties vastProps) {
        // The debug line is written before the state check, so it appears even when the call then
        // raises a state error.
        log.debug(TAG, "notifyLoaded");
        useStartedState(new StateCallback() {
            @Override
            public void sessionStarted(@NonNull final State.Started state) {
                AdEvents omAdEvents = state.omAdEvents;
                // vastProps goes through e.a and the events' session through e.d before anything
                // is sent.
                e.a(vastProps, "VastProperties is null");
                e.d(omAdEvents.a);
                a adSession = omAdEvents.a;
                // The loaded event is sent only when the session's b_3.a is NATIVE; otherwise
                // IllegalStateException leaves this method without raising a state error.
                if (Owner.NATIVE != adSession.b_3.a) {
                    throw new IllegalStateException("Impression event is not expected from the Native AdSession");
                }
                // Keys written: skippable, skipOffset only when skippable, autoPlay and position.
                // With a skippable offset of 5.5 the object holds skippable true, skipOffset 5.5
                // and autoPlay true; a non-skippable ad has no skipOffset key at all.
                JSONObject json = new JSONObject();
                try {
                    json.put("skippable", vastProps.a);
                    if (vastProps.a) {
                        json.put("skipOffset", vastProps.b);
                    }
                    json.put("autoPlay", vastProps.c);
                    json.put("position", vastProps.d);
                } catch (JSONException ex) {
                    c.a("VastProperties: JSON error");
                }
                // Flag j allows one loaded event per session: it is checked before the send and
                // set only after b.e.b returns, so a second notifyLoaded throws
                // IllegalStateException to the caller.
                if (adSession.j) {
                    throw new IllegalStateException("Loaded event can only be sent once");
                }
                AdSessionStatePublisher publisher = adSession.getAdSessionStatePublisher();
                WebView webView = publisher.getWebView();
                com.iab.omid.library.fluctjp.b.e.b(webView, "publishLoadedEvent", json);
                adSession.j = true;
            }
        });
    }

    @Override
    public void finish() {
        try {
            // Only a Started session has c() called on it; ReadyToStart and Destroyed just log.
            if (state instanceof State.Started) {
                log.debug(TAG, "Finishing session...");
                ((State.Started) state).omAdSession.c();
            } else {
                log.debug(TAG, "Session already finished.");
            }
        } finally {
            // The finally block moves to Destroyed even if c() throws, and that exception still
            // propagates; later finish() calls only log, and start() afterwards raises a state
            // error.
            state = new State.Destroyed();
        }
    }

    @Override
    public void finishWithLoadError() {
        log.debug(TAG, "Finish w/ ERROR_DURING_RESOURCE_LOAD.");
        // 一時領域を確保
        final MacroKeyValue macroKv = new MacroKeyValue();
        // 基本キーを挿入
        MacroKeyValue.mergeBasic(macroKv);
        // AdVerification関係のキーを挿入
        MacroKeyValue.mergeAdVerification(macroKv,
                AdVerificationErrorReason.ERROR_DURING_RESOURCE_LOAD);

        // Outside Started nothing is sent and finish() is not called, so a ReadyToStart session
        // stays ReadyToStart, unlike with a plain finish(). The macro map above is built either
        // way and then discarded.
        useStartedState(new StateCallback() {
            @Override
            public void sessionStarted(@NonNull final State.Started state) {
                // Sends the events captured when start() built the state, with the map filled by
                // mergeBasic and mergeAdVerification; finish() then calls c() and moves to
                // Destroyed. If sending throws, finish() is skipped and state stays Started.
                tracker.sendTrackingEvents(state.verificationNotExecutedEvents, macroKv);
                finish();
            }
        });
    }

    @Override
    public void notifyClickthroughInteraction() {
        log.debug(TAG, "notifyClickthroughInteraction");
        useStartedState(new StateCallback() {
            @Override
            public void sessionStarted(@NonNull State.Started state) {
                MediaEvents omMediaEvents = state.omMediaEvents;
                e.d(omMediaEvents.a);
                JSONObject json = new JSONObject();
                // The payload holds only interactionType CLICK; there is no once-only flag, so
                // each call sends another adUserInteraction event.
                b.c(json, "interactionType", InteractionType.CLICK);
                AdSessionStatePublisher publisher = omMediaEvents.a.getAdSessionStatePublisher();
                WebView webView = publisher.getWebView();
                com.iab.omid.library.fluctjp.b.e.b(webView, "publishMediaEvent", "adUserInteraction", json);
            }
        });
    }

    @Override
    public void notifyImpressionOccurred() {
        log.debug(TAG, "notifyImpressionOccurred");
        useStartedState(new StateCallback() {
            @Override
            public void sessionStarted(@NonNull State.Started state) {
                AdEvents omAdEvents = state.omAdEvents;
                // Unlike the media events, this checks the session through e.c rather than e.d,
                // and the impression path also requires the session's b_3.a to be NATIVE.
                e.c(omAdEvents.a);
                a adSession = omAdEvents.a;
                if (Owner.NATIVE != adSession.b_3.a) {
                    throw new IllegalStateException("Impression event is not expected from the Native AdSession");
                }
                // Calls e() on the session only when f_3 is false or g is true, and swallows any
                // exception from it.
                if (!(adSession.f_3 && !adSession.g)) {
                    try {
                        adSession.e();
                    } catch (Exception ignored) {
                        // セッションを開始できなくても、この後の判定で送信可否を決める
                    }
                }
                // The same condition is read again after that attempt; if it is still false no
                // impression is sent and no error is raised. For example, f_3 false both before
                // and after e() means the call simply returns.
                if (adSession.f_3 && !adSession.g) {
                    // Flag i allows one impression per session: it is set only after b.e.b
                    // returns, so a second impression throws IllegalStateException to the caller.
                    if (adSession.i) {
                        throw new IllegalStateException("Impression event can only be sent once");
                    }
                    AdSessionStatePublisher publisher = adSession.getAdSessionStatePublisher();
                    WebView webView = publisher.getWebView();
                    com.iab.omid.library.fluctjp.b.e.b(webView, "publishImpressionEvent", new Object[0]);
                    adSession.i = true;
                }
            }
        });
    }

    @Override
    public void notifyPlayerComplete() {
        log.debug(TAG, "notifyPlayerComplete");
        useStartedState(new StateCallback() {
            @Override
            public void sessionStarted(@NonNull State.Started state) {
                MediaEvents omMediaEvents = state.omMediaEvents;
                e.d(omMediaEvents.a);
                // These named media events pass only a name to the publisher's d method. No order
                // between complete, quartiles, pause, resume and skipped is enforced here; each
                // call forwards at once.
                omMediaEvents.a.getAdSessionStatePublisher().d("complete");
            }
        });
    }

    @Override
    public void notifyPlayerEnterFullscreen() {
        log.debug(TAG, "notifyPlayerEnterFullscreen");
        useStartedState(new StateCallback() {
            @Override
            public void sessionStarted(@NonNull State.Started state) {
                // Two player states go out per call, EXPANDED then FULLSCREEN, through the events'
                // a method.
                state.omMediaEvents.a(PlayerState.EXPANDED);
                state.omMediaEvents.a(PlayerState.FULLSCREEN);
            }
        });
    }

    @Override
    public void notifyPlayerExitFullscreen() {
        log.debug(TAG, "notifyPlayerExitFullscreen");
        useStartedState(new StateCallback() {
            @Override
            public void sessionStarted(@NonNull State.Started state) {
                // Mirror of entering fullscreen, in the order NORMAL then COLLAPSED.
                state.omMediaEvents.a(PlayerState.NORMAL);
                state.omMediaEvents.a(PlayerState.COLLAPSED);
            }
        });
    }

    @Override
    public void notifyPlayerFirstQuartile() {
        log.debug(TAG, "notifyPlayerFirstQuartile");
        useStartedState(new StateCallback() {
            @Override
            public void sessionStarted(@NonNull State.Started state) {
                MediaEvents omMediaEvents = state.omMediaEvents;
                e.d(omMediaEvents.a);
                // Same shape as notifyPlayerComplete, with the name firstQuartile.
                omMediaEvents.a.getAdSessionStatePublisher().d("firstQuartile");
            }
        });
    }

    @Override
    public void notifyPlayerMidpoint() {
        log.debug(TAG, "notifyPlayerMidpoint");
        useStartedState(new StateCallback() {
            @Override
            public void sessionStarted(@NonNull State.Started state) {
                MediaEvents omMediaEvents = state.omMediaEvents;
                e.d(omMediaEvents.a);
                // Same shape, with the name midpoint.
                omMediaEvents.a.getAdSessionStatePublisher().d("midpoint");
            }
        });
    }

    @Override
    public void notifyPlayerMute() {
        log.debug(TAG, "notifyPlayerMute");
        useStartedState(new StateCallback() {
            @Override
            public void sessionStarted(@NonNull State.Started state) {
                // Mute passes 0f to the events' b method; unmute passes 1f, so unmuting reports
                // full volume, not the player's earlier level.
                state.omMediaEvents.b(0f);
            }
        });
    }

    @Override
    public void notifyPlayerPauseByUserInteraction() {
        log.debug(TAG, "notifyPlayerPauseByUserInteraction");
        useStartedState(new StateCallback() {
            @Override
            public void sessionStarted(@NonNull State.Started state) {
                MediaEvents omMediaEvents = state.omMediaEvents;
                e.d(omMediaEvents.a);
                // Same shape, with the name pause.
                omMediaEvents.a.getAdSessionStatePublisher().d("pause");
            }
        });
    }

    @Override
    public void notifyPlayerResumeByUserInteraction() {
        log.debug(TAG, "notifyPlayerResumeByUserInteraction");
        useStartedState(new StateCallback() {
            @Override
            public void sessionStarted(@NonNull State.Started state) {
                MediaEvents omMediaEvents = state.omMediaEvents;
                e.d(omMediaEvents.a);
                // Same shape, with the name resume.
                omMediaEvents.a.getAdSessionStatePublisher().d("resume");
            }
        });
    }

    @Override
    public void notifyPlayerSkipped() {
        log.debug(TAG, "notifyPlayerSkipped");
        useStartedState(new StateCallback() {
            @Override
            public void sessionStarted(@NonNull State.Started state) {
                MediaEvents omMediaEvents = state.omMediaEvents;
                e.d(omMediaEvents.a);
                // No check ties this to the skippable flag given to notifyLoaded; the name skipped
                // goes out whenever the state is Started.
                omMediaEvents.a.getAdSessionStatePublisher().d("skipped");
            }
        });
    }

    @Override
    public void notifyPlayerStarted(final float initialVolume) {
        log.debug(TAG, "notifyPlayerStarted");
        useStartedState(new StateCallback() {
            @Override
            public void sessionStarted(@NonNull State.Started state) {
                MediaEvents omMediaEvents = state.omMediaEvents;
                float videoDuration = state.videoDuration;
                // The duration is the value from start(). A VAST duration of 0 or less
                // makes every start event throw here.
                if (videoDuration <= 0.0F) {
                    throw new IllegalArgumentException("Invalid Media duration");
                }
                // Volume must lie in 0 to 1 inclusive: 0.5f passes, while 1.2f or -0.1f throws
                // IllegalArgumentException to the caller without raising a state error.
                if (initialVolume < 0.0F || initialVolume > 1.0F) {
                    throw new IllegalArgumentException("Invalid Media volume");
                }
                e.d(omMediaEvents.a);
                JSONObject json = new JSONObject();
                // Payload keys: duration from start(), mediaPlayerVolume as given, and
                // deviceVolume read from f.a().a; for a 15.9 duration at volume 0.5 it carries
                // 15.9 and 0.5, sent under the name start.
                b.c(json, "duration", videoDuration);
                b.c(json, "mediaPlayerVolume", initialVolume);
                b.c(json, "deviceVolume", f.a().a);
                AdSessionStatePublisher publisher = omMediaEvents.a.getAdSessionStatePublisher();
                WebView webView = publisher.getWebView();
                com.iab.omid.library.fluctjp.b.e.b(webView, "publishMediaEvent", "start", json);
            }
        });
    }

    @Override
    public void notifyPlayerThirdQuartile() {
        log.debug(TAG, "notifyPlayerThirdQuartile");
        useStartedState(new StateCallback() {
            @Override
            public void sessionStarted(@NonNull State.Started state) {
                MediaEvents omMediaEvents = state.omMediaEvents;
                e.d(omMediaEvents.a);
                // Same shape, with the name thirdQuartile.
                omMediaEvents.a.getAdSessionStatePublisher().d("thirdQuartile");
            }
        });
    }

    @Override
    public void notifyPlayerUnmute() {
        log.debug(TAG, "notifyPlayerUnmute");
        useStartedState(new StateCallback() {
            @Override
            public void sessionStarted(@NonNull State.Started state) {
                // Always reports 1f, whatever volume the player had before muting.
                state.omMediaEvents.b(1f);
            }
        });
    }

    @Override
    public void raiseError(final ErrorType errorType, final String message) {
        log.debug(TAG, "Error raised.");
        // Only a Started state has a session to report to; ReadyToStart and Destroyed give null
        // here.
        final AdSession omAdSession = state instanceof State.Started
                ? ((State.Started) state).omAdSession
                : null;

        if (omAdSession != null) {
            // With a session, the error goes to its b method and is logged as a warning using
            // errorType.a; without one it is only logged as an error prefixed with "[AdSession not
            // defined]".
            omAdSession.b(errorType, message);
            log.warn(TAG, String.format(Locale.ROOT, "%s: %s", errorType.a, message));
        } else {
            log.error(TAG, String.format(Locale.ROOT, "[AdSession not defined] %s: %s",
                    errorType.a, message));
        }
    }
}
