/*
 * Wraps one of three initialization steps as a two-argument function. invoke takes a coroutine
 * scope and a continuation and forwards them, together with the stored config service, to the
 * config, WebView-download or web-load step chosen by selector.
 */
package unnamed;

import com.unity3d.ads.core.domain.HttpClientProvider;
import com.unity3d.services.core.configuration.InitializeThread;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class InitializeStateLambda implements Function2 {
    public final int selector;
    public final HttpClientProvider val$configService;

    public InitializeStateLambda(HttpClientProvider httpClientProvider, int selector) {
        this.selector = selector;
        this.val$configService = httpClientProvider;
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        int selector = this.selector;
        CoroutineScope coroutineScope = (CoroutineScope) scopeArg;
        Continuation continuation = (Continuation) continuationArg;
        // Selectors 0 and 1 pick the config and WebView-download steps; every other value, not
        // only 2, runs the web-load step. The step's return value is passed back unchanged.
        switch (selector) {
            case 0:
                return InitializeThread.InitializeStateConfig.a(this.val$configService, coroutineScope, continuation);
            case 1:
                return InitializeThread.InitializeStateDownloadWebView.a(this.val$configService, coroutineScope, continuation);
            default:
                return InitializeThread.InitializeStateLoadWeb.a(this.val$configService, coroutineScope, continuation);
        }
    }
}
