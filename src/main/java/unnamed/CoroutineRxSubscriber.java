/*
 * Bridges a coroutine block into RxJava sources. One instance can serve as the subscribe callback
 * for a Maybe, a Single or an Observable. Each subscribe call passes the stored scope, context and
 * block, plus the emitter it receives, to a static helper in the matching kotlinx rx2 bridge
 * class.
 */
package unnamed;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.rx2.RxMaybeKt;
import kotlinx.coroutines.rx2.RxObservableKt;
import kotlinx.coroutines.rx2.RxSingleKt;

public final class CoroutineRxSubscriber implements MaybeOnSubscribe, ObservableOnSubscribe, SingleOnSubscribe {
    public final CoroutineContext $context;
    public final Function2 $block;
    public final CoroutineScope $scope;

    /**
     * All three values stay fixed for the instance's life, so every subscription of any kind
     * reuses the same scope, context and block.
     */
    public CoroutineRxSubscriber(CoroutineScope coroutineScope, CoroutineContext coroutineContext, Function2 function2) {
        this.$scope = coroutineScope;
        this.$context = coroutineContext;
        this.$block = function2;
    }

    @Override // io.reactivex.MaybeOnSubscribe
    public void subscribe(MaybeEmitter maybeEmitter) {
        RxMaybeKt.a(this.$scope, this.$context, this.$block, maybeEmitter);
    }

    @Override // io.reactivex.SingleOnSubscribe
    public void subscribe(SingleEmitter singleEmitter) {
        RxSingleKt.a(this.$scope, this.$context, this.$block, singleEmitter);
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public void subscribe(ObservableEmitter observableEmitter) {
        RxObservableKt.a(this.$scope, this.$context, this.$block, observableEmitter);
    }
}
