/*
 * Runs one of eight deferred jobs chosen by kind, using five untyped stored values whose casts and
 * meaning differ per kind. Kind 0 releases an AudioTrack and reports back through a Handler. Kind
 * 2 runs a block with optional tracing and publishes the outcome to both a LiveData and a future.
 * Kind 4 checks an ad request before handing it to a new thread. The remaining kinds only forward
 * the five values to a static method. If kind and the stored objects' types do not match, run
 * throws ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.AudioTrack;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import androidx.media3.common.util.ConditionVariable;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.work.Operation;
import androidx.work.Tracer;

import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.sdk.AppLovinAd;
import com.ironsource.vb$a;
import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.mediation.LevelPlayInitRequest;
import com.vungle.ads.internal.ui.VungleWebClient;
import com.vungle.ads.internal.ui.view.WebViewAPI;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.json.JsonObject;

public final class DispatchRunnable6 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final Object handler;
    public final Object config;
    public final Object signal;

    public DispatchRunnable6(Object target, Object argument, Object handler, Object config, Object signal, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.handler = handler;
        this.config = config;
        this.signal = signal;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        switch (kind) {
            case 0:
                AudioTrack audioTrack = (AudioTrack) this.target;
                AudioSink.Listener listener = (AudioSink.Listener) this.argument;
                Handler handler = (Handler) this.handler;
                AudioSink.AudioTrackConfig audioTrackConfig = (AudioSink.AudioTrackConfig) this.config;
                ConditionVariable conditionVariable = (ConditionVariable) this.signal;
                // The finally block runs whether or not flush or release throws. So the listener
                // notification, the signal and the counter update below happen on every path, and
                // an exception still propagates afterwards.
                try {
                    audioTrack.flush();
                    audioTrack.release();
                    return;
                } finally {
                    // The listener is posted to only when one was given and the Handler's looper
                    // thread is still alive, so nothing is sent to a looper whose thread has
                    // ended. DispatchingRunnable kind 16 carries the listener and the track
                    // config.
                    if (listener != null && handler.getLooper().getThread().isAlive()) {
                        handler.post(new DispatchingRunnable(16, listener, audioTrackConfig));
                    }
                    conditionVariable.b();
                    // the shared release executor is shut down once no release is pending
                    synchronized (DefaultAudioSink.m0) {
                        // Decrement and zero test happen inside one synchronized block. Two
                        // releases finishing at once therefore cannot both read the same value,
                        // e.g. 2 goes to 1 and then to 0, and only the second one reaches the
                        // shutdown.
                        int remaining = DefaultAudioSink.o0 - 1;
                        DefaultAudioSink.o0 = remaining;
                        if (remaining == 0) {
                            DefaultAudioSink.n0.shutdown();
                            DefaultAudioSink.n0 = null;
                        }
                    }
                }
            // Kinds 1, 3, 5, 6 and the default only cast the five fields and call one static
            // method. The cast order must match the order in which the creator passed the values
            // to the constructor.
            case 1:
                MediationServiceImpl.e((MediationServiceImpl) this.target, (com.applovin.impl.c3) this.argument, (com.applovin.impl.mediation.h) this.handler, (Activity) this.config, (com.applovin.impl.mediation.ads.a.a_2) this.signal);
                return;
            case 2:
                Tracer tracer = (Tracer) this.target;
                String label = (String) this.argument;
                Function0 block = (Function0) this.handler;
                MutableLiveData mutableLiveData = (MutableLiveData) this.config;
                CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.signal;
                // The flag is read once, so the tracer.a call before the block and the tracer.d
                // call in finally happen both or neither, even if tracing is toggled while the
                // block runs.
                boolean enabled = tracer.isEnabled();
                try {
                    if (enabled) {
                        tracer.a(label);
                    }
                    try {
                        // On success the same SUCCESS state object is posted to the LiveData and
                        // passed to completer.a. Observers and the future therefore see one
                        // result.
                        block.invoke();
                        Operation.State.SUCCESS success = Operation.a;
                        mutableLiveData.postValue(success);
                        completer.a(success);
                    } catch (Throwable error) {
                        mutableLiveData.postValue(new Operation.State.FAILURE(error));
                        completer.c(error);
                    }
                    Unit unit = Unit.INSTANCE;
                    return;
                } finally {
                    if (enabled) {
                        tracer.d();
                    }
                }
            case 3:
                VungleWebClient.c((WebViewAPI.MraidDelegate) this.target, (String) this.argument, (JsonObject) this.handler, (VungleWebClient) this.config, (WebView) this.signal);
                return;
            case 4:
                com.elvovia.ad.internal.adselector.a adSelector = (com.elvovia.ad.internal.adselector.a) this.target;
                com.elvovia.ad.internal.context.f adType = (com.elvovia.ad.internal.context.f) this.argument;
                com.elvovia.ad.internal.context.s slotContext = (com.elvovia.ad.internal.context.s) this.handler;
                com.elvovia.ad.internal.adselector.b loadListener = (com.elvovia.ad.internal.adselector.b) this.config;
                com.elvovia.ad.internal.soundstate.a soundState = (com.elvovia.ad.internal.soundstate.a) this.signal;
                // native ads fail right away when the slot does not allow the native API
                if (adType == com.elvovia.ad.internal.context.f.NATIVE && !slotContext.c.c) {
                    // The error object built here is passed with loadListener to adSelector.a on
                    // the current thread, and no new thread is started.
                    adSelector.a(loadListener, new com.elvovia.ad.internal.l(com.elvovia.ad.internal.m.LOAD_AD_ERROR_NATIVE_API_IS_NOT_ALLOWED, null, null));
                } else {
                    // The current wall-clock time goes into the new load context together with the
                    // ad type, slot context and sound state.
                    long currentTimeMillis = System.currentTimeMillis();
                    com.elvovia.ad.internal.context.i loadContext = new com.elvovia.ad.internal.context.i(adType, slotContext, soundState, currentTimeMillis);
                    com.elvovia.ad.internal.w loader = adSelector.b;
                    CallbackDispatcher callbackDispatcher = new CallbackDispatcher(adSelector, loadContext, 14, loadListener);
                    FiveCornerAdListener fiveCornerAdListener = new FiveCornerAdListener(adSelector, loadListener, 1);
                    // A new Thread runs an object built from adSelector.b, the load context and
                    // both wrappers, each of which holds adSelector and loadListener. run returns
                    // without waiting for that thread.
                    new Thread(new com.elvovia.ad.internal.v(loader, loadContext, fiveCornerAdListener, callbackDispatcher)).start();
                }
                return;
            case 5:
                com.applovin.impl.e1.i((com.applovin.impl.e1) this.target, (View) this.argument, (FrameLayout) this.handler, (ViewTreeObserver) this.config, (ViewTreeObserverCallback) this.signal);
                return;
            case 6:
                com.applovin.impl.n2.a((com.applovin.impl.n2) this.target, (Lifecycle) this.argument, (AppLovinAd) this.handler, (ViewGroup) this.config, (Activity) this.signal);
                return;
            // Any kind other than 0 through 6, negatives included, lands here.
            default:
                vb$a.c((LevelPlayInitRequest) this.target, (com.ironsource.le) this.argument, (Context) this.handler, (com.ironsource.l5) this.config, (LevelPlayInitListener) this.signal);
                return;
        }
    }
}
