package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;

import androidx.arch.core.util.Function;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.util.List;

public final class ConfigContinuationAdapter implements SuccessContinuation, DefaultTrackSelector.TrackInfo.Factory, Continuation, Function {
    public final Object receiver;
    public final Object argument;
    public final boolean flag;

    @Override // com.google.android.exoplayer2.trackselection.DefaultTrackSelector.TrackInfo.Factory
    public List create(int i, TrackGroup trackGroup, int[] iArr) {
        // The receiver must be the DefaultTrackSelector and the argument its Parameters. The
        // index, TrackGroup and int array are passed through untouched.
        return DefaultTrackSelector.f((DefaultTrackSelector) this.receiver, (DefaultTrackSelector.Parameters) this.argument, this.flag, i, trackGroup, iArr);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        // The receiver must be a Context and the argument an Intent. The completed task is passed
        // on together with the flag.
        return FcmBroadcastProcessor.a((Context) this.receiver, (Intent) this.argument, this.flag, task);
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object obj) {
        // The receiver is a ConfigCacheClient and the argument a ConfigContainer. The earlier
        // task's result is typed Void, so it is always null.
        ConfigCacheClient configCacheClient = (ConfigCacheClient) this.receiver;
        boolean z = this.flag;
        ConfigContainer configContainer = (ConfigContainer) this.argument;
        return ConfigCacheClient.a(configCacheClient, z, configContainer, (Void) obj);
    }

    public ConfigContinuationAdapter(Object obj, Object obj2, boolean z) {
        this.receiver = obj;
        this.argument = obj2;
        this.flag = z;
    }

    /**
     * Stores the same fields as the general constructor, but takes the flag before the container.
     */
    public ConfigContinuationAdapter(ConfigCacheClient configCacheClient, boolean z, ConfigContainer configContainer) {
        this.receiver = configCacheClient;
        this.flag = z;
        this.argument = configContainer;
    }

    @Override // androidx.arch.core.util.Function
    public Object apply(Object obj) {
        // The receiver must be a b instance and the argument a MotionEvent. The input is cast to
        // h5.
        return com.applovin.impl.sdk.ad.b.I((com.applovin.impl.sdk.ad.b) this.receiver, (MotionEvent) this.argument, this.flag, (com.applovin.impl.h5) obj);
    }
}
